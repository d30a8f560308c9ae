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
 * Binds item_channel_in_home. The root must be a LinearLayout and both children must exist, or
 * bind throws.
 */
public final class ChannelInHomeItemBinding implements c_2 {
  @h.b0_2
  private final LinearLayout rootView;

  @h.b0_2
  public final CornerImageView channelAvatarImageView;

  @h.b0_2
  public final AppCompatTextView channelNameLabel;

  private ChannelInHomeItemBinding(@h.b0_2 LinearLayout rootView,
      @h.b0_2 CornerImageView channelAvatarImageView,
      @h.b0_2 AppCompatTextView channelNameLabel) {
    this.rootView = rootView;
    this.channelAvatarImageView = channelAvatarImageView;
    this.channelNameLabel = channelNameLabel;
  }

  @Override
  @h.b0_2
  public LinearLayout a() {
    return rootView;
  }

  @h.b0_2
  public static ChannelInHomeItemBinding inflate(@h.b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Passing attachToParent true with a null parent fails on addView, because the inflater is never
   * asked to attach.
   */
  @h.b0_2
  public static ChannelInHomeItemBinding inflate(@h.b0_2 LayoutInflater inflater,
      @h.c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_channel_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.b0_2
  public static ChannelInHomeItemBinding bind(@h.b0_2 View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.channelAvatarImageView;
      // The layout must declare this id as a CornerImageView. Any other view class here fails the
      // cast.
      CornerImageView channelAvatarImageView = (CornerImageView) d_2.a(rootView, id);
      if (channelAvatarImageView == null) {
        break missingId;
      }

      id = R.id.channelNameLabel;
      AppCompatTextView channelNameLabel = (AppCompatTextView) d_2.a(rootView, id);
      if (channelNameLabel == null) {
        break missingId;
      }

      return new ChannelInHomeItemBinding((LinearLayout) rootView, channelAvatarImageView,
          channelNameLabel);
    }
    // Reached only after a break, with id still holding the lookup that came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
