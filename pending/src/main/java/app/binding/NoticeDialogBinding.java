package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatTextView;

import a4.c_2;
import a4.d_2;

import com.lanrivel.music.first.R;

/**
 * Binds the dialog_notice layout. All fields are final, assigned once, and none is null after bind
 * returns.
 */
public final class NoticeDialogBinding implements c_2 {
  @h.b0_2
  private final FrameLayout rootView;

  @h.b0_2
  public final View blackView;

  @h.b0_2
  public final AppCompatTextView buttonCancel;

  @h.b0_2
  public final AppCompatTextView buttonOk;

  @h.b0_2
  public final LinearLayout contentContainer;

  @h.b0_2
  public final AppCompatTextView contentString;

  @h.b0_2
  public final AppCompatTextView title;

  private NoticeDialogBinding(@h.b0_2 FrameLayout rootView, @h.b0_2 View blackView,
      @h.b0_2 AppCompatTextView buttonCancel, @h.b0_2 AppCompatTextView buttonOk,
      @h.b0_2 LinearLayout contentContainer, @h.b0_2 AppCompatTextView contentString,
      @h.b0_2 AppCompatTextView title) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.contentContainer = contentContainer;
    this.contentString = contentString;
    this.title = title;
  }

  @Override
  @h.b0_2
  public FrameLayout a() {
    return rootView;
  }

  /**
   * With no parent, LayoutInflater drops the layout_ attributes on the root, because there is no
   * container to build params from.
   */
  @h.b0_2
  public static NoticeDialogBinding inflate(@h.b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation never attaches here. attachToParent only controls the addView below, which needs a
   * non-null parent.
   */
  @h.b0_2
  public static NoticeDialogBinding inflate(@h.b0_2 LayoutInflater inflater,
      @h.c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.b0_2
  public static NoticeDialogBinding bind(@h.b0_2 View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.blackView;
      // blackView is kept as a plain View, so any view type under this id is accepted without a
      // cast.
      View blackView = d_2.a(rootView, id);
      if (blackView == null) {
        break missingId;
      }

      id = R.id.buttonCancel;
      AppCompatTextView buttonCancel = (AppCompatTextView) d_2.a(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      id = R.id.buttonOk;
      AppCompatTextView buttonOk = (AppCompatTextView) d_2.a(rootView, id);
      if (buttonOk == null) {
        break missingId;
      }

      id = R.id.contentContainer;
      LinearLayout contentContainer = (LinearLayout) d_2.a(rootView, id);
      if (contentContainer == null) {
        break missingId;
      }

      id = R.id.contentString;
      AppCompatTextView contentString = (AppCompatTextView) d_2.a(rootView, id);
      if (contentString == null) {
        break missingId;
      }

      // This is the last lookup. If it succeeds, every required child was found and the
      // constructor can run.
      id = R.id.title;
      AppCompatTextView title = (AppCompatTextView) d_2.a(rootView, id);
      if (title == null) {
        break missingId;
      }

      return new NoticeDialogBinding((FrameLayout) rootView, blackView, buttonCancel, buttonOk,
          contentContainer, contentString, title);
    }
    // Reached only through a break. getResourceName turns the numeric id into its resource name
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
