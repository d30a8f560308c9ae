/*
 * Wraps an inflated item_download_multi_song layout, whose RelativeLayout root holds a check box
 * view, a size label, a thumbnail CornerImageView and a title label. Callers get an instance only
 * through inflate or bind. inflate builds the tree from the layout resource and delegates to bind,
 * which resolves the four children in a fixed order and fails fast with NullPointerException if
 * any is absent. The root and children are stored in final fields and are not changed after
 * construction.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;
import com.lanrivel.music.first.view.CornerImageView;

public final class DownloadMultiSongItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Kept as a plain View, so bind takes whatever view has this id without a cast.
   */
  @NonNull
  public final View checkBox;

  @NonNull
  public final AppCompatTextView contentSizeLabel;

  @NonNull
  public final CornerImageView imageThumb;

  @NonNull
  public final AppCompatTextView songTile;

  private DownloadMultiSongItemBinding(@NonNull RelativeLayout rootView, @NonNull View checkBox,
      @NonNull AppCompatTextView contentSizeLabel, @NonNull CornerImageView imageThumb,
      @NonNull AppCompatTextView songTile) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentSizeLabel = contentSizeLabel;
    this.imageThumb = imageThumb;
    this.songTile = songTile;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DownloadMultiSongItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DownloadMultiSongItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_multi_song, parent, false);
    // Attaching happens here, after inflation, so the returned root stays the item view itself.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DownloadMultiSongItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run checkBox, contentSizeLabel, imageThumb, songTile; the first null stops the
    // block, so if contentSizeLabel and songTile were both absent only contentSizeLabel would be
    // named.
    missingId: {
      id = R.id.checkBox;
      View checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.contentSizeLabel;
      AppCompatTextView contentSizeLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (contentSizeLabel == null) {
        break missingId;
      }

      id = R.id.imageThumb;
      CornerImageView imageThumb = (CornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.songTile;
      AppCompatTextView songTile = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (songTile == null) {
        break missingId;
      }

      return new DownloadMultiSongItemBinding((RelativeLayout) rootView, checkBox, contentSizeLabel,
          imageThumb, songTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
