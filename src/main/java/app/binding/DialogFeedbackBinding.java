/*
 * Wraps dialog_feedback. Inflate turns the layout into a LinearLayout tree and bind collects the
 * text field and two buttons from it. The buttons are known here only by position, firstButton and
 * secondButton, and nothing in this class assigns them a role, so their meaning comes from the
 * layout and from the code that sets their listeners.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * Binding for dialog_feedback: the feedback field with cancel and send buttons.
 */
public final class DialogFeedbackBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds what the user types; this class never reads, checks or clears it.
   */
  @NonNull
  public final EditText editTextFeedback;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  private DialogFeedbackBinding(@NonNull LinearLayout rootView, @NonNull EditText editTextFeedback, @NonNull Button firstButton, @NonNull Button secondButton) {
    this.rootView = rootView;
    this.editTextFeedback = editTextFeedback;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater) {
    // Returns an unattached tree whose root has no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFeedbackBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false stops the inflater from attaching, so the root returned is this layout's and not
    // parent.
    View root = inflater.inflate(R.layout.dialog_feedback, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null and attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFeedbackBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the lookup in progress so the code after the block can name the view that was
    // missing.
    missingId: {
      id = R.id.editTextFeedback;
      EditText editTextFeedback = ViewBindings.findChildViewById(rootView, id);
      if (editTextFeedback == null) {
        break missingId;
      }

      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      return new DialogFeedbackBinding((LinearLayout) rootView, editTextFeedback, firstButton, secondButton);
    }
    // Runs only when a lookup broke out of the block; the exception names the first missing id in
    // lookup order.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
