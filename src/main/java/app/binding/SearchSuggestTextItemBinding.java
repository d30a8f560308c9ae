/*
 * Wraps an inflated item_search_suggest_text layout: a RelativeLayout root with an edit icon, a
 * history icon and a query text label. inflate creates the tree and passes it to bind, which
 * resolves the three children by id, casts them and builds the instance. If one is missing, bind
 * instead throws NullPointerException with that id's resource name. getRoot returns the same
 * RelativeLayout that bind received.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;
import androidx.annotation.Nullable;
import androidx.annotation.NonNull;

public final class SearchSuggestTextItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView editIcon;

  @NonNull
  public final AppCompatImageView historyIcon;

  @NonNull
  public final AppCompatTextView inQueryLabel;

  private SearchSuggestTextItemBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView editIcon, @NonNull AppCompatImageView historyIcon,
      @NonNull AppCompatTextView inQueryLabel) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.historyIcon = historyIcon;
    this.inQueryLabel = inQueryLabel;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchSuggestTextItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent, so the caller attaches getRoot itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchSuggestTextItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the result as the item root; the parent, if given,
    // only supplies layout params.
    View root = inflater.inflate(R.layout.item_search_suggest_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchSuggestTextItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups go editIcon, historyIcon, inQueryLabel, and the first one returning null is the only
    // one reported.
    missingId: {
      id = R.id.editIcon;
      AppCompatImageView editIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      AppCompatImageView historyIcon = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.inQueryLabel;
      AppCompatTextView inQueryLabel = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (inQueryLabel == null) {
        break missingId;
      }

      // Casting rootView to RelativeLayout means bind accepts only a root of that type.
      return new SearchSuggestTextItemBinding((RelativeLayout) rootView, editIcon, historyIcon,
          inQueryLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
