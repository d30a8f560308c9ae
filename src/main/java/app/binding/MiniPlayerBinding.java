/*
 * bind is the only way to build this binding. It takes an already-inflated view, finds seven
 * required children by id, and throws naming the first one missing. Unlike the other bindings
 * here, it has no inflate methods and does not cast the root, so the root may be any View.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.lanrivel.music.first.view.CornerImageView;
import com.lanrivel.music.first.view.SimpleProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;

/**
 * Binds the views of layout_mini_bottom_playing_view, which MiniBottomNowPlaying inflates into itself.
 */
public final class MiniPlayerBinding implements ViewBinding {
  /**
   * The view handed to bind, returned by getRoot.
   */
  @NonNull
  private final View root;

  @NonNull
  public final AppCompatImageView buttonClose;

  @NonNull
  public final AppCompatImageView icPlayAndPauseInNowPlaying;

  @NonNull
  public final SimpleProgressBar progressBar;

  /**
   * A child with id rootView, not the root passed to bind; the two are separate views.
   */
  @NonNull
  public final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView subtitle;

  @NonNull
  public final CornerImageView thumbInNowPlaying;

  @NonNull
  public final AppCompatTextView title;

  private MiniPlayerBinding(@NonNull View root, @NonNull AppCompatImageView buttonClose, @NonNull AppCompatImageView icPlayAndPauseInNowPlaying, @NonNull SimpleProgressBar progressBar, @NonNull LinearLayout rootView, @NonNull AppCompatTextView subtitle, @NonNull CornerImageView thumbInNowPlaying, @NonNull AppCompatTextView title) {
    this.root = root;
    this.buttonClose = buttonClose;
    this.icPlayAndPauseInNowPlaying = icPlayAndPauseInNowPlaying;
    this.progressBar = progressBar;
    this.rootView = rootView;
    this.subtitle = subtitle;
    this.thumbInNowPlaying = thumbInNowPlaying;
    this.title = title;
  }

  /**
   * Returns the view given to bind, which need not be a LinearLayout.
   */
  @Override
  @NonNull
  public View getRoot() {
    return root;
  }

  /**
   * As in the other bindings, id holds the id being looked up, so after a break it names the
   * missing view; lookups search the children of rootView.
   */
  @NonNull
  public static MiniPlayerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.buttonClose;
      AppCompatImageView buttonClose = ViewBindings.findChildViewById(rootView, id);
      if (buttonClose == null) {
        break missingId;
      }

      id = R.id.icPlayAndPauseInNowPlaying;
      AppCompatImageView icPlayAndPauseInNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (icPlayAndPauseInNowPlaying == null) {
        break missingId;
      }

      id = R.id.progressBar;
      SimpleProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The local is named rootLayout because rootView already names the parameter.
      id = R.id.rootView;
      LinearLayout rootLayout = ViewBindings.findChildViewById(rootView, id);
      if (rootLayout == null) {
        break missingId;
      }

      id = R.id.subtitle;
      AppCompatTextView subtitle = ViewBindings.findChildViewById(rootView, id);
      if (subtitle == null) {
        break missingId;
      }

      id = R.id.thumbInNowPlaying;
      CornerImageView thumbInNowPlaying = ViewBindings.findChildViewById(rootView, id);
      if (thumbInNowPlaying == null) {
        break missingId;
      }

      id = R.id.title;
      AppCompatTextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // rootView goes in as root and rootLayout as the public rootView field, so getRoot and that
      // field return different views.
      return new MiniPlayerBinding(rootView, buttonClose, icPlayAndPauseInNowPlaying, progressBar, rootLayout, subtitle, thumbInNowPlaying, title);
    }
    // Builds the message from the resource name of the first id that failed, in lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
