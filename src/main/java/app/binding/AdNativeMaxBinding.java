/*
 * Binds the ad_native_max layout, a native ad template whose root is itself a NativeAdView, to
 * typed references for its label, title, subtitle, icon, media, price, rating and call-to-action
 * views. Callers inflate it through an inflate overload or pass an existing root to bind, which
 * looks up eight child views by id in a fixed order. If any of them is missing, binding stops at
 * the first one and throws a NullPointerException naming its resource. The root is exposed twice,
 * through getRoot and through maxNativeAdView, and both refer to the same object.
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
import com.google.android.gms.ads.nativead.MediaView;
import com.google.android.gms.ads.nativead.NativeAdView;

public final class AdNativeMaxBinding implements ViewBinding {
  @NonNull
  private final NativeAdView rootView;

  @NonNull
  public final AppCompatTextView adTextLabel;

  @NonNull
  public final AppCompatTextView maxAdCallButton;

  @NonNull
  public final CornerImageView maxAdIcon;

  @NonNull
  public final MediaView maxAdMediaView;

  @NonNull
  public final AppCompatTextView maxAdPrice;

  @NonNull
  public final AppCompatRatingBar maxAdRatingBar;

  @NonNull
  public final AppCompatTextView maxAdSubTitle;

  @NonNull
  public final AppCompatTextView maxAdTitle;

  /**
   * This is the same object as rootView. bind assigns it by casting the root rather than by an id
   * lookup, so it can never be reported missing.
   */
  @NonNull
  public final NativeAdView maxNativeAdView;

  /**
   * Private, so instances come only from bind once every lookup has succeeded.
   */
  private AdNativeMaxBinding(@NonNull NativeAdView rootView,
      @NonNull AppCompatTextView adTextLabel, @NonNull AppCompatTextView maxAdCallButton,
      @NonNull CornerImageView maxAdIcon, @NonNull MediaView maxAdMediaView,
      @NonNull AppCompatTextView maxAdPrice, @NonNull AppCompatRatingBar maxAdRatingBar,
      @NonNull AppCompatTextView maxAdSubTitle, @NonNull AppCompatTextView maxAdTitle,
      @NonNull NativeAdView maxNativeAdView) {
    this.rootView = rootView;
    this.adTextLabel = adTextLabel;
    this.maxAdCallButton = maxAdCallButton;
    this.maxAdIcon = maxAdIcon;
    this.maxAdMediaView = maxAdMediaView;
    this.maxAdPrice = maxAdPrice;
    this.maxAdRatingBar = maxAdRatingBar;
    this.maxAdSubTitle = maxAdSubTitle;
    this.maxAdTitle = maxAdTitle;
    this.maxNativeAdView = maxNativeAdView;
  }

  @NonNull
  @Override
  public NativeAdView getRoot() {
    return rootView;
  }

  @NonNull
  public static AdNativeMaxBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AdNativeMaxBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // If a parent is given, it only supplies layout params here. The view is added to it below
    // when attachToParent is true, which then requires parent to be non-null.
    View root = inflater.inflate(R.layout.ad_native_max, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AdNativeMaxBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error message can name the missing view.
    int id;
    // On a break, control skips the return and reaches the throw with id naming the lookup that
    // failed, and the lookups after it are not attempted. For example, a layout without
    // maxAdMediaView fails there, after adTextLabel, maxAdCallButton and maxAdIcon were found.
    missingId: {
      id = R.id.adTextLabel;
      AppCompatTextView adTextLabel = ViewBindings.findChildViewById(rootView, id);
      if (adTextLabel == null) {
        break missingId;
      }

      id = R.id.maxAdCallButton;
      AppCompatTextView maxAdCallButton = ViewBindings.findChildViewById(rootView, id);
      if (maxAdCallButton == null) {
        break missingId;
      }

      id = R.id.maxAdIcon;
      // Typed as CornerImageView. If the view with this id is of another class, the assignment
      // throws ClassCastException instead of the missing-view error.
      CornerImageView maxAdIcon = ViewBindings.findChildViewById(rootView, id);
      if (maxAdIcon == null) {
        break missingId;
      }

      id = R.id.maxAdMediaView;
      MediaView maxAdMediaView = ViewBindings.findChildViewById(rootView, id);
      if (maxAdMediaView == null) {
        break missingId;
      }

      id = R.id.maxAdPrice;
      AppCompatTextView maxAdPrice = ViewBindings.findChildViewById(rootView, id);
      if (maxAdPrice == null) {
        break missingId;
      }

      id = R.id.maxAdRatingBar;
      AppCompatRatingBar maxAdRatingBar = ViewBindings.findChildViewById(rootView, id);
      if (maxAdRatingBar == null) {
        break missingId;
      }

      id = R.id.maxAdSubTitle;
      AppCompatTextView maxAdSubTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxAdSubTitle == null) {
        break missingId;
      }

      id = R.id.maxAdTitle;
      AppCompatTextView maxAdTitle = ViewBindings.findChildViewById(rootView, id);
      if (maxAdTitle == null) {
        break missingId;
      }

      // Needs no null check because it is the root itself. A root that is not a NativeAdView
      // throws ClassCastException here.
      NativeAdView maxNativeAdView = (NativeAdView) rootView;

      return new AdNativeMaxBinding((NativeAdView) rootView, adTextLabel, maxAdCallButton,
          maxAdIcon, maxAdMediaView, maxAdPrice, maxAdRatingBar, maxAdSubTitle, maxAdTitle,
          maxNativeAdView);
    }
    // getResourceName yields the package:type/entry form, for example ending in id/maxAdPrice when
    // that lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
