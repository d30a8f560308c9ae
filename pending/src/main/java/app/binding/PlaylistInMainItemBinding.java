package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import a4.c_2;
import a4.d_2;

import com.lanrivel.music.first.R;
import com.lanrivel.music.first.view.CornerImageView;

/**
 * Binds item_playlist_in_main. The root must be a LinearLayout and all four children must be
 * present.
 */
public final class PlaylistInMainItemBinding implements c_2 {
  @h.b0_2
  private final LinearLayout rootView;

  @h.b0_2
  public final AppCompatTextView buttonPlayAll;

  @h.b0_2
  public final AppCompatTextView playlistSongTitle;

  @h.b0_2
  public final CornerImageView playlistThumb;

  @h.b0_2
  public final AppCompatTextView subTitle;

  /**
   * Private, and the only caller is bind, so a binding never holds a null view.
   */
  private PlaylistInMainItemBinding(@h.b0_2 LinearLayout rootView,
      @h.b0_2 AppCompatTextView buttonPlayAll,
      @h.b0_2 AppCompatTextView playlistSongTitle, @h.b0_2 CornerImageView playlistThumb,
      @h.b0_2 AppCompatTextView subTitle) {
    this.rootView = rootView;
    this.buttonPlayAll = buttonPlayAll;
    this.playlistSongTitle = playlistSongTitle;
    this.playlistThumb = playlistThumb;
    this.subTitle = subTitle;
  }

  @Override
  @h.b0_2
  public LinearLayout a() {
    return rootView;
  }

  @h.b0_2
  public static PlaylistInMainItemBinding inflate(@h.b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The inflater never attaches. Attaching is done here by addView, which needs a non-null parent
   * whenever attachToParent is true.
   */
  @h.b0_2
  public static PlaylistInMainItemBinding inflate(@h.b0_2 LayoutInflater inflater,
      @h.c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_playlist_in_main, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.b0_2
  public static PlaylistInMainItemBinding bind(@h.b0_2 View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Checks run in declaration order. Adding a required view means adding a new lookup here and a
    // new constructor argument.
    missingId: {
      id = R.id.buttonPlayAll;
      AppCompatTextView buttonPlayAll = (AppCompatTextView) d_2.a(rootView, id);
      if (buttonPlayAll == null) {
        break missingId;
      }

      id = R.id.playlistSongTitle;
      AppCompatTextView playlistSongTitle = (AppCompatTextView) d_2.a(rootView, id);
      if (playlistSongTitle == null) {
        break missingId;
      }

      id = R.id.playlistThumb;
      CornerImageView playlistThumb = (CornerImageView) d_2.a(rootView, id);
      if (playlistThumb == null) {
        break missingId;
      }

      id = R.id.subTitle;
      AppCompatTextView subTitle = (AppCompatTextView) d_2.a(rootView, id);
      if (subTitle == null) {
        break missingId;
      }

      return new PlaylistInMainItemBinding((LinearLayout) rootView, buttonPlayAll,
          playlistSongTitle, playlistThumb, subTitle);
    }
    // id names the lookup that failed. All earlier ids were found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
