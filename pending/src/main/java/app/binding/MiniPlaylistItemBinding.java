package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import a4.c_2;
import a4.d_2;

import com.lanrivel.music.first.R;

/**
 * Binds item_mini_playlist. Each field is assigned once and is never null after bind returns.
 */
public final class MiniPlaylistItemBinding implements c_2 {
  @h.b0_2
  private final LinearLayout rootView;

  /**
   * Kept as a View, so checkBox may be any view type in the layout. No cast is applied to it.
   */
  @h.b0_2
  public final View checkBox;

  @h.b0_2
  public final AppCompatTextView playlistSubtitle;

  @h.b0_2
  public final AppCompatTextView playlistTitle;

  private MiniPlaylistItemBinding(@h.b0_2 LinearLayout rootView, @h.b0_2 View checkBox,
      @h.b0_2 AppCompatTextView playlistSubtitle, @h.b0_2 AppCompatTextView playlistTitle) {
    this.rootView = rootView;
    this.checkBox = checkBox;
    this.playlistSubtitle = playlistSubtitle;
    this.playlistTitle = playlistTitle;
  }

  @Override
  @h.b0_2
  public LinearLayout a() {
    return rootView;
  }

  @h.b0_2
  public static MiniPlaylistItemBinding inflate(@h.b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.b0_2
  public static MiniPlaylistItemBinding inflate(@h.b0_2 LayoutInflater inflater,
      @h.c0_2 ViewGroup parent, boolean attachToParent) {
    // The parent only informs inflation. The view is attached by addView, and only when asked.
    View root = inflater.inflate(R.layout.item_mini_playlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws NullPointerException naming the first absent id, or ClassCastException when a child or
   * the root has another type.
   */
  @h.b0_2
  public static MiniPlaylistItemBinding bind(@h.b0_2 View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.checkBox;
      View checkBox = d_2.a(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.playlistSubtitle;
      AppCompatTextView playlistSubtitle = (AppCompatTextView) d_2.a(rootView, id);
      if (playlistSubtitle == null) {
        break missingId;
      }

      id = R.id.playlistTitle;
      AppCompatTextView playlistTitle = (AppCompatTextView) d_2.a(rootView, id);
      if (playlistTitle == null) {
        break missingId;
      }

      return new MiniPlaylistItemBinding((LinearLayout) rootView, checkBox, playlistSubtitle,
          playlistTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
