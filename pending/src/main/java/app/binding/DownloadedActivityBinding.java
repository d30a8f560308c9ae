package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import a4.c_2;
import a4.d_2;
import com.lanrivel.music.first.R;
import h.b0_2;
import h.c0_2;

/**
 * Holds the four views of R.layout.activity_downloaded, resolved once in bind and exposed as final
 * fields.
 */
public final class DownloadedActivityBinding implements c_2 {

    @b0_2
    private final RelativeLayout rootView;

    @b0_2
    public final AppCompatTextView requestPermissionButton;

    @b0_2
    public final AppCompatImageView emptyImage;

    @b0_2
    public final AppCompatTextView folderLocationLabel;

    @b0_2
    public final RecyclerView songListView;

    private DownloadedActivityBinding(@b0_2 RelativeLayout rootView,
            @b0_2 AppCompatTextView buttonRequestStoragePermission,
            @b0_2 AppCompatImageView deviceItemListEmptyImage,
            @b0_2 AppCompatTextView folderLocationLabel, @b0_2 RecyclerView songListView) {
        this.rootView = rootView;
        this.requestPermissionButton = buttonRequestStoragePermission;
        this.emptyImage = deviceItemListEmptyImage;
        this.folderLocationLabel = folderLocationLabel;
        this.songListView = songListView;
    }

    @Override
    @b0_2
    public RelativeLayout a() {
        return rootView;
    }

    @b0_2
    public static DownloadedActivityBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    public static DownloadedActivityBinding inflate(@b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent, boolean attachToParent) {
        // parent only contributes layout params here. The manual addView below is the only place
        // the root is attached.
        View root = inflater.inflate(R.layout.activity_downloaded, parent, false);
        // If attachToParent is true, parent must be non-null or this throws a
        // NullPointerException. The view is attached before bind, so it stays if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static DownloadedActivityBinding bind(@b0_2 View rootView) {
        int id;
        // id is set before each lookup. A break leaves it naming the first missing view in this
        // order, and later lookups are skipped.
        missingId: {
            id = R.IdRes.buttonRequestStoragePermission;
            AppCompatTextView buttonRequestStoragePermission = (AppCompatTextView) d_2.a(rootView, id);
            if (buttonRequestStoragePermission == null) {
                break missingId;
            }

            id = R.IdRes.deviceItemListEmptyImage;
            AppCompatImageView deviceItemListEmptyImage = (AppCompatImageView) d_2.a(rootView, id);
            if (deviceItemListEmptyImage == null) {
                break missingId;
            }

            id = R.IdRes.folderLocationLabel;
            AppCompatTextView folderLocationLabel = (AppCompatTextView) d_2.a(rootView, id);
            if (folderLocationLabel == null) {
                break missingId;
            }

            id = R.IdRes.songListView;
            RecyclerView songListView = (RecyclerView) d_2.a(rootView, id);
            if (songListView == null) {
                break missingId;
            }

            // The top element must be a RelativeLayout. Any other root type fails here with a
            // ClassCastException.
            return new DownloadedActivityBinding((RelativeLayout) rootView,
                    buttonRequestStoragePermission, deviceItemListEmptyImage, folderLocationLabel,
                    songListView);
        }
        // The message gives the resource name, e.g. "<package>:id/folderLocationLabel", so the
        // missing view is identifiable without mapping integers.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
