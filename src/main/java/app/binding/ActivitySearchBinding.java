/*
 * Holds typed references to the search screen's views from the activity_search layout, so callers
 * reach them as fields instead of repeating id lookups. Callers get an instance from an inflate
 * overload, which inflates the layout and hands its root to bind, or call bind directly on a view
 * that is already inflated. bind looks up nine child views by id in a fixed order and builds the
 * instance only when all of them are present. The first missing view stops the lookups and raises
 * a NullPointerException naming it. Every field is final, so the references stay fixed for the
 * instance's lifetime.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.lanrivel.music.first.R;

public final class ActivitySearchBinding implements ViewBinding {
  /**
   * Returned by getRoot; this is the layout's top-level view, which bind requires to be a
   * FrameLayout.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout bannerContainer;

  @NonNull
  public final AppCompatTextView buttonTryAgain;

  @NonNull
  public final LinearLayout emptyImageContainer;

  @NonNull
  public final AppCompatImageView icBack;

  @NonNull
  public final AppCompatImageView icClose;

  @NonNull
  public final AppCompatEditText inputQueryEditText;

  @NonNull
  public final AppCompatTextView notifyLabel;

  @NonNull
  public final RecyclerView searchListView;

  @NonNull
  public final RelativeLayout topBar;

  /**
   * Private so that instances come only from bind, after every reference has been checked as
   * non-null.
   */
  private ActivitySearchBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout bannerContainer, @NonNull AppCompatTextView buttonTryAgain,
      @NonNull LinearLayout emptyImageContainer, @NonNull AppCompatImageView icBack,
      @NonNull AppCompatImageView icClose, @NonNull AppCompatEditText inputQueryEditText,
      @NonNull AppCompatTextView notifyLabel, @NonNull RecyclerView searchListView,
      @NonNull RelativeLayout topBar) {
    this.rootView = rootView;
    this.bannerContainer = bannerContainer;
    this.buttonTryAgain = buttonTryAgain;
    this.emptyImageContainer = emptyImageContainer;
    this.icBack = icBack;
    this.icClose = icClose;
    this.inputQueryEditText = inputQueryEditText;
    this.notifyLabel = notifyLabel;
    this.searchListView = searchListView;
    this.topBar = topBar;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand with no parent, so the root gets no parent-derived layout params and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attachToRoot false lets the inflater build layout params from parent
    // without adding the view. The add happens below only on request, so the root joins parent at
    // most once. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.activity_search, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySearchBinding bind(@NonNull View rootView) {
    // Each lookup records its id so the error message can name the missing view.
    int id;
    // Any break skips the return and falls through to the throw, with id still holding the lookup
    // that failed. For example, if bannerContainer is found but buttonTryAgain is not, id is
    // R.id.buttonTryAgain when the block exits, and the later lookups never run.
    missingId: {
      id = R.id.bannerContainer;
      // findChildViewById returns null when no view below rootView has this id. The result is
      // assigned to the declared type, so a view of another class here fails with
      // ClassCastException rather than the missing-view error.
      FrameLayout bannerContainer = ViewBindings.findChildViewById(rootView, id);
      if (bannerContainer == null) {
        break missingId;
      }

      id = R.id.buttonTryAgain;
      AppCompatTextView buttonTryAgain = ViewBindings.findChildViewById(rootView, id);
      if (buttonTryAgain == null) {
        break missingId;
      }

      id = R.id.emptyImageContainer;
      LinearLayout emptyImageContainer = ViewBindings.findChildViewById(rootView, id);
      if (emptyImageContainer == null) {
        break missingId;
      }

      id = R.id.icBack;
      AppCompatImageView icBack = ViewBindings.findChildViewById(rootView, id);
      if (icBack == null) {
        break missingId;
      }

      id = R.id.icClose;
      AppCompatImageView icClose = ViewBindings.findChildViewById(rootView, id);
      if (icClose == null) {
        break missingId;
      }

      id = R.id.inputQueryEditText;
      AppCompatEditText inputQueryEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputQueryEditText == null) {
        break missingId;
      }

      id = R.id.notifyLabel;
      AppCompatTextView notifyLabel = ViewBindings.findChildViewById(rootView, id);
      if (notifyLabel == null) {
        break missingId;
      }

      id = R.id.searchListView;
      RecyclerView searchListView = ViewBindings.findChildViewById(rootView, id);
      if (searchListView == null) {
        break missingId;
      }

      id = R.id.topBar;
      RelativeLayout topBar = ViewBindings.findChildViewById(rootView, id);
      if (topBar == null) {
        break missingId;
      }

      // Reached only when all nine lookups succeeded. The cast requires the root passed in to be a
      // FrameLayout and throws ClassCastException otherwise.
      return new ActivitySearchBinding((FrameLayout) rootView, bannerContainer, buttonTryAgain,
          emptyImageContainer, icBack, icClose, inputQueryEditText, notifyLabel, searchListView,
          topBar);
    }
    // getResourceName gives the full package:type/entry name, so the message identifies the view
    // by its layout id rather than by a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
