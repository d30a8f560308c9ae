/*
 * Binds the ad_native_medium layout, a native ad template rooted at a NativeAdView, to typed
 * references for its label, title, subtitle, icon, price, rating bar and call button. Unlike
 * ad_native_max, it has no media view. Both inflate overloads end in bind, which checks seven
 * child ids in a fixed order and throws a NullPointerException naming the first one that is
 * absent. mediumNativeAdView and getRoot return the same root object.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRatingBar;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;
import com.lanrivel.music.first.view.CornerImageView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdNativeMediumBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView adTextLabel;

  @NonNull
  public final AppCompatTextView mediumAdCallButton;

  @NonNull
  public final CornerImageView mediumAdIcon;

  @NonNull
  public final AppCompatTextView mediumAdPrice;

  @NonNull
  public final AppCompatRatingBar mediumAdRatingBar;

  @NonNull
  public final AppCompatTextView mediumAdSubTitle;

  @NonNull
  public final AppCompatTextView mediumAdTitle;

  /**
   * This is the root view itself, cast in bind rather than found by id, so it always equals
   * rootView.
   */
  @NonNull
  public final NativeAdView mediumNativeAdView;

  /**
   * Private, so the only way to get an instance is bind, which has already verified every view.
   */
  private AdNativeMediumBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adTextLabel, @NonNull AppCompatTextView mediumAdCallButton,
      @NonNull CornerImageView mediumAdIcon, @NonNull AppCompatTextView mediumAdPrice,
      @NonNull AppCompatRatingBar mediumAdRatingBar, @NonNull AppCompatTextView mediumAdSubTitle,
      @NonNull AppCompatTextView mediumAdTitle, @NonNull NativeAdView mediumNativeAdView) {
    this.rootView = rootView;
    this.adTextLabel = adTextLabel;
    this.mediumAdCallButton = mediumAdCallButton;
    this.mediumAdIcon = mediumAdIcon;
    this.mediumAdPrice = mediumAdPrice;
    this.mediumAdRatingBar = mediumAdRatingBar;
    this.mediumAdSubTitle = mediumAdSubTitle;
    this.mediumAdTitle = mediumAdTitle;
    this.mediumNativeAdView = mediumNativeAdView;
  }

  @NonNull
  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeMediumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeMediumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params during inflation. Attaching is left to the addView
    // call below, which runs only when attachToParent is true and then needs a non-null parent.
    View root = inflater.inflate(R.layout.ad_native_medium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeMediumBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error message can name the missing view.
    int id;
    // A break leaves id at the failed lookup and jumps to the throw. For example, if
    // mediumAdRatingBar is absent, the first four lookups succeed, id becomes
    // R.id.mediumAdRatingBar, and the subtitle and title are never checked.
    missingId: {
      id = R.id.adTextLabel;
      AppCompatTextView adTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (adTextLabel == null) {
        break missingId;
      }

      id = R.id.mediumAdCallButton;
      AppCompatTextView mediumAdCallButton = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdCallButton == null) {
        break missingId;
      }

      id = R.id.mediumAdIcon;
      // The found view is assigned as a CornerImageView, so a view of a different class under this
      // id throws ClassCastException rather than the missing-view message.
      CornerImageView mediumAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdIcon == null) {
        break missingId;
      }

      id = R.id.mediumAdPrice;
      AppCompatTextView mediumAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdPrice == null) {
        break missingId;
      }

      id = R.id.mediumAdRatingBar;
      AppCompatRatingBar mediumAdRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdRatingBar == null) {
        break missingId;
      }

      id = R.id.mediumAdSubTitle;
      AppCompatTextView mediumAdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdSubTitle == null) {
        break missingId;
      }

      id = R.id.mediumAdTitle;
      AppCompatTextView mediumAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (mediumAdTitle == null) {
        break missingId;
      }

      // This is the root, not a child. If the layout's root is not a NativeAdView, this cast
      // throws ClassCastException.
      NativeAdView mediumNativeAdView = (NativeAdView) rootView;

      return new AdNativeMediumBinding((NativeAdView) rootView, adTextLabel, mediumAdCallButton,
          mediumAdIcon, mediumAdPrice, mediumAdRatingBar, mediumAdSubTitle, mediumAdTitle,
          mediumNativeAdView);
    }
    // The full resource name, in package:type/entry form, makes the exception point at the exact
    // layout id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
