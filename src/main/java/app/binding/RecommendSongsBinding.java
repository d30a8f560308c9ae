/*
 * Binds the page_recommend_songs layout, which needs only a RelativeLayout root and one
 * RecyclerView. inflate builds the tree and forwards its root to bind, which returns the binding
 * when the RecyclerView is found and otherwise throws naming its id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.music.first.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RecommendSongsBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final RecyclerView songListView;

    private RecommendSongsBinding(@NonNull RelativeLayout rootView,
            @NonNull RecyclerView songListView) {
        this.rootView = rootView;
        this.songListView = songListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static RecommendSongsBinding inflate(@NonNull LayoutInflater inflater) {
        // Null parent and no attach: the root is returned detached.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static RecommendSongsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the layout root, not parent, is returned and passed to
        // bind.
        View root = inflater.inflate(R.layout.page_recommend_songs, parent, false);
        if (attachToParent) {
            // Requires a non-null parent whenever attachToParent is true.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static RecommendSongsBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        // With a single lookup, the only path to the throw is a missing songListView, so the
        // message always names that id.
        missingId: {
            id = R.id.songListView;
            RecyclerView songListView = ViewBindings.findChildViewById(rootView, id);
            if (songListView == null) {
                break missingId;
            }

            // A root that is not a RelativeLayout fails this cast with ClassCastException.
            return new RecommendSongsBinding((RelativeLayout) rootView, songListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
