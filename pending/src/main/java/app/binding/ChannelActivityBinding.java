package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import a4.c_2;
import a4.d_2;
import com.lanrivel.music.first.R;
import com.lanrivel.music.first.view.CornerImageView;
import h.b0_2;
import h.c0_2;

/**
 * Holds the views of R.layout.activity_channel as final fields, resolved once in bind so callers
 * never repeat the ID lookups.
 */
public final class ChannelActivityBinding implements c_2 {

    @b0_2
    private final RelativeLayout rootView;

    @b0_2
    public final ProgressBar bottomProgressBar;

    @b0_2
    public final CornerImageView channelAvatar;

    @b0_2
    public final AppCompatTextView channelNameLabel;

    @b0_2
    public final RelativeLayout detailsContainer;

    @b0_2
    public final AppCompatTextView followButton;

    @b0_2
    public final RecyclerView songListView;

    private ChannelActivityBinding(@b0_2 RelativeLayout rootView,
            @b0_2 ProgressBar channelActBottomProgressBar,
            @b0_2 CornerImageView channelActChannelAvatar,
            @b0_2 AppCompatTextView channelActChannelNameLabel,
            @b0_2 RelativeLayout channelActDetailsContainer,
            @b0_2 AppCompatTextView channelActFollowButton,
            @b0_2 RecyclerView songListView) {
        this.rootView = rootView;
        this.bottomProgressBar = channelActBottomProgressBar;
        this.channelAvatar = channelActChannelAvatar;
        this.channelNameLabel = channelActChannelNameLabel;
        this.detailsContainer = channelActDetailsContainer;
        this.followButton = channelActFollowButton;
        this.songListView = songListView;
    }

    @Override
    @b0_2
    public RelativeLayout a() {
        return rootView;
    }

    @b0_2
    public static ChannelActivityBinding inflate(@b0_2 LayoutInflater inflater) {
        // With no parent, the root gets no layout params from a container and is never attached.
        return inflate(inflater, null, false);
    }

    @b0_2
    public static ChannelActivityBinding inflate(@b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here, so parent only supplies layout params. Attaching is
        // done below by hand, so bind always receives the inflated root itself.
        View root = inflater.inflate(R.layout.activity_channel, parent, false);
        // If attachToParent is true and parent is null, this throws a NullPointerException. The
        // view is added before bind runs, so a failed bind leaves it attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static ChannelActivityBinding bind(@b0_2 View rootView) {
        int id;
        // id is set before each lookup, so a break leaves it naming the first missing view in this
        // order.
        missingId: {
            id = R.IdRes.channelActBottomProgressBar;
            ProgressBar channelActBottomProgressBar = (ProgressBar) d_2.a(rootView, id);
            if (channelActBottomProgressBar == null) {
                break missingId;
            }

            id = R.IdRes.channelActChannelAvatar;
            CornerImageView channelActChannelAvatar = (CornerImageView) d_2.a(rootView, id);
            if (channelActChannelAvatar == null) {
                break missingId;
            }

            id = R.IdRes.channelActChannelNameLabel;
            AppCompatTextView channelActChannelNameLabel = (AppCompatTextView) d_2.a(rootView, id);
            if (channelActChannelNameLabel == null) {
                break missingId;
            }

            id = R.IdRes.channelActDetailsContainer;
            RelativeLayout channelActDetailsContainer = (RelativeLayout) d_2.a(rootView, id);
            if (channelActDetailsContainer == null) {
                break missingId;
            }

            id = R.IdRes.channelActFollowButton;
            AppCompatTextView channelActFollowButton = (AppCompatTextView) d_2.a(rootView, id);
            if (channelActFollowButton == null) {
                break missingId;
            }

            id = R.IdRes.songListView;
            RecyclerView songListView = (RecyclerView) d_2.a(rootView, id);
            if (songListView == null) {
                break missingId;
            }

            // A top element that is not a RelativeLayout fails here with a ClassCastException, not
            // a missing-ID error.
            return new ChannelActivityBinding((RelativeLayout) rootView,
                    channelActBottomProgressBar, channelActChannelAvatar, channelActChannelNameLabel,
                    channelActDetailsContainer, channelActFollowButton, songListView);
        }
        // The message carries the resource name, e.g. "Missing required view with ID:
        // <package>:id/songListView", not the raw integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
