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
import com.lanrivel.music.first.new_ads_and_settings.native_ad.NativeAdSmall;
import h.b0_2;
import h.c0_2;

/**
 * Holds the four views of R.layout.activity_download_song, including the NativeAdSmall, as final
 * fields.
 */
public final class DownloadSongActivityBinding implements c_2 {

    @b0_2
    private final RelativeLayout rootView;

    @b0_2
    public final AppCompatTextView checkAllButton;

    @b0_2
    public final AppCompatTextView downloadButton;

    @b0_2
    public final RecyclerView downloadDetailsListView;

    @b0_2
    public final NativeAdSmall smallNativeAd;

    private DownloadSongActivityBinding(@b0_2 RelativeLayout rootView,
            @b0_2 AppCompatTextView checkAllButton, @b0_2 AppCompatTextView downloadButton,
            @b0_2 RecyclerView downloadDetailsListView, @b0_2 NativeAdSmall smallNativeAd) {
        this.rootView = rootView;
        this.checkAllButton = checkAllButton;
        this.downloadButton = downloadButton;
        this.downloadDetailsListView = downloadDetailsListView;
        this.smallNativeAd = smallNativeAd;
    }

    @Override
    @b0_2
    public RelativeLayout a() {
        return rootView;
    }

    @b0_2
    public static DownloadSongActivityBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    public static DownloadSongActivityBinding inflate(@b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent, boolean attachToParent) {
        // parent only shapes layout params because attachToRoot is false. Attaching is done by
        // hand below.
        View root = inflater.inflate(R.layout.activity_download_song, parent, false);
        // A null parent with attachToParent true throws a NullPointerException. The view is
        // attached before bind, so it stays attached if bind fails.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static DownloadSongActivityBinding bind(@b0_2 View rootView) {
        int id;
        // Each assignment to id precedes its lookup, so the first missing view in this order is
        // the one reported.
        missingId: {
            id = R.IdRes.checkAllButton;
            AppCompatTextView checkAllButton = (AppCompatTextView) d_2.a(rootView, id);
            if (checkAllButton == null) {
                break missingId;
            }

            id = R.IdRes.downloadButton;
            AppCompatTextView downloadButton = (AppCompatTextView) d_2.a(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.IdRes.downloadDetailsListView;
            RecyclerView downloadDetailsListView = (RecyclerView) d_2.a(rootView, id);
            if (downloadDetailsListView == null) {
                break missingId;
            }

            id = R.IdRes.smallNativeAd;
            // The view under this ID must be a NativeAdSmall or a subclass, or the cast throws a
            // ClassCastException.
            NativeAdSmall smallNativeAd = (NativeAdSmall) d_2.a(rootView, id);
            if (smallNativeAd == null) {
                break missingId;
            }

            // The root must be a RelativeLayout, or this cast throws.
            return new DownloadSongActivityBinding((RelativeLayout) rootView, checkAllButton,
                    downloadButton, downloadDetailsListView, smallNativeAd);
        }
        // The integer ID is turned into a name such as "<package>:id/smallNativeAd" for the
        // message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
