package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import a4.c_2;
import a4.d_2;

import com.lanrivel.music.first.R;

/**
 * Binds item_home_tool. The root is cast to LinearLayout, and icon and toolNameLabel are both
 * required.
 */
public final class HomeToolItemBinding implements c_2 {
  @h.b0_2
  private final LinearLayout rootView;

  @h.b0_2
  public final AppCompatImageView icon;

  @h.b0_2
  public final AppCompatTextView toolNameLabel;

  private HomeToolItemBinding(@h.b0_2 LinearLayout rootView, @h.b0_2 AppCompatImageView icon,
      @h.b0_2 AppCompatTextView toolNameLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.toolNameLabel = toolNameLabel;
  }

  @Override
  @h.b0_2
  public LinearLayout a() {
    return rootView;
  }

  @h.b0_2
  public static HomeToolItemBinding inflate(@h.b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates against parent without attaching it. When attachToParent is true, parent must not be
   * null.
   */
  @h.b0_2
  public static HomeToolItemBinding inflate(@h.b0_2 LayoutInflater inflater,
      @h.c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_home_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.b0_2
  public static HomeToolItemBinding bind(@h.b0_2 View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // A break skips the return and leaves id set to the first lookup that came back null.
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) d_2.a(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toolNameLabel;
      AppCompatTextView toolNameLabel = (AppCompatTextView) d_2.a(rootView, id);
      if (toolNameLabel == null) {
        break missingId;
      }

      // The binding is built only here, after both lookups succeeded.
      return new HomeToolItemBinding((LinearLayout) rootView, icon, toolNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
