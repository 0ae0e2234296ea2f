/*
 * Wraps dialog_point_transfer. Inflate turns the layout into a LinearLayout tree and bind finds
 * the balance text, amount field and two buttons in it, in that order, failing on the first one
 * missing. The class holds only these references: the balance shown, the parsing of the amount and
 * what the buttons do all belong to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * The point transfer sheet: the own balance, the amount to send and its two buttons.
 */
public final class DialogPointTransferBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Shows only what the caller writes; no balance is stored here.
   */
  @NonNull
  public final TextView textCurrentPoint;

  /**
   * The amount arrives as text, and turning it into a number or checking it against the balance is
   * not done in this class.
   */
  @NonNull
  public final EditText editTextPointAmount;

  @NonNull
  public final Button buttonTransfer;

  @NonNull
  public final Button buttonCancel;

  /**
   * Private; bind is the only path that creates an instance, so no field is ever null.
   */
  private DialogPointTransferBinding(@NonNull LinearLayout rootView,
      @NonNull TextView textCurrentPoint, @NonNull EditText editTextPointAmount,
      @NonNull Button buttonTransfer, @NonNull Button buttonCancel) {
    this.rootView = rootView;
    this.textCurrentPoint = textCurrentPoint;
    this.editTextPointAmount = editTextPointAmount;
    this.buttonTransfer = buttonTransfer;
    this.buttonCancel = buttonCancel;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPointTransferBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces a tree with no parent, to be added later by the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPointTransferBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the returned root as this layout's, with parent used only for layout params.
    View root = inflater.inflate(R.layout.dialog_point_transfer, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPointTransferBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets any failed lookup jump straight to the error with id still set.
    missingId: {
      id = R.id.text_current_point;
      TextView textCurrentPoint = ViewBindings.findChildViewById(rootView, id);
      if (textCurrentPoint == null) {
        break missingId;
      }

      id = R.id.edit_text_point_amount;
      EditText editTextPointAmount = ViewBindings.findChildViewById(rootView, id);
      if (editTextPointAmount == null) {
        break missingId;
      }

      id = R.id.button_transfer;
      Button buttonTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonTransfer == null) {
        break missingId;
      }

      id = R.id.button_cancel;
      Button buttonCancel = ViewBindings.findChildViewById(rootView, id);
      if (buttonCancel == null) {
        break missingId;
      }

      // Casting to LinearLayout throws ClassCastException if the layout's root is some other type.
      return new DialogPointTransferBinding((LinearLayout) rootView, textCurrentPoint,
          editTextPointAmount, buttonTransfer, buttonCancel);
    }
    // For a missing cancel button the message ends in a name of the form
    // <package>:id/button_cancel.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
