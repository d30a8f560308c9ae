/*
 * Gives typed access to the two child views of the activity_device layout, a text view used as the
 * request-permission button and a RecyclerView for the items. The layout is inflated here or bound
 * from an existing root, and either path ends in bind. bind fails with an exception that names the
 * first ID it cannot find.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrivel.music.first.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DeviceActivityBinding implements ViewBinding {

    /**
     * FrameLayout root; bind casts the given view to this type, so any other root type throws a
     * ClassCastException.
     */
    @NonNull
    private final FrameLayout rootView;

    @NonNull
    public final AppCompatTextView requestPermissionButton;

    @NonNull
    public final RecyclerView itemListView;

    private DeviceActivityBinding(@NonNull FrameLayout rootView,
            @NonNull AppCompatTextView buttonRequestStoragePermission,
            @NonNull RecyclerView itemInDeviceListView) {
        this.rootView = rootView;
        this.requestPermissionButton = buttonRequestStoragePermission;
        this.itemListView = itemInDeviceListView;
    }

    @Override
    @NonNull
    public FrameLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DeviceActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DeviceActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // The layout is inflated detached. Any parent passed in only supplies layout params, and
        // addView attaches the root when asked, which needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_device, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DeviceActivityBinding bind(@NonNull View rootView) {
        int id;
        // id is updated before each lookup. If the button is found but R.id.itemInDeviceListView
        // is not, the exception names R.id.itemInDeviceListView.
        missingId: {
            id = R.id.buttonRequestStoragePermission;
            AppCompatTextView buttonRequestStoragePermission = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonRequestStoragePermission == null) {
                break missingId;
            }

            id = R.id.itemInDeviceListView;
            RecyclerView itemInDeviceListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (itemInDeviceListView == null) {
                break missingId;
            }

            return new DeviceActivityBinding((FrameLayout) rootView, buttonRequestStoragePermission,
                    itemInDeviceListView);
        }
        // Reached only by a break out of the block, so id is the ID whose lookup returned null.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
