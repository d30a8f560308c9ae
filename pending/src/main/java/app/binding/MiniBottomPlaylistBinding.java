package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import a4.c_2;
import a4.d_2;
import com.lanrivel.music.first.R;
import com.lanrivel.music.first.view.CornerImageView;
import h.b0_2;
import h.c0_2;

/**
 * Holds the nine views of R.layout.layout_mini_bottom_playlist, resolved once in bind and exposed
 * as final fields.
 */
public final class MiniBottomPlaylistBinding implements c_2 {

    @b0_2
    private final FrameLayout rootView;

    @b0_2
    public final View blackView;

    @b0_2
    public final AppCompatImageView addCircleButton;

    @b0_2
    public final AppCompatTextView addPlaylistButton;

    @b0_2
    public final AppCompatTextView doneButton;

    @b0_2
    public final LinearLayout contentContainer;

    @b0_2
    public final LinearLayout emptyImageContainer;

    @b0_2
    public final RecyclerView playlistListView;

    @b0_2
    public final AppCompatTextView songTitle;

    @b0_2
    public final CornerImageView thumbImage;

    private MiniBottomPlaylistBinding(@b0_2 FrameLayout rootView, @b0_2 View blackView,
            @b0_2 AppCompatImageView buttonAddNewCircle,
            @b0_2 AppCompatTextView buttonAddNewPlaylist,
            @b0_2 AppCompatTextView buttonDone, @b0_2 LinearLayout contentContainer,
            @b0_2 LinearLayout emptyImageContainer, @b0_2 RecyclerView playlistListView,
            @b0_2 AppCompatTextView songTitle, @b0_2 CornerImageView thumbImage) {
        this.rootView = rootView;
        this.blackView = blackView;
        this.addCircleButton = buttonAddNewCircle;
        this.addPlaylistButton = buttonAddNewPlaylist;
        this.doneButton = buttonDone;
        this.contentContainer = contentContainer;
        this.emptyImageContainer = emptyImageContainer;
        this.playlistListView = playlistListView;
        this.songTitle = songTitle;
        this.thumbImage = thumbImage;
    }

    @Override
    @b0_2
    public FrameLayout a() {
        return rootView;
    }

    @b0_2
    public static MiniBottomPlaylistBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    public static MiniBottomPlaylistBinding inflate(@b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false so parent only supplies layout params. Attaching is done by
        // hand below, keeping the value passed to bind the same either way.
        View root = inflater.inflate(R.layout.layout_mini_bottom_playlist, parent, false);
        // A true attachToParent with a null parent throws a NullPointerException here. The root is
        // attached before bind, so a missing view still leaves it in parent.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static MiniBottomPlaylistBinding bind(@b0_2 View rootView) {
        int id;
        // id is updated before every lookup. When several views are missing, only the first one in
        // this order is reported.
        missingId: {
            id = R.IdRes.blackView;
            // This result is not cast, so any View type with this ID is accepted. Every other
            // lookup casts and throws a ClassCastException on a type mismatch.
            View blackView = d_2.a(rootView, id);
            if (blackView == null) {
                break missingId;
            }

            id = R.IdRes.buttonAddNewCircle;
            AppCompatImageView buttonAddNewCircle = (AppCompatImageView) d_2.a(rootView, id);
            if (buttonAddNewCircle == null) {
                break missingId;
            }

            id = R.IdRes.buttonAddNewPlaylist;
            AppCompatTextView buttonAddNewPlaylist = (AppCompatTextView) d_2.a(rootView, id);
            if (buttonAddNewPlaylist == null) {
                break missingId;
            }

            id = R.IdRes.buttonDone;
            AppCompatTextView buttonDone = (AppCompatTextView) d_2.a(rootView, id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.IdRes.contentContainer;
            LinearLayout contentContainer = (LinearLayout) d_2.a(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.IdRes.emptyImageContainer;
            LinearLayout emptyImageContainer = (LinearLayout) d_2.a(rootView, id);
            if (emptyImageContainer == null) {
                break missingId;
            }

            id = R.IdRes.playlistListView;
            RecyclerView playlistListView = (RecyclerView) d_2.a(rootView, id);
            if (playlistListView == null) {
                break missingId;
            }

            id = R.IdRes.songTitle;
            AppCompatTextView songTitle = (AppCompatTextView) d_2.a(rootView, id);
            if (songTitle == null) {
                break missingId;
            }

            id = R.IdRes.thumbImage;
            CornerImageView thumbImage = (CornerImageView) d_2.a(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            // The root must be a FrameLayout. Any other top element fails here with a
            // ClassCastException.
            return new MiniBottomPlaylistBinding((FrameLayout) rootView, blackView,
                    buttonAddNewCircle, buttonAddNewPlaylist, buttonDone, contentContainer,
                    emptyImageContainer, playlistListView, songTitle, thumbImage);
        }
        // getResourceName turns the integer into a readable name such as "<package>:id/thumbImage"
        // for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
