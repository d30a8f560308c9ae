package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import a4.c_2;
import a4.d_2;

import com.lanrivel.music.first.R;

/**
 * Holds the views of the dialog_input_text layout. Every field is set once in the constructor and
 * none is null.
 */
public final class InputTextDialogBinding implements c_2 {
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
  public final AppCompatEditText editText;

  @h.b0_2
  public final AppCompatTextView titleLabel;

  /**
   * This constructor is private so that instances come only from bind, after every view has been
   * checked.
   */
  private InputTextDialogBinding(@h.b0_2 FrameLayout rootView, @h.b0_2 View blackView,
      @h.b0_2 AppCompatTextView buttonCancel, @h.b0_2 AppCompatTextView buttonOk,
      @h.b0_2 LinearLayout contentContainer, @h.b0_2 AppCompatEditText editText,
      @h.b0_2 AppCompatTextView titleLabel) {
    this.rootView = rootView;
    this.blackView = blackView;
    this.buttonCancel = buttonCancel;
    this.buttonOk = buttonOk;
    this.contentContainer = contentContainer;
    this.editText = editText;
    this.titleLabel = titleLabel;
  }

  @Override
  @h.b0_2
  public FrameLayout a() {
    return rootView;
  }

  @h.b0_2
  public static InputTextDialogBinding inflate(@h.b0_2 LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The parent is given to the inflater but never attached there. When attachToParent is true the
   * root is added by hand, so parent must then be non-null.
   */
  @h.b0_2
  public static InputTextDialogBinding inflate(@h.b0_2 LayoutInflater inflater,
      @h.c0_2 ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.dialog_input_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @h.b0_2
  public static InputTextDialogBinding bind(@h.b0_2 View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Only the final return leaves this block normally. Any break falls through to the error
    // below, with id naming the first view not found.
    missingId: {
      id = R.id.blackView;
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

      id = R.id.editText;
      AppCompatEditText editText = (AppCompatEditText) d_2.a(rootView, id);
      if (editText == null) {
        break missingId;
      }

      id = R.id.titleLabel;
      AppCompatTextView titleLabel = (AppCompatTextView) d_2.a(rootView, id);
      if (titleLabel == null) {
        break missingId;
      }

      // The root is cast last, so a missing child is reported before a root of the wrong type can
      // raise ClassCastException.
      return new InputTextDialogBinding((FrameLayout) rootView, blackView, buttonCancel, buttonOk,
          contentContainer, editText, titleLabel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
