/*
 * inflate turns item_song into a view and passes it to bind, which finds four required children by
 * id and builds the binding. A missing child throws with its resource name. The root must be a
 * LinearLayout, since bind casts it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import com.lanrivel.music.first.view.CornerImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;

/**
 * Binds item_song, the song row of every song list.
 */
public final class SongItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icMenu;

  @NonNull
  public final AppCompatTextView subTitleLabel;

  @NonNull
  public final CornerImageView thumbImage;

  @NonNull
  public final AppCompatTextView titleLabel;

  private SongItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icMenu, @NonNull AppCompatTextView subTitleLabel, @NonNull CornerImageView thumbImage, @NonNull AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.icMenu = icMenu;
    this.subTitleLabel = subTitleLabel;
    this.thumbImage = thumbImage;
    this.titleLabel = titleLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates without a parent, so the layout_ attributes of the row's root are not resolved
   * against any parent.
   */
  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach false lets the parent supply layout params, while attaching stays
    // under attachToParent, which needs a non-null parent when true.
    View root = inflater.inflate(R.layout.item_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Each check sets id first, so a break leaves id naming the missing view; the first missing one
   * in lookup order is the one reported.
   */
  @NonNull
  public static SongItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.icMenu;
      AppCompatImageView icMenu = ViewBindings.findChildViewById(rootView, id);
      if (icMenu == null) {
        break missingId;
      }

      id = R.id.subTitleLabel;
      AppCompatTextView subTitleLabel = ViewBindings.findChildViewById(rootView, id);
      if (subTitleLabel == null) {
        break missingId;
      }

      id = R.id.thumbImage;
      CornerImageView thumbImage = ViewBindings.findChildViewById(rootView, id);
      if (thumbImage == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = ViewBindings.findChildViewById(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The cast fails with ClassCastException when the root is not a LinearLayout.
      return new SongItemBinding((LinearLayout) rootView, icMenu, subTitleLabel, thumbImage, titleLabel);
    }
    // For example, a row without titleLabel throws with a name ending in id/titleLabel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
