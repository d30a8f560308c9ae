/*
 * Binds the ad_native_small layout, a native ad template whose root is a NativeAdView, to typed
 * references for its label, title, subtitle, icon, price, rating bar and call button. Callers use
 * an inflate overload or call bind on an existing root. bind looks up seven child views by id in a
 * fixed order and throws a NullPointerException naming the first one missing. smallNativeAdView
 * and getRoot both return the root object itself.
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

public final class AdNativeSmallBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView adTextLabel;

  @NonNull
  public final AppCompatTextView smallAdCallButton;

  @NonNull
  public final CornerImageView smallAdIcon;

  @NonNull
  public final AppCompatTextView smallAdPrice;

  @NonNull
  public final AppCompatRatingBar smallAdRatingBar;

  @NonNull
  public final AppCompatTextView smallAdSubTitle;

  @NonNull
  public final AppCompatTextView smallAdTitle;

  /**
   * This is the same instance as rootView, obtained in bind by casting the root, so no id lookup
   * can fail for it.
   */
  @NonNull
  public final NativeAdView smallNativeAdView;

  /**
   * Private, so instances exist only after bind has found every required view.
   */
  private AdNativeSmallBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adTextLabel, @NonNull AppCompatTextView smallAdCallButton,
      @NonNull CornerImageView smallAdIcon, @NonNull AppCompatTextView smallAdPrice,
      @NonNull AppCompatRatingBar smallAdRatingBar, @NonNull AppCompatTextView smallAdSubTitle,
      @NonNull AppCompatTextView smallAdTitle, @NonNull NativeAdView smallNativeAdView) {
    this.rootView = rootView;
    this.adTextLabel = adTextLabel;
    this.smallAdCallButton = smallAdCallButton;
    this.smallAdIcon = smallAdIcon;
    this.smallAdPrice = smallAdPrice;
    this.smallAdRatingBar = smallAdRatingBar;
    this.smallAdSubTitle = smallAdSubTitle;
    this.smallAdTitle = smallAdTitle;
    this.smallNativeAdView = smallNativeAdView;
  }

  @NonNull
  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeSmallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeSmallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater uses parent only to build layout params. The explicit addView below performs
    // the attach when requested and needs parent to be non-null in that case.
    View root = inflater.inflate(R.layout.ad_native_small, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeSmallBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error message can name the missing view.
    int id;
    // Breaking out of this block skips the return and reaches the throw with id set to the lookup
    // that failed. For example, without smallAdPrice, id ends as R.id.smallAdPrice after three
    // successful lookups.
    missingId: {
      id = R.id.adTextLabel;
      AppCompatTextView adTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (adTextLabel == null) {
        break missingId;
      }

      id = R.id.smallAdCallButton;
      AppCompatTextView smallAdCallButton = ViewBindings.findChildViewById(rootView, id);
      if (smallAdCallButton == null) {
        break missingId;
      }

      id = R.id.smallAdIcon;
      // The lookup result is assigned as a CornerImageView, so a view of another class at this id
      // throws ClassCastException instead of the missing-view error.
      CornerImageView smallAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (smallAdIcon == null) {
        break missingId;
      }

      id = R.id.smallAdPrice;
      AppCompatTextView smallAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (smallAdPrice == null) {
        break missingId;
      }

      id = R.id.smallAdRatingBar;
      AppCompatRatingBar smallAdRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (smallAdRatingBar == null) {
        break missingId;
      }

      id = R.id.smallAdSubTitle;
      AppCompatTextView smallAdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallAdSubTitle == null) {
        break missingId;
      }

      id = R.id.smallAdTitle;
      AppCompatTextView smallAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (smallAdTitle == null) {
        break missingId;
      }

      // Cast of the root itself; a root of any other class throws ClassCastException here.
      NativeAdView smallNativeAdView = (NativeAdView) rootView;

      return new AdNativeSmallBinding((NativeAdView) rootView, adTextLabel, smallAdCallButton,
          smallAdIcon, smallAdPrice, smallAdRatingBar, smallAdSubTitle, smallAdTitle,
          smallNativeAdView);
    }
    // getResourceName turns the failed id into its package:type/entry name for the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
