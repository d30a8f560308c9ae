/*
 * Wraps an inflated item_mini_playlist layout: a LinearLayout root with a check box view and title
 * and subtitle labels. inflate turns the layout resource into a view tree and passes it to bind.
 * bind fetches the three children by id in the order checkBox, playlistSubtitle, playlistTitle and
 * constructs the binding only when all are present. The first absent child stops the lookup and
 * leads to a NullPointerException naming it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class MiniPlaylistItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Declared as View, so bind stores it without any cast.
   */
  @NonNull
  public final View checkBox;

  @NonNull
  public final AppCompatTextView playlistSubtitle;

  @NonNull
  public final AppCompatTextView playlistTitle;

  private MiniPlaylistItemBinding(@NonNull LinearLayout rootView, @NonNull View checkBox,
      @NonNull AppCompatTextView playlistSubtitle, @NonNull AppCompatTextView playlistTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.playlistSubtitle = playlistSubtitle;
    this.playlistTitle = playlistTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MiniPlaylistItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MiniPlaylistItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent but false lets the inflater build layout params for the root from the parent
    // without adding it, and the result is the item root.
    View root = inflater.inflate(R.layout.item_mini_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MiniPlaylistItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkBox;
      View checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.playlistSubtitle;
      AppCompatTextView playlistSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistSubtitle == null) {
        break missingId;
      }

      id = R.id.playlistTitle;
      AppCompatTextView playlistTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      return new MiniPlaylistItemBinding((LinearLayout) rootView, checkBox, playlistSubtitle,
          playlistTitle);
    }
    // getResourceName turns the numeric id into its full package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
