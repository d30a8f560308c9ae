/*
 * Gives typed access to the activity_home layout: fifteen required child views plus the
 * RelativeLayout root, each held in a public final field set once at construction. Callers get an
 * instance through inflate, which builds the tree and passes its root to bind, or they call bind
 * directly on an existing tree. bind looks up every child in a fixed order and stops at the first
 * absent one, throwing with that id's name. A binding is therefore only returned with all fields
 * populated.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lanrivel.music.first.R;
import com.lanrivel.music.first.new_ads_and_settings.native_ad.NativeAdMax;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class HomeBinding implements ViewBinding {
    /**
     * Kept private and exposed through getRoot, which narrows the ViewBinding return type to
     * RelativeLayout.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView channelLabel;

    @NonNull
    public final RecyclerView channelListView;

    @NonNull
    public final RecyclerView deviceSongListView;

    /**
     * Typed as plain View, as are line1 and line2, so bind accepts a view of any class under this
     * id, and callers need a cast to reach subtype methods.
     */
    @NonNull
    public final View halfView;

    @NonNull
    public final RecyclerView homeToolListView;

    @NonNull
    public final FrameLayout homeTopBar;

    @NonNull
    public final View line1;

    @NonNull
    public final View line2;

    /**
     * Declared with the NativeAdMax type. A view of another class under this id makes bind fail
     * with ClassCastException at the assignment rather than with the missing-view exception.
     */
    @NonNull
    public final NativeAdMax maxNativeAdView;

    @NonNull
    public final RecyclerView playlistListView;

    @NonNull
    public final AppCompatTextView playlistTitleLabel;

    @NonNull
    public final LinearLayout searchButton;

    @NonNull
    public final AppCompatTextView showAllDeviceSongs;

    @NonNull
    public final SwipeRefreshLayout swipeLayout;

    @NonNull
    public final AppCompatTextView updateNowButton;

    private HomeBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView channelLabel, @NonNull RecyclerView channelListView,
            @NonNull RecyclerView deviceSongListView, @NonNull View halfView,
            @NonNull RecyclerView homeToolListView, @NonNull FrameLayout homeTopBar,
            @NonNull View line1, @NonNull View line2, @NonNull NativeAdMax maxNativeAdView,
            @NonNull RecyclerView playlistListView, @NonNull AppCompatTextView playlistTitleLabel,
            @NonNull LinearLayout searchButton, @NonNull AppCompatTextView showAllDeviceSongs,
            @NonNull SwipeRefreshLayout swipeLayout, @NonNull AppCompatTextView updateNowButton) {
        this.rootView = rootView;
        this.channelLabel = channelLabel;
        this.channelListView = channelListView;
        this.deviceSongListView = deviceSongListView;
        this.halfView = halfView;
        this.homeToolListView = homeToolListView;
        this.homeTopBar = homeTopBar;
        this.line1 = line1;
        this.line2 = line2;
        this.maxNativeAdView = maxNativeAdView;
        this.playlistListView = playlistListView;
        this.playlistTitleLabel = playlistTitleLabel;
        this.searchButton = searchButton;
        this.showAllDeviceSongs = showAllDeviceSongs;
        this.swipeLayout = swipeLayout;
        this.updateNowButton = updateNowButton;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent, so the root is inflated without layout params derived from a parent
        // and stays detached until the caller adds it somewhere.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static HomeBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the returned view is the layout root itself, which bind
        // casts and searches, and not parent.
        View root = inflater.inflate(R.layout.activity_home, parent, false);
        if (attachToParent) {
            // Only taken when attachToParent is true, which requires parent to be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    /**
     * Works on any already-inflated tree whose root is a RelativeLayout. The lookups search
     * beneath rootView's children, so the root's own id is never matched.
     */
    @NonNull
    public static HomeBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        // The labeled block gives all fifteen checks a single exit. Success returns from inside
        // it, and any null jumps past it to the throw with id left at the failing lookup.
        missingId: {
            id = R.id.channelLabel;
            AppCompatTextView channelLabel = ViewBindings.findChildViewById(rootView, id);
            if (channelLabel == null) {
                break missingId;
            }

            id = R.id.channelListView;
            RecyclerView channelListView = ViewBindings.findChildViewById(rootView, id);
            if (channelListView == null) {
                break missingId;
            }

            id = R.id.deviceSongListView;
            RecyclerView deviceSongListView = ViewBindings.findChildViewById(rootView, id);
            if (deviceSongListView == null) {
                break missingId;
            }

            id = R.id.halfView;
            View halfView = ViewBindings.findChildViewById(rootView, id);
            if (halfView == null) {
                break missingId;
            }

            id = R.id.homeToolListView;
            RecyclerView homeToolListView = ViewBindings.findChildViewById(rootView, id);
            if (homeToolListView == null) {
                break missingId;
            }

            id = R.id.homeTopBar;
            FrameLayout homeTopBar = ViewBindings.findChildViewById(rootView, id);
            if (homeTopBar == null) {
                break missingId;
            }

            id = R.id.line1;
            View line1 = ViewBindings.findChildViewById(rootView, id);
            if (line1 == null) {
                break missingId;
            }

            id = R.id.line2;
            View line2 = ViewBindings.findChildViewById(rootView, id);
            if (line2 == null) {
                break missingId;
            }

            id = R.id.maxNativeAdView;
            NativeAdMax maxNativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (maxNativeAdView == null) {
                break missingId;
            }

            id = R.id.playlistListView;
            RecyclerView playlistListView = ViewBindings.findChildViewById(rootView, id);
            if (playlistListView == null) {
                break missingId;
            }

            id = R.id.playlistTitleLabel;
            AppCompatTextView playlistTitleLabel = ViewBindings.findChildViewById(rootView, id);
            if (playlistTitleLabel == null) {
                break missingId;
            }

            id = R.id.searchButton;
            LinearLayout searchButton = ViewBindings.findChildViewById(rootView, id);
            if (searchButton == null) {
                break missingId;
            }

            id = R.id.showAllDeviceSongs;
            AppCompatTextView showAllDeviceSongs = ViewBindings.findChildViewById(rootView, id);
            if (showAllDeviceSongs == null) {
                break missingId;
            }

            id = R.id.swipeLayout;
            SwipeRefreshLayout swipeLayout = ViewBindings.findChildViewById(rootView, id);
            if (swipeLayout == null) {
                break missingId;
            }

            id = R.id.updateNowButton;
            AppCompatTextView updateNowButton = ViewBindings.findChildViewById(rootView, id);
            if (updateNowButton == null) {
                break missingId;
            }

            // All lookups succeeded. The argument order must match the constructor's parameters:
            // several share a type, such as the four RecyclerView and four AppCompatTextView
            // arguments, so a swap would still compile and bind the wrong views.
            return new HomeBinding((RelativeLayout) rootView, channelLabel, channelListView,
                    deviceSongListView, halfView, homeToolListView, homeTopBar, line1, line2,
                    maxNativeAdView, playlistListView, playlistTitleLabel, searchButton,
                    showAllDeviceSongs, swipeLayout, updateNowButton);
        }
        // For example, if channelLabel is found but channelListView is not, id holds
        // R.id.channelListView here, and the message ends with its full name in
        // package:id/channelListView form.
        String missingId = rootView.getResources().getResourceName(id);
        // NullPointerException is raised even though nothing was dereferenced, so a layout that
        // lacks a required view surfaces as this exception type.
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
