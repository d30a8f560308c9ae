package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import a4.c_2;
import a4.d_2;
import com.lanrivel.music.first.R;
import h.b0_2;
import h.c0_2;

/**
 * Holds the four views of R.layout.layout_night_notification, resolved once in bind.
 */
public final class NightNotificationBinding implements c_2 {

    @b0_2
    private final RelativeLayout rootView;

    @b0_2
    public final TextView appNameLabel;

    @b0_2
    public final ImageView logoImage;

    @b0_2
    public final Button playNowButton;

    @b0_2
    public final TextView contentLabel;

    private NightNotificationBinding(@b0_2 RelativeLayout rootView,
            @b0_2 TextView nightNotyAppName, @b0_2 ImageView nightNotyLogo,
            @b0_2 Button nightNotyPlayNowButton, @b0_2 TextView nightNotyTextContent) {
        this.rootView = rootView;
        this.appNameLabel = nightNotyAppName;
        this.logoImage = nightNotyLogo;
        this.playNowButton = nightNotyPlayNowButton;
        this.contentLabel = nightNotyTextContent;
    }

    @Override
    @b0_2
    public RelativeLayout a() {
        return rootView;
    }

    @b0_2
    public static NightNotificationBinding inflate(@b0_2 LayoutInflater inflater) {
        return inflate(inflater, null, false);
    }

    @b0_2
    public static NightNotificationBinding inflate(@b0_2 LayoutInflater inflater,
            @c0_2 ViewGroup parent, boolean attachToParent) {
        // attachToRoot is always false so bind gets the inflated root itself. parent contributes
        // only layout params.
        View root = inflater.inflate(R.layout.layout_night_notification, parent, false);
        // With attachToParent true, parent must be non-null or this throws a NullPointerException.
        // Attachment precedes bind, so a failed bind leaves the view attached.
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    @b0_2
    public static NightNotificationBinding bind(@b0_2 View rootView) {
        int id;
        // id is reassigned before each lookup, so a break leaves it naming the first missing view.
        missingId: {
            id = R.IdRes.nightNotyAppName;
            TextView nightNotyAppName = (TextView) d_2.a(rootView, id);
            if (nightNotyAppName == null) {
                break missingId;
            }

            id = R.IdRes.nightNotyLogo;
            ImageView nightNotyLogo = (ImageView) d_2.a(rootView, id);
            if (nightNotyLogo == null) {
                break missingId;
            }

            id = R.IdRes.nightNotyPlayNowButton;
            Button nightNotyPlayNowButton = (Button) d_2.a(rootView, id);
            if (nightNotyPlayNowButton == null) {
                break missingId;
            }

            id = R.IdRes.nightNotyTextContent;
            TextView nightNotyTextContent = (TextView) d_2.a(rootView, id);
            if (nightNotyTextContent == null) {
                break missingId;
            }

            // A top element other than RelativeLayout fails this cast with a ClassCastException.
            return new NightNotificationBinding((RelativeLayout) rootView, nightNotyAppName,
                    nightNotyLogo, nightNotyPlayNowButton, nightNotyTextContent);
        }
        // The message uses the resource name, e.g. "<package>:id/nightNotyLogo", rather than the
        // integer.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
