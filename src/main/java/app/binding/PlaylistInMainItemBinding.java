/*
 * Wraps an inflated item_playlist_in_main layout: a LinearLayout root holding a thumbnail
 * CornerImageView, a song title label, a subtitle label and a text view named buttonPlayAll.
 * inflate builds the tree and delegates to bind. bind looks up the four children in the order
 * buttonPlayAll, playlistSongTitle, playlistThumb, subTitle and passes them with the root to the
 * private constructor. A missing child ends the lookups early, and bind throws
 * NullPointerException carrying the first missing id's resource name.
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
import com.lanrivel.music.first.view.CornerImageView;

public final class PlaylistInMainItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatTextView buttonPlayAll;

  @NonNull
  public final AppCompatTextView playlistSongTitle;

  @NonNull
  public final CornerImageView playlistThumb;

  @NonNull
  public final AppCompatTextView subTitle;

  private PlaylistInMainItemBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView buttonPlayAll,
      @NonNull AppCompatTextView playlistSongTitle, @NonNull CornerImageView playlistThumb,
      @NonNull AppCompatTextView subTitle) {
    this.rootView = rootView;
    this.buttonPlayAll = buttonPlayAll;
    this.playlistSongTitle = playlistSongTitle;
    this.playlistThumb = playlistThumb;
    this.subTitle = subTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PlaylistInMainItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root is not attached and its layout params are not resolved.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PlaylistInMainItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the return value is the inflated LinearLayout, not the parent
    // passed in.
    View root = inflater.inflate(R.layout.item_playlist_in_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PlaylistInMainItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      // If, for example, playlistThumb alone were absent, the first two lookups succeed, id
      // becomes R.id.playlistThumb, the break skips the return and that id is named in the
      // exception.
      id = R.id.buttonPlayAll;
      AppCompatTextView buttonPlayAll = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (buttonPlayAll == null) {
        break missingId;
      }

      id = R.id.playlistSongTitle;
      AppCompatTextView playlistSongTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (playlistSongTitle == null) {
        break missingId;
      }

      id = R.id.playlistThumb;
      CornerImageView playlistThumb = (CornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (playlistThumb == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new PlaylistInMainItemBinding((LinearLayout) rootView, buttonPlayAll,
          playlistSongTitle, playlistThumb, subTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
