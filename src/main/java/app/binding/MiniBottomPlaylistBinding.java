/*
 * Binds the layout_mini_bottom_playlist layout, a FrameLayout root with nine required children: a
 * plain view, an add icon, add-playlist and done text views, two LinearLayout containers, a
 * playlist RecyclerView, a song title and a CornerImageView thumbnail. inflate creates the tree
 * and forwards its root to bind. bind looks up each child by ID in declaration order and, when all
 * nine are present, stores them in final fields. The first missing ID stops the lookups and is
 * named in the thrown exception.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrivel.music.first.R;
import com.lanrivel.music.first.view.CornerImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class MiniBottomPlaylistBinding implements ViewBinding {

    /**
     * FrameLayout root returned by getRoot; bind casts the given view to this type.
     */
    @NonNull
    private final FrameLayout rootView;

    /**
     * Kept as a plain View with no cast, so any view class under R.id.blackView is accepted.
     */
    @NonNull
    public final View blackView;

    /**
     * Holds the view with ID R.id.buttonAddNewCircle.
     */
    @NonNull
    public final AppCompatImageView addCircleButton;

    /**
     * Holds the view with ID R.id.buttonAddNewPlaylist.
     */
    @NonNull
    public final AppCompatTextView addPlaylistButton;

    /**
     * Holds the view with ID R.id.buttonDone.
     */
    @NonNull
    public final AppCompatTextView doneButton;

    @NonNull
    public final LinearLayout contentContainer;

    @NonNull
    public final LinearLayout emptyImageContainer;

    @NonNull
    public final RecyclerView playlistListView;

    @NonNull
    public final AppCompatTextView songTitle;

    @NonNull
    public final CornerImageView thumbImage;

    /**
     * Only bind calls this constructor, with nine non-null children already checked; parameter
     * order must match the call in bind.
     */
    private MiniBottomPlaylistBinding(@NonNull FrameLayout rootView, @NonNull View blackView,
            @NonNull AppCompatImageView buttonAddNewCircle,
            @NonNull AppCompatTextView buttonAddNewPlaylist,
            @NonNull AppCompatTextView buttonDone, @NonNull LinearLayout contentContainer,
            @NonNull LinearLayout emptyImageContainer, @NonNull RecyclerView playlistListView,
            @NonNull AppCompatTextView songTitle, @NonNull CornerImageView thumbImage) {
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
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static MiniBottomPlaylistBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static MiniBottomPlaylistBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated detached, with parent only supplying layout params; addView attaches it when
        // requested and then needs a non-null parent.
        View root = inflater.inflate(R.layout.layout_mini_bottom_playlist, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static MiniBottomPlaylistBinding bind(@NonNull View rootView) {
        // id always holds the ID being looked up, which lets the code after the block report which
        // view is missing.
        int id;
        missingId: {
            // Nine lookups run in order and stop at the first null. If buttonDone is missing, id
            // is R.id.buttonDone at the break and the five later IDs are never checked.
            id = R.id.blackView;
            View blackView = ViewBindings.findChildViewById(rootView, id);
            if (blackView == null) {
                break missingId;
            }

            id = R.id.buttonAddNewCircle;
            AppCompatImageView buttonAddNewCircle = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (buttonAddNewCircle == null) {
                break missingId;
            }

            id = R.id.buttonAddNewPlaylist;
            AppCompatTextView buttonAddNewPlaylist = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonAddNewPlaylist == null) {
                break missingId;
            }

            id = R.id.buttonDone;
            AppCompatTextView buttonDone = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonDone == null) {
                break missingId;
            }

            id = R.id.contentContainer;
            // Both containers are cast to LinearLayout, so a different layout class under either
            // ID throws a ClassCastException.
            LinearLayout contentContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (contentContainer == null) {
                break missingId;
            }

            id = R.id.emptyImageContainer;
            LinearLayout emptyImageContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
            if (emptyImageContainer == null) {
                break missingId;
            }

            id = R.id.playlistListView;
            RecyclerView playlistListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (playlistListView == null) {
                break missingId;
            }

            id = R.id.songTitle;
            AppCompatTextView songTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (songTitle == null) {
                break missingId;
            }

            id = R.id.thumbImage;
            CornerImageView thumbImage = (CornerImageView) ViewBindings.findChildViewById(rootView, id);
            if (thumbImage == null) {
                break missingId;
            }

            // The root cast fails with a ClassCastException if the given view is not a
            // FrameLayout.
            return new MiniBottomPlaylistBinding((FrameLayout) rootView, blackView,
                    buttonAddNewCircle, buttonAddNewPlaylist, buttonDone, contentContainer,
                    emptyImageContainer, playlistListView, songTitle, thumbImage);
        }
        // Reached only after a break; the message ends with the package:type/entry name of the
        // missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
