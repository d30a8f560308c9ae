/*
 * The inflate methods turn activity_base into a view tree and pass its root to bind, which looks
 * up each required child by id and builds the binding from them. The constructor is private, so
 * bind is the only way in. A missing child stops bind at the first one in lookup order and throws
 * with that id's resource name. The root itself must be a RelativeLayout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.lanrivel.music.first.view.MiniBottomNowPlaying;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;

/**
 * Binds activity_base, the frame of every BaseActivity: top bar, content container, progress overlay and mini player.
 */
public final class BaseBinding implements ViewBinding {
  /**
   * Holds the same view as baseRootView, since bind passes the root for both.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout baseRootView;

  @NonNull
  public final RelativeLayout baseTopBar;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final AppCompatTextView icBack;

  @NonNull
  public final AppCompatImageView icToolbarMenu;

  @NonNull
  public final MiniBottomNowPlaying miniBottomNowPlayingView;

  @NonNull
  public final FrameLayout progressLayout;

  @NonNull
  public final AppCompatTextView toolbarTitle;

  private BaseBinding(@NonNull RelativeLayout rootView, @NonNull RelativeLayout baseRootView, @NonNull RelativeLayout baseTopBar, @NonNull FrameLayout container, @NonNull AppCompatTextView icBack, @NonNull AppCompatImageView icToolbarMenu, @NonNull MiniBottomNowPlaying miniBottomNowPlayingView, @NonNull FrameLayout progressLayout, @NonNull AppCompatTextView toolbarTitle) {
    this.rootView = rootView;
    this.baseRootView = baseRootView;
    this.baseTopBar = baseTopBar;
    this.container = container;
    this.icBack = icBack;
    this.icToolbarMenu = icToolbarMenu;
    this.miniBottomNowPlayingView = miniBottomNowPlayingView;
    this.progressLayout = progressLayout;
    this.toolbarTitle = toolbarTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The root is inflated with attach false and added by hand, so the parent still supplies layout
   * params; attachToParent true needs a non-null parent.
   */
  @NonNull
  public static BaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.activity_base, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each id is stored in id before its lookup, so when a check breaks out of the labelled block,
   * id names the view that was missing.
   */
  @NonNull
  public static BaseBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The root is cast, not looked up: a root that is not a RelativeLayout throws
      // ClassCastException here.
      RelativeLayout baseRootView = (RelativeLayout) rootView;

      id = R.id.baseTopBar;
      // findChildViewById searches below rootView, not rootView itself.
      RelativeLayout baseTopBar = ViewBindings.findChildViewById(rootView, id);
      if (baseTopBar == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatTextView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.icToolbarMenu;
      AppCompatImageView icToolbarMenu = ViewBindings.findChildViewById(rootView, id);
      if (icToolbarMenu == null) {
        break missingId;
      }

      id = R.id.miniBottomNowPlayingView;
      MiniBottomNowPlaying miniBottomNowPlayingView = ViewBindings.findChildViewById(rootView, id);
      if (miniBottomNowPlayingView == null) {
        break missingId;
      }

      id = R.id.progressLayout;
      FrameLayout progressLayout = ViewBindings.findChildViewById(rootView, id);
      if (progressLayout == null) {
        break missingId;
      }

      id = R.id.toolbarTitle;
      AppCompatTextView toolbarTitle = ViewBindings.findChildViewById(rootView, id);
      if (toolbarTitle == null) {
        break missingId;
      }

      return new BaseBinding((RelativeLayout) rootView, baseRootView, baseTopBar, container, icBack, icToolbarMenu, miniBottomNowPlayingView, progressLayout, toolbarTitle);
    }
    // Turns the id into its full resource name in the package:id/entry form, e.g. ending in
    // id/container when the container is missing.
    String missingId = rootView.getResources().getResourceName(id);
    // Every failed lookup ends here, so one missing view fails the whole bind.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
