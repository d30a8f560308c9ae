/*
 * Wraps an inflated item_home_tool layout: a LinearLayout root with an icon image and a tool name
 * label. inflate creates the tree and passes it to bind, which finds both children by id, casts
 * them to their AppCompat types and builds the instance. If it cannot find a child, it throws
 * NullPointerException with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class HomeToolItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatTextView toolNameLabel;

  private HomeToolItemBinding(@NonNull LinearLayout rootView, @NonNull AppCompatImageView icon,
      @NonNull AppCompatTextView toolNameLabel) {
    this.rootView = rootView;
    this.icon = icon;
    this.toolNameLabel = toolNameLabel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeToolItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static HomeToolItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With a parent, the root's layout attributes are resolved against it, yet it is not attached
    // here, so the return value is the item root.
    View root = inflater.inflate(R.layout.item_home_tool, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeToolItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.icon;
      AppCompatImageView icon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.toolNameLabel;
      AppCompatTextView toolNameLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (toolNameLabel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind accepts only a view of that type as its
      // argument; another root type fails with ClassCastException.
      return new HomeToolItemBinding((LinearLayout) rootView, icon, toolNameLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
