/*
 * Binds the activity_now_playing layout to its RelativeLayout root and six required children: a
 * LinearLayout, three CornerImageView views, a ViewPager2 and a NativeAdSmall view. inflate builds
 * the tree and passes its root to bind. bind resolves the children in a fixed order and either
 * returns a fully populated binding or throws naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager2.widget.ViewPager2;

import com.lanrivel.music.first.R;
import com.lanrivel.music.first.new_ads_and_settings.native_ad.NativeAdSmall;
import com.lanrivel.music.first.view.CornerImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class NowPlayingBinding implements ViewBinding {
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final LinearLayout dotContainer;

    /**
     * The three CornerImageView fields are separate views with separate ids. bind resolves
     * dotThree before dotTwo, so if both are missing the error names dotThree.
     */
    @NonNull
    public final CornerImageView dotOne;

    @NonNull
    public final CornerImageView dotThree;

    @NonNull
    public final CornerImageView dotTwo;

    @NonNull
    public final ViewPager2 nowPlayingViewPager;

    @NonNull
    public final NativeAdSmall smallNativeAdView;

    /**
     * Private; bind is the only caller and invokes it only after all six lookups have returned
     * non-null.
     */
    private NowPlayingBinding(@NonNull RelativeLayout rootView,
            @NonNull LinearLayout dotContainer, @NonNull CornerImageView dotOne,
            @NonNull CornerImageView dotThree, @NonNull CornerImageView dotTwo,
            @NonNull ViewPager2 nowPlayingViewPager, @NonNull NativeAdSmall smallNativeAdView) {
        this.rootView = rootView;
        this.dotContainer = dotContainer;
        this.dotOne = dotOne;
        this.dotThree = dotThree;
        this.dotTwo = dotTwo;
        this.nowPlayingViewPager = nowPlayingViewPager;
        this.smallNativeAdView = smallNativeAdView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NowPlayingBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes a null parent and no attach, so the returned root is detached and has no
        // parent-derived layout params.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NowPlayingBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Attach is forced to false so the inflater returns the layout root, which is what bind
        // and getRoot need, rather than parent.
        View root = inflater.inflate(R.layout.activity_now_playing, parent, false);
        if (attachToParent) {
            // Only reached when attachToParent is true, and parent must then be non-null.
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NowPlayingBinding bind(@NonNull View rootView) {
        // Each id is recorded before its lookup so a missing view can be reported by name.
        int id;
        missingId: {
            // A view of the wrong class under any of these ids fails at the assignment with
            // ClassCastException before its null check runs.
            id = R.id.dotContainer;
            LinearLayout dotContainer = ViewBindings.findChildViewById(rootView, id);
            if (dotContainer == null) {
                break missingId;
            }

            id = R.id.dotOne;
            CornerImageView dotOne = ViewBindings.findChildViewById(rootView, id);
            if (dotOne == null) {
                break missingId;
            }

            id = R.id.dotThree;
            CornerImageView dotThree = ViewBindings.findChildViewById(rootView, id);
            if (dotThree == null) {
                break missingId;
            }

            id = R.id.dotTwo;
            CornerImageView dotTwo = ViewBindings.findChildViewById(rootView, id);
            if (dotTwo == null) {
                break missingId;
            }

            id = R.id.nowPlayingViewPager;
            ViewPager2 nowPlayingViewPager = ViewBindings.findChildViewById(rootView, id);
            if (nowPlayingViewPager == null) {
                break missingId;
            }

            id = R.id.smallNativeAdView;
            NativeAdSmall smallNativeAdView = ViewBindings.findChildViewById(rootView, id);
            if (smallNativeAdView == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws ClassCastException. The three
            // same-typed dot arguments must stay in constructor order, or they would bind the
            // wrong views and still compile.
            return new NowPlayingBinding((RelativeLayout) rootView, dotContainer, dotOne, dotThree,
                    dotTwo, nowPlayingViewPager, smallNativeAdView);
        }
        // For example, if every view exists except smallNativeAdView, id was last set at that
        // lookup, so the message names smallNativeAdView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
