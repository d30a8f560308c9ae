package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import a4.c_2;
import a4.d_2;
import com.lanrivel.music.first.R;
import h.b0_2;
import h.c0_2;

/**
 * Holds the two views of R.layout.activity_device, resolved once in bind.
 */
public final class DeviceActivityBinding implements c_2 {

    @b0_2
    private final FrameLayout rootView;

    @b0_2
    public final AppCompatTextView requestPermissionButton;

    @b0_2
    public final RecyclerView itemListView;

    private DeviceActivityBinding(@b0_2 FrameLayout rootView,
            @b0_2 AppCompatTextView buttonRequestStoragePermission,
            @b0_2 RecyclerView itemInDeviceListView) {
        this.rootView = rootView;
        this.requestPermissionButton = buttonRequestStoragePermission;
        this.itemListView = itemInDeviceListView;
    }

    @Override
    @b0_2
    public FrameLayout a() {
        return rootView;
    }

    @b0_2
    public static DeviceActivityBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    public static DeviceActivityBinding inflate(@b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent, boolean attachToParent) {
        // parent, when given, only shapes layout params here. Attaching happens below and needs a
        // non-null parent.
        View root = inflater.inflate(R.layout.activity_device, parent, false);
        // The root is attached before bind, so it stays in parent even if bind throws.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static DeviceActivityBinding bind(@b0_2 View rootView) {
        int id;
        // The id assigned last before a break names the missing view in the error below.
        missingId: {
            id = R.IdRes.buttonRequestStoragePermission;
            AppCompatTextView buttonRequestStoragePermission = (AppCompatTextView) d_2.a(rootView, id);
            if (buttonRequestStoragePermission == null) {
                break missingId;
            }

            id = R.IdRes.itemInDeviceListView;
            RecyclerView itemInDeviceListView = (RecyclerView) d_2.a(rootView, id);
            if (itemInDeviceListView == null) {
                break missingId;
            }

            // The top element must be a FrameLayout, or this cast throws a ClassCastException.
            return new DeviceActivityBinding((FrameLayout) rootView, buttonRequestStoragePermission,
                    itemInDeviceListView);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
