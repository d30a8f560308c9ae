/*
 * Holds typed references to the views of the activity_channel layout, so callers reach the
 * progress bar, avatar, name label, details container, follow button and song list without
 * repeated lookups. Callers either inflate the layout, which passes the new root to bind, or call
 * bind on a root they already have. bind looks up each child by ID and builds the holder only when
 * all six are found. A missing child ends in an exception that names its ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrivel.music.first.R;
import com.lanrivel.music.first.view.CornerImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class ChannelActivityBinding implements ViewBinding {

    /**
     * Root of the layout, handed out only through getRoot; it must be a RelativeLayout, because
     * bind casts to that type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final ProgressBar bottomProgressBar;

    @NonNull
    public final CornerImageView channelAvatar;

    @NonNull
    public final AppCompatTextView channelNameLabel;

    @NonNull
    public final RelativeLayout detailsContainer;

    @NonNull
    public final AppCompatTextView followButton;

    @NonNull
    public final RecyclerView songListView;

    private ChannelActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull ProgressBar channelActBottomProgressBar,
            @NonNull CornerImageView channelActChannelAvatar,
            @NonNull AppCompatTextView channelActChannelNameLabel,
            @NonNull RelativeLayout channelActDetailsContainer,
            @NonNull AppCompatTextView channelActFollowButton,
            @NonNull RecyclerView songListView) {
        this.rootView = rootView;
        this.bottomProgressBar = channelActBottomProgressBar;
        this.channelAvatar = channelActChannelAvatar;
        this.channelNameLabel = channelActChannelNameLabel;
        this.detailsContainer = channelActDetailsContainer;
        this.followButton = channelActFollowButton;
        this.songListView = songListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static ChannelActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // With no parent and no attachment, the root gets no layout params from a container until
        // the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static ChannelActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, and the addView call below does any attaching, after
        // which the root is bound either way. A true attachToParent needs a non-null parent, or
        // addView throws a NullPointerException.
        View root = inflater.inflate(R.layout.activity_channel, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static ChannelActivityBinding bind(@NonNull View rootView) {
        // id always holds the ID of the lookup in progress, so when the block is left early it
        // names the view that was not found.
        int id;
        missingId: {
            // Lookups run in this fixed order and stop at the first miss. If the avatar is found
            // but the name label is not, id is still R.id.channelActChannelNameLabel at the break,
            // and the later IDs are never checked.
            id = R.id.channelActBottomProgressBar;
            ProgressBar channelActBottomProgressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
            if (channelActBottomProgressBar == null) {
                break missingId;
            }

            id = R.id.channelActChannelAvatar;
            CornerImageView channelActChannelAvatar = (CornerImageView) ViewBindings.findChildViewById(rootView, id);
            if (channelActChannelAvatar == null) {
                break missingId;
            }

            id = R.id.channelActChannelNameLabel;
            AppCompatTextView channelActChannelNameLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (channelActChannelNameLabel == null) {
                break missingId;
            }

            id = R.id.channelActDetailsContainer;
            RelativeLayout channelActDetailsContainer = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
            if (channelActDetailsContainer == null) {
                break missingId;
            }

            id = R.id.channelActFollowButton;
            AppCompatTextView channelActFollowButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (channelActFollowButton == null) {
                break missingId;
            }

            id = R.id.songListView;
            RecyclerView songListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (songListView == null) {
                break missingId;
            }

            // This cast, like each child cast above, throws a ClassCastException if the view found
            // has a different type.
            return new ChannelActivityBinding((RelativeLayout) rootView,
                    channelActBottomProgressBar, channelActChannelAvatar, channelActChannelNameLabel,
                    channelActDetailsContainer, channelActFollowButton, songListView);
        }
        // getResourceName returns the full package:type/entry name of the ID, which is appended to
        // the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
