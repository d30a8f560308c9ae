/*
 * Wraps the activity_settings layout in typed final references to the four views the settings code
 * uses: two text labels, a text view that serves as the update button, and a switch. The inflate
 * overloads inflate that layout and pass its root to bind, and bind can also be called on a view
 * that is already inflated. The lookups run in a fixed order, and the first missing id aborts
 * binding with a NullPointerException naming that view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.SwitchCompat;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;

public final class ActivitySettingsBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final AppCompatTextView notificationLabel;

  @NonNull
  public final SwitchCompat showDailyNotificationToggle;

  @NonNull
  public final AppCompatTextView updateButton;

  @NonNull
  public final AppCompatTextView versionNameLabel;

  /**
   * Private, so only bind builds instances, and only after all four lookups returned non-null
   * views.
   */
  private ActivitySettingsBinding(@NonNull NestedScrollView rootView,
      @NonNull AppCompatTextView notificationLabel,
      @NonNull SwitchCompat showDailyNotificationToggle,
      @NonNull AppCompatTextView updateButton, @NonNull AppCompatTextView versionNameLabel) {
    this.rootView = rootView;
    this.notificationLabel = notificationLabel;
    this.showDailyNotificationToggle = showDailyNotificationToggle;
    this.updateButton = updateButton;
    this.versionNameLabel = versionNameLabel;
  }

  @NonNull
  @Override
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater gets parent only to derive layout params. Attaching is done by the explicit
    // addView below, which needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_settings, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingsBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error message can name the missing view.
    int id;
    // A break jumps to the throw with id left at the failed lookup. For example, a layout lacking
    // only updateButton reports R.id.updateButton, and versionNameLabel is never looked up.
    missingId: {
      id = R.id.notificationLabel;
      AppCompatTextView notificationLabel = ViewBindings.findChildViewById(rootView, id);
      if (notificationLabel == null) {
        break missingId;
      }

      id = R.id.showDailyNotificationToggle;
      SwitchCompat showDailyNotificationToggle = ViewBindings.findChildViewById(rootView, id);
      if (showDailyNotificationToggle == null) {
        break missingId;
      }

      id = R.id.updateButton;
      AppCompatTextView updateButton = ViewBindings.findChildViewById(rootView, id);
      if (updateButton == null) {
        break missingId;
      }

      id = R.id.versionNameLabel;
      AppCompatTextView versionNameLabel = ViewBindings.findChildViewById(rootView, id);
      if (versionNameLabel == null) {
        break missingId;
      }

      // The root must be a NestedScrollView, or this cast throws ClassCastException.
      return new ActivitySettingsBinding((NestedScrollView) rootView, notificationLabel,
          showDailyNotificationToggle, updateButton, versionNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
