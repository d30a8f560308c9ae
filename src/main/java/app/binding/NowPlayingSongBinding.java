/*
 * Binds the page_now_playing_song layout: twelve required child views under a RelativeLayout root,
 * mostly AppCompat image and text views plus a CornerImageView, a SeekBarWithText and a
 * LinearLayout. A caller either inflates the layout through inflate, which forwards the new root
 * to bind, or passes an existing tree to bind directly. bind checks the ids in declaration order.
 * It returns a binding only when every child is present and otherwise throws with the name of the
 * first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import com.lanrivel.music.first.R;
import com.lanrivel.music.first.view.CornerImageView;
import com.lanrivel.music.first.view.SeekBarWithText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NowPlayingSongBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Public final fields let callers read and configure these views directly, but they cannot be
     * replaced once bind has set them.
     */
    @NonNull
    public final AppCompatImageView buttonChangeRepeatMode;

    @NonNull
    public final AppCompatImageView buttonClose;

    @NonNull
    public final AppCompatImageView buttonPlayNext;

    @NonNull
    public final AppCompatImageView buttonPlayPre;

    @NonNull
    public final AppCompatImageView buttonRandom;

    /**
     * Typed as AppCompatTextView, unlike the AppCompatImageView button fields around it, so the
     * layout must declare a text view class for this id or bind throws ClassCastException.
     */
    @NonNull
    public final AppCompatTextView downloadButton;

    @NonNull
    public final CornerImageView imageThumb;

    @NonNull
    public final AppCompatImageView playAndPauseButton;

    /**
     * Uses the SeekBarWithText class, so the view under this id must be that class or a subclass
     * of it.
     */
    @NonNull
    public final SeekBarWithText seekBar;

    @NonNull
    public final AppCompatTextView songNameLabel;

    @NonNull
    public final AppCompatTextView subTitleLabel;

    @NonNull
    public final LinearLayout thumbContainer;

    private NowPlayingSongBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatImageView buttonChangeRepeatMode,
            @NonNull AppCompatImageView buttonClose, @NonNull AppCompatImageView buttonPlayNext,
            @NonNull AppCompatImageView buttonPlayPre, @NonNull AppCompatImageView buttonRandom,
            @NonNull AppCompatTextView downloadButton, @NonNull CornerImageView imageThumb,
            @NonNull AppCompatImageView playAndPauseButton, @NonNull SeekBarWithText seekBar,
            @NonNull AppCompatTextView songNameLabel, @NonNull AppCompatTextView subTitleLabel,
            @NonNull LinearLayout thumbContainer) {
        this.rootView = rootView;
        this.buttonChangeRepeatMode = buttonChangeRepeatMode;
        this.buttonClose = buttonClose;
        this.buttonPlayNext = buttonPlayNext;
        this.buttonPlayPre = buttonPlayPre;
        this.buttonRandom = buttonRandom;
        this.downloadButton = downloadButton;
        this.imageThumb = imageThumb;
        this.playAndPauseButton = playAndPauseButton;
        this.seekBar = seekBar;
        this.songNameLabel = songNameLabel;
        this.subTitleLabel = subTitleLabel;
        this.thumbContainer = thumbContainer;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NowPlayingSongBinding inflate(@NonNull LayoutInflater inflater) {
        // Supplies a null parent and no attach; the page root comes back detached, for a container
        // that adds it later.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NowPlayingSongBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The inflater always returns the layout root here because attach is false, so bind gets
        // the view it expects.
        View root = inflater.inflate(R.layout.page_now_playing_song, parent, false);
        if (attachToParent) {
            // Taken only when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Also usable on a page view inflated elsewhere. The view passed in must be the layout root
     * itself, not a container holding it, because it is cast to RelativeLayout and only the views
     * beneath it are searched.
     */
    @NonNull
    public static NowPlayingSongBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        // Each lookup sets id before searching, so the first null leaves id naming exactly that
        // view when control leaves the block.
        missingId: {
            id = R.id.buttonChangeRepeatMode;
            AppCompatImageView buttonChangeRepeatMode = ViewBindings.findChildViewById(rootView, id);
            if (buttonChangeRepeatMode == null) {
                break missingId;
            }

            id = R.id.buttonClose;
            AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
            if (buttonClose == null) {
                break missingId;
            }

            id = R.id.buttonPlayNext;
            AppCompatImageView buttonPlayNext = ViewBindings.findChildViewById(rootView, id);
            if (buttonPlayNext == null) {
                break missingId;
            }

            id = R.id.buttonPlayPre;
            AppCompatImageView buttonPlayPre = ViewBindings.findChildViewById(rootView, id);
            if (buttonPlayPre == null) {
                break missingId;
            }

            id = R.id.buttonRandom;
            AppCompatImageView buttonRandom = ViewBindings.findChildViewById(rootView, id);
            if (buttonRandom == null) {
                break missingId;
            }

            id = R.id.downloadButton;
            AppCompatTextView downloadButton = ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.imageThumb;
            CornerImageView imageThumb = ViewBindings.findChildViewById(rootView, id);
            if (imageThumb == null) {
                break missingId;
            }

            id = R.id.playAndPauseButton;
            AppCompatImageView playAndPauseButton = ViewBindings.findChildViewById(rootView, id);
            if (playAndPauseButton == null) {
                break missingId;
            }

            id = R.id.seekBar;
            SeekBarWithText seekBar = ViewBindings.findChildViewById(rootView, id);
            if (seekBar == null) {
                break missingId;
            }

            id = R.id.songNameLabel;
            AppCompatTextView songNameLabel = ViewBindings.findChildViewById(rootView, id);
            if (songNameLabel == null) {
                break missingId;
            }

            id = R.id.subTitleLabel;
            AppCompatTextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (subTitleLabel == null) {
                break missingId;
            }

            id = R.id.thumbContainer;
            LinearLayout thumbContainer = ViewBindings.findChildViewById(rootView, id);
            if (thumbContainer == null) {
                break missingId;
            }

            // Every view was found. Six arguments share the AppCompatImageView type, so swapping
            // two of them would compile and bind the wrong buttons; the order must match the
            // constructor.
            return new NowPlayingSongBinding((RelativeLayout) rootView, buttonChangeRepeatMode,
                    buttonClose, buttonPlayNext, buttonPlayPre, buttonRandom, downloadButton,
                    imageThumb, playAndPauseButton, seekBar, songNameLabel, subTitleLabel,
                    thumbContainer);
        }
        // For example, a layout lacking both seekBar and thumbContainer stops at seekBar, the
        // earlier lookup, so only seekBar is named and the second absence shows only after the
        // first is resolved.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
