/*
 * Binds the activity_history layout to typed references for its RelativeLayout root, a
 * LinearLayout and a RecyclerView. The inflate overloads build the view tree and hand its root to
 * bind. bind looks up each required child by id and either returns a binding holding all of them
 * or throws naming the first id it could not find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lanrivel.music.first.R;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HistoryBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout emptyImageContainer;

    @NonNull
    public final RecyclerView songListView;

    private HistoryBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout emptyImageContainer, @NonNull RecyclerView songListView) {
        this.rootView = rootView;
        this.emptyImageContainer = emptyImageContainer;
        this.songListView = songListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HistoryBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HistoryBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater is always told not to attach, so it returns the layout root rather than
        // parent. Attaching is then done by hand, which means bind always receives the root.
        View root = inflater.inflate(R.layout.activity_history, parent, false);
        if (attachToParent) {
            // Reached only when attachToParent is true; parent must then be non-null, since
            // addView is called on it.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static HistoryBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        missingId: {
            id = R.id.emptyImageContainer;
            LinearLayout emptyImageContainer = ViewBindings.findChildViewById(rootView, id);
            if (emptyImageContainer == null) {
                break missingId;
            }

            id = R.id.songListView;
            RecyclerView songListView = ViewBindings.findChildViewById(rootView, id);
            if (songListView == null) {
                break missingId;
            }

            // The cast assumes the layout root is a RelativeLayout; any other root type fails here
            // with ClassCastException.
            return new HistoryBinding((RelativeLayout) rootView, emptyImageContainer, songListView);
        }
        // Reached only through a break, so id still holds the lookup that came back null, and its
        // resource name makes the message readable.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
