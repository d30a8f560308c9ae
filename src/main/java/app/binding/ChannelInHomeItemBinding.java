/*
 * Wraps one inflated item_channel_in_home layout and exposes its root LinearLayout along with two
 * required children: an avatar CornerImageView and a name label. Both inflate overloads build the
 * view tree and then call bind. bind looks up each child by id, casts it and hands them all to the
 * private constructor, so every instance holds non-null views. A missing child makes bind throw
 * NullPointerException naming the id instead of returning a partial object.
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

public final class ChannelInHomeItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CornerImageView channelAvatarImageView;

  @NonNull
  public final AppCompatTextView channelNameLabel;

  private ChannelInHomeItemBinding(@NonNull LinearLayout rootView,
      @NonNull CornerImageView channelAvatarImageView,
      @NonNull AppCompatTextView channelNameLabel) {
    this.rootView = rootView;
    this.channelAvatarImageView = channelAvatarImageView;
    this.channelNameLabel = channelNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChannelInHomeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChannelInHomeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passes false even when attaching, so inflate returns the layout's own root rather than the
    // parent, which is what bind and getRoot need; the parent is still used to build layout
    // params.
    View root = inflater.inflate(R.layout.item_channel_in_home, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChannelInHomeItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.channelAvatarImageView;
      CornerImageView channelAvatarImageView = (CornerImageView) ViewBindings.findChildViewById(rootView, id);
      if (channelAvatarImageView == null) {
        break missingId;
      }

      id = R.id.channelNameLabel;
      AppCompatTextView channelNameLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (channelNameLabel == null) {
        break missingId;
      }

      return new ChannelInHomeItemBinding((LinearLayout) rootView, channelAvatarImageView,
          channelNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
