package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;

import a4.c_2;
import a4.d_2;

import com.lanrivel.music.first.R;
import com.lanrivel.music.first.view.CornerImageView;

/**
 * Binds item_download_multi_song with a RelativeLayout root. Fields are final and non-null once
 * bind returns.
 */
public final class DownloadMultiSongItemBinding implements c_2 {
  @h.b0_2
  private final RelativeLayout rootView;

  /**
   * Typed as a plain View, so the layout may use any widget for this id without breaking bind.
   */
  @h.b0_2
  public final View checkBox;

  @h.b0_2
  public final AppCompatTextView contentSizeLabel;

  @h.b0_2
  public final CornerImageView imageThumb;

  @h.b0_2
  public final AppCompatTextView songTile;

  private DownloadMultiSongItemBinding(@h.b0_2 RelativeLayout rootView, @h.b0_2 View checkBox,
      @h.b0_2 AppCompatTextView contentSizeLabel, @h.b0_2 CornerImageView imageThumb,
      @h.b0_2 AppCompatTextView songTile) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.contentSizeLabel = contentSizeLabel;
    this.imageThumb = imageThumb;
    this.songTile = songTile;
  }

  @Override
  @h.b0_2
  public RelativeLayout a() {
    return rootView;
  }

  /**
   * Inflates without a container, so the root gets no layout params from a parent.
   */
  @h.b0_2
  public static DownloadMultiSongItemBinding inflate(@h.b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.b0_2
  public static DownloadMultiSongItemBinding inflate(@h.b0_2 LayoutInflater inflater,
      @h.c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_download_multi_song, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.b0_2
  public static DownloadMultiSongItemBinding bind(@h.b0_2 View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkBox;
      View checkBox = d_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.contentSizeLabel;
      AppCompatTextView contentSizeLabel = (AppCompatTextView) d_2.a(rootView, id);
      if (contentSizeLabel == null) {
        break missingId;
      }

      id = R.id.imageThumb;
      CornerImageView imageThumb = (CornerImageView) d_2.a(rootView, id);
      if (imageThumb == null) {
        break missingId;
      }

      id = R.id.songTile;
      AppCompatTextView songTile = (AppCompatTextView) d_2.a(rootView, id);
      if (songTile == null) {
        break missingId;
      }

      // The root cast comes after all child lookups, so a missing child is reported even when the
      // root type is also wrong.
      return new DownloadMultiSongItemBinding((RelativeLayout) rootView, checkBox, contentSizeLabel,
          imageThumb, songTile);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
