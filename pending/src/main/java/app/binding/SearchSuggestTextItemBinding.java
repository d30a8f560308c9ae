package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;

import a4.c_2;
import a4.d_2;

import com.lanrivel.music.first.R;

/**
 * Binds item_search_suggest_text, rooted in a RelativeLayout. editIcon, historyIcon and
 * inQueryLabel are all required.
 */
public final class SearchSuggestTextItemBinding implements c_2 {
  @h.b0_2
  private final RelativeLayout rootView;

  @h.b0_2
  public final AppCompatImageView editIcon;

  @h.b0_2
  public final AppCompatImageView historyIcon;

  @h.b0_2
  public final AppCompatTextView inQueryLabel;

  private SearchSuggestTextItemBinding(@h.b0_2 RelativeLayout rootView,
      @h.b0_2 AppCompatImageView editIcon, @h.b0_2 AppCompatImageView historyIcon,
      @h.b0_2 AppCompatTextView inQueryLabel) {
    this.rootView = rootView;
    this.editIcon = editIcon;
    this.historyIcon = historyIcon;
    this.inQueryLabel = inQueryLabel;
  }

  @Override
  @h.b0_2
  public RelativeLayout a() {
    return rootView;
  }

  /**
   * No container is passed, so the layout_ attributes on the root are dropped.
   */
  @h.b0_2
  public static SearchSuggestTextItemBinding inflate(@h.b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @h.b0_2
  public static SearchSuggestTextItemBinding inflate(@h.b0_2 LayoutInflater inflater,
      @h.c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.item_search_suggest_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.b0_2
  public static SearchSuggestTextItemBinding bind(@h.b0_2 View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The first null lookup breaks out with id still set to it, and the later views are not looked
    // up at all.
    missingId: {
      id = R.id.editIcon;
      AppCompatImageView editIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (editIcon == null) {
        break missingId;
      }

      id = R.id.historyIcon;
      AppCompatImageView historyIcon = (AppCompatImageView) d_2.a(rootView, id);
      if (historyIcon == null) {
        break missingId;
      }

      id = R.id.inQueryLabel;
      AppCompatTextView inQueryLabel = (AppCompatTextView) d_2.a(rootView, id);
      if (inQueryLabel == null) {
        break missingId;
      }

      // The root cast runs only here, after all three children were found.
      return new SearchSuggestTextItemBinding((RelativeLayout) rootView, editIcon, historyIcon,
          inQueryLabel);
    }
    // The message holds the full resource name of the missing view instead of its number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
