/*
 * Binds the activity_downloaded layout: a storage-permission button, an image kept in emptyImage,
 * a folder location label and the song list. inflate creates the view tree and passes its root to
 * bind, and callers that already hold a root call bind directly. bind checks the four IDs in order
 * and returns a holder only when all are present. If any is absent it throws a
 * NullPointerException naming that ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrivel.music.first.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class DownloadedActivityBinding implements ViewBinding {

    /**
     * Root of the layout; bind casts the given view to RelativeLayout before storing it here.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final AppCompatTextView requestPermissionButton;

    /**
     * Holds the view whose ID is R.id.deviceItemListEmptyImage.
     */
    @NonNull
    public final AppCompatImageView emptyImage;

    @NonNull
    public final AppCompatTextView folderLocationLabel;

    @NonNull
    public final RecyclerView songListView;

    /**
     * Called only from bind, after each of the four lookups has returned a view.
     */
    private DownloadedActivityBinding(@NonNull RelativeLayout rootView,
            @NonNull AppCompatTextView buttonRequestStoragePermission,
            @NonNull AppCompatImageView deviceItemListEmptyImage,
            @NonNull AppCompatTextView folderLocationLabel, @NonNull RecyclerView songListView) {
        this.rootView = rootView;
        this.requestPermissionButton = buttonRequestStoragePermission;
        this.emptyImage = deviceItemListEmptyImage;
        this.folderLocationLabel = folderLocationLabel;
        this.songListView = songListView;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static DownloadedActivityBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static DownloadedActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // Inflated with attachToRoot false, then attached by addView only when attachToParent is
        // true; that path needs a non-null parent.
        View root = inflater.inflate(R.layout.activity_downloaded, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static DownloadedActivityBinding bind(@NonNull View rootView) {
        // id tracks the current lookup so that the code after the block can name the view that was
        // not found.
        int id;
        missingId: {
            // Order of checks: permission button, empty image, folder label, song list. If only
            // the folder label is missing, id is R.id.folderLocationLabel and songListView is
            // never looked up.
            id = R.id.buttonRequestStoragePermission;
            AppCompatTextView buttonRequestStoragePermission = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (buttonRequestStoragePermission == null) {
                break missingId;
            }

            id = R.id.deviceItemListEmptyImage;
            AppCompatImageView deviceItemListEmptyImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
            if (deviceItemListEmptyImage == null) {
                break missingId;
            }

            id = R.id.folderLocationLabel;
            AppCompatTextView folderLocationLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
            if (folderLocationLabel == null) {
                break missingId;
            }

            id = R.id.songListView;
            RecyclerView songListView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
            if (songListView == null) {
                break missingId;
            }

            // This cast throws a ClassCastException if bind is given a root that is not a
            // RelativeLayout.
            return new DownloadedActivityBinding((RelativeLayout) rootView,
                    buttonRequestStoragePermission, deviceItemListEmptyImage, folderLocationLabel,
                    songListView);
        }
        // Runs only after a break, when id is the first ID not found under rootView.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
