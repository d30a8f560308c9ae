package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import a4.c_2;
import a4.d_2;

import com.lanrivel.music.first.R;

/**
 * Binds dialog_play_or_add_to_queue, whose root must be a RelativeLayout. The cast in bind fails
 * for any other root type.
 */
public final class PlayOrAddToQueueDialogBinding implements c_2 {
  @h.b0_2
  private final RelativeLayout rootView;

  @h.b0_2
  public final View blackView;

  @h.b0_2
  public final LinearLayout buttonContainer;

  @h.b0_2
  public final AppCompatImageView icAddToQueue;

  @h.b0_2
  public final AppCompatImageView icPlay;

  private PlayOrAddToQueueDialogBinding(@h.b0_2 RelativeLayout rootView,
      @h.b0_2 View blackView, @h.b0_2 LinearLayout buttonContainer,
      @h.b0_2 AppCompatImageView icAddToQueue, @h.b0_2 AppCompatImageView icPlay) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.buttonContainer = buttonContainer;
    this.icAddToQueue = icAddToQueue;
    this.icPlay = icPlay;
  }

  @Override
  @h.b0_2
  public RelativeLayout a() {
    return rootView;
  }

  @h.b0_2
  public static PlayOrAddToQueueDialogBinding inflate(@h.b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.b0_2
  public static PlayOrAddToQueueDialogBinding inflate(@h.b0_2 LayoutInflater inflater,
      @h.c0_2 ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the root is inflated against it. Attaching is left to the
    // addView below.
    View root = inflater.inflate(R.layout.dialog_play_or_add_to_queue, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Lookups run in field order and stop at the first missing view, so only that id is reported
   * even if several are absent.
   */
  @h.b0_2
  public static PlayOrAddToQueueDialogBinding bind(@h.b0_2 View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blackView;
      View blackView = d_2.a(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.buttonContainer;
      // A view with this id that is not a LinearLayout raises ClassCastException here instead of
      // the missing-view error.
      LinearLayout buttonContainer = (LinearLayout) d_2.a(rootView, id);
      if (buttonContainer == null) {
        break missingId;
      }

      id = R.id.icAddToQueue;
      AppCompatImageView icAddToQueue = (AppCompatImageView) d_2.a(rootView, id);
      if (icAddToQueue == null) {
        break missingId;
      }

      id = R.id.icPlay;
      AppCompatImageView icPlay = (AppCompatImageView) d_2.a(rootView, id);
      if (icPlay == null) {
        break missingId;
      }

      return new PlayOrAddToQueueDialogBinding((RelativeLayout) rootView, blackView, buttonContainer,
          icAddToQueue, icPlay);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
