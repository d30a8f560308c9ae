/*
 * Binds the activity_download_song layout and exposes its check-all and download text views, the
 * download details list and a small NativeAdSmall view as final fields. Both inflate overloads end
 * in bind, which looks up the four children in a fixed order. bind creates the holder only when
 * every lookup succeeds, and otherwise throws with the resource name of the first missing ID.
 * Fields never change after construction, so one instance stays tied to one view tree.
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
import com.lanrivel.music.first.new_ads_and_settings.native_ad.NativeAdSmall;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DownloadSongActivityBinding implements ViewBinding {

    /**
     * RelativeLayout root returned by getRoot; bind requires the given view to be of this type.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView checkAllButton;

    @NonNull
    public final AppCompatTextView downloadButton;

    @NonNull
    public final RecyclerView downloadDetailsListView;

    @NonNull
    public final NativeAdSmall smallNativeAd;

    /**
     * Private constructor reached only from bind, once all four views have been found, so none of
     * the fields is null.
     */
    private DownloadSongActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView checkAllButton, @NonNull AppCompatTextView downloadButton,
            @NonNull RecyclerView downloadDetailsListView, @NonNull NativeAdSmall smallNativeAd) {
        this.rootView = rootView;
        this.checkAllButton = checkAllButton;
        this.downloadButton = downloadButton;
        this.downloadDetailsListView = downloadDetailsListView;
        this.smallNativeAd = smallNativeAd;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadSongActivityBinding inflate(@NonNull LayoutInflater inflater) {
        // Shorthand for inflating with no parent and no attachment.
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadSongActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot stays false, and the addView call below attaches instead. A true
        // attachToParent with a null parent throws a NullPointerException there.
        View root = inflater.inflate(R.layout.activity_download_song, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadSongActivityBinding bind(@NonNull View rootView) {
        int id;
        // Each lookup that returns null leaves the block at once. If downloadButton is missing, id
        // is R.id.downloadButton and the list and ad lookups are skipped.
        missingId: {
            id = R.id.checkAllButton;
            AppCompatTextView checkAllButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (checkAllButton == null) {
                break missingId;
            }

            id = R.id.downloadButton;
            AppCompatTextView downloadButton = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (downloadButton == null) {
                break missingId;
            }

            id = R.id.downloadDetailsListView;
            RecyclerView downloadDetailsListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (downloadDetailsListView == null) {
                break missingId;
            }

            id = R.id.smallNativeAd;
            // The found view is cast to NativeAdSmall, so a view of another class under this ID
            // throws a ClassCastException instead of being bound.
            NativeAdSmall smallNativeAd = (NativeAdSmall) ViewBindings.findChildViewById(rootView, id);
            if (smallNativeAd == null) {
                break missingId;
            }

            return new DownloadSongActivityBinding((RelativeLayout) rootView, checkAllButton,
                    downloadButton, downloadDetailsListView, smallNativeAd);
        }
        // The exception message is the fixed prefix followed by the package:type/entry name of the
        // missing ID.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
