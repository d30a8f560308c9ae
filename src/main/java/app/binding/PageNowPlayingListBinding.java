/*
 * Binds the page_now_playing_list layout and exposes its add-playlist and download text views and
 * the song RecyclerView as final fields. Both inflate overloads inflate the layout and then pass
 * the root to bind. bind finds the three children in order and returns the holder only when all
 * are present. Otherwise it throws a NullPointerException naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrivel.music.first.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class PageNowPlayingListBinding implements ViewBinding {

    /**
     * RelativeLayout root handed out by getRoot; bind casts to this type, so another root type
     * throws a ClassCastException.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView addPlaylistButton;

    @NonNull
    public final AppCompatTextView downloadButton;

    @NonNull
    public final RecyclerView songListView;

    /**
     * Reached only from bind, once all three lookups have succeeded.
     */
    private PageNowPlayingListBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView addPlaylistButton, @NonNull AppCompatTextView downloadButton,
            @NonNull RecyclerView songListView) {
        this.rootView = rootView;
        this.addPlaylistButton = addPlaylistButton;
        this.downloadButton = downloadButton;
        this.songListView = songListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static PageNowPlayingListBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attachment; the caller adds the returned root wherever it is needed.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static PageNowPlayingListBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached and attached by addView only when attachToParent is true; a null
        // parent in that case throws a NullPointerException.
        View root = inflater.inflate(R.layout.page_now_playing_list, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static PageNowPlayingListBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup first stores its ID in id. If downloadButton is missing, the exception names
        // R.id.downloadButton and songListView is not looked up.
        missingId: {
            id = R.id.addPlaylistButton;
            AppCompatTextView addPlaylistButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (addPlaylistButton == null) {
                break missingId;
            }

            id = R.id.downloadButton;
            AppCompatTextView downloadButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.songListView;
            RecyclerView songListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (songListView == null) {
                break missingId;
            }

            return new PageNowPlayingListBinding((RelativeLayout) rootView, addPlaylistButton,
                    downloadButton, songListView);
        }
        // Runs only after a break, so id names the first child that could not be found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
