package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import a4.c_2;
import a4.d_2;
import com.lanrivel.music.first.R;
import h.b0_2;
import h.c0_2;

/**
 * Holds the three views of R.layout.page_now_playing_list, resolved once in bind.
 */
public final class PageNowPlayingListBinding implements c_2 {

    @b0_2
    private final RelativeLayout rootView;

    @b0_2
    public final AppCompatTextView addPlaylistButton;

    @b0_2
    public final AppCompatTextView downloadButton;

    @b0_2
    public final RecyclerView songListView;

    private PageNowPlayingListBinding(@b0_2 RelativeLayout rootView,
            @b0_2 AppCompatTextView addPlaylistButton, @b0_2 AppCompatTextView downloadButton,
            @b0_2 RecyclerView songListView) {
        this.rootView = rootView;
        this.addPlaylistButton = addPlaylistButton;
        this.downloadButton = downloadButton;
        this.songListView = songListView;
    }

    @Override
    @b0_2
    public RelativeLayout a() {
        return rootView;
    }

    @b0_2
    public static PageNowPlayingListBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    public static PageNowPlayingListBinding inflate(@b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is false, so parent only supplies layout params and bind receives the
        // inflated root.
        View root = inflater.inflate(R.layout.page_now_playing_list, parent, false);
        // A true attachToParent requires a non-null parent. The root is attached before bind, so a
        // missing view still leaves it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static PageNowPlayingListBinding bind(@b0_2 View rootView) {
        int id;
        // id tracks the current lookup, so after a break it names the first missing view.
        missingId: {
            id = R.IdRes.addPlaylistButton;
            AppCompatTextView addPlaylistButton = (AppCompatTextView) d_2.a(rootView, id);
            if (addPlaylistButton == null) {
                break missingId;
            }

            id = R.IdRes.downloadButton;
            AppCompatTextView downloadButton = (AppCompatTextView) d_2.a(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.IdRes.songListView;
            RecyclerView songListView = (RecyclerView) d_2.a(rootView, id);
            if (songListView == null) {
                break missingId;
            }

            // A top element other than RelativeLayout fails this cast with a ClassCastException.
            return new PageNowPlayingListBinding((RelativeLayout) rootView, addPlaylistButton,
                    downloadButton, songListView);
        }
        // The message shows a name such as "<package>:id/downloadButton" rather than the raw ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
