/*
 * Binds the layout_night_notification layout and exposes its app name text, logo image, play-now
 * button and content text as typed fields. Both inflate overloads inflate the layout and then call
 * bind on the root. bind checks the four children in a fixed order and builds the holder only when
 * all are found, otherwise it throws with the name of the first missing ID. The fields use the
 * platform TextView, ImageView and Button types.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.lanrivel.music.first.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public final class NightNotificationBinding implements ViewBinding {

    /**
     * RelativeLayout root; bind casts the given view to this type, and getRoot returns it.
     */
    @NonNull
    private final RelativeLayout rootView;

    /**
     * Holds the view with ID R.id.nightNotyAppName.
     */
    @NonNull
    public final TextView appNameLabel;

    @NonNull
    public final ImageView logoImage;

    @NonNull
    public final Button playNowButton;

    /**
     * Holds the view with ID R.id.nightNotyTextContent.
     */
    @NonNull
    public final TextView contentLabel;

    /**
     * Private; bind is the only caller, so each field is assigned a view that has already been
     * found.
     */
    private NightNotificationBinding(@NonNull RelativeLayout rootView,
            @NonNull TextView nightNotyAppName, @NonNull ImageView nightNotyLogo,
            @NonNull Button nightNotyPlayNowButton, @NonNull TextView nightNotyTextContent) {
        this.rootView = rootView;
        this.appNameLabel = nightNotyAppName;
        this.logoImage = nightNotyLogo;
        this.playNowButton = nightNotyPlayNowButton;
        this.contentLabel = nightNotyTextContent;
    }

    @Override
    @NonNull
    public RelativeLayout getRoot() {
        return rootView;
    }

    @NonNull
    public static NightNotificationBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @NonNull
    public static NightNotificationBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false here. When attachToParent is true, addView attaches the
        // root, which requires a non-null parent.
        View root = inflater.inflate(R.layout.layout_night_notification, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @NonNull
    public static NightNotificationBinding bind(@NonNull View rootView) {
        int id;
        // Lookups go app name, logo, play button, text content. If the logo is missing, id is
        // R.id.nightNotyLogo at the break and the last two are skipped.
        missingId: {
            id = R.id.nightNotyAppName;
            TextView nightNotyAppName = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nightNotyAppName == null) {
                break missingId;
            }

            id = R.id.nightNotyLogo;
            ImageView nightNotyLogo = (ImageView) ViewBindings.findChildViewById(rootView, id);
            if (nightNotyLogo == null) {
                break missingId;
            }

            id = R.id.nightNotyPlayNowButton;
            // The cast targets Button, so any Button subclass under this ID binds, while a view of
            // an unrelated class throws a ClassCastException.
            Button nightNotyPlayNowButton = (Button) ViewBindings.findChildViewById(rootView, id);
            if (nightNotyPlayNowButton == null) {
                break missingId;
            }

            id = R.id.nightNotyTextContent;
            TextView nightNotyTextContent = (TextView) ViewBindings.findChildViewById(rootView, id);
            if (nightNotyTextContent == null) {
                break missingId;
            }

            return new NightNotificationBinding((RelativeLayout) rootView, nightNotyAppName,
                    nightNotyLogo, nightNotyPlayNowButton, nightNotyTextContent);
        }
        // id here is the ID whose lookup returned null, and its full resource name is appended to
        // the fixed message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
