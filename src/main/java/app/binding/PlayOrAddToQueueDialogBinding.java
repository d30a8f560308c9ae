/*
 * Wraps an inflated dialog_play_or_add_to_queue layout: a RelativeLayout root with a blackView, a
 * LinearLayout button container and two image views, icPlay and icAddToQueue. inflate creates the
 * tree from the layout resource and delegates to bind. bind finds each child by id, casts it, and
 * constructs the binding with all four once every lookup succeeds. A child that cannot be found
 * makes bind throw NullPointerException naming its id, so no binding exists with a null field.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class PlayOrAddToQueueDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Typed as View, so bind needs no cast for it.
   */
  @NonNull
  public final View blackView;

  @NonNull
  public final LinearLayout buttonContainer;

  @NonNull
  public final AppCompatImageView icAddToQueue;

  @NonNull
  public final AppCompatImageView icPlay;

  private PlayOrAddToQueueDialogBinding(@NonNull RelativeLayout rootView,
      @NonNull View blackView, @NonNull LinearLayout buttonContainer,
      @NonNull AppCompatImageView icAddToQueue, @NonNull AppCompatImageView icPlay) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.buttonContainer = buttonContainer;
    this.icAddToQueue = icAddToQueue;
    this.icPlay = icPlay;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlayOrAddToQueueDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlayOrAddToQueueDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is used only for layout params here; attaching is done separately so that root
    // stays the RelativeLayout.
    View root = inflater.inflate(R.layout.dialog_play_or_add_to_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlayOrAddToQueueDialogBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blackView;
      View blackView = ViewBindings.findChildViewById(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      LinearLayout buttonContainer = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.icAddToQueue;
      AppCompatImageView icAddToQueue = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icAddToQueue == null) {
        break missingId;
      }

      id = R.id.icPlay;
      AppCompatImageView icPlay = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      // The root itself is cast to RelativeLayout, so bind must receive a view of that type.
      return new PlayOrAddToQueueDialogBinding((RelativeLayout) rootView, blackView, buttonContainer,
          icAddToQueue, icPlay);
    }
    // The id here is the one that was current when the break fired.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
