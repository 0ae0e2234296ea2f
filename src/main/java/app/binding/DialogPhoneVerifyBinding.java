/*
 * Wraps dialog_phone_verify. Inflate builds the LinearLayout tree and bind looks up the number
 * field, send button, code field, verify button and timer text in that order. All five are public
 * final fields set once by the private constructor, so the code showing the sheet reads and drives
 * them directly; this class holds no countdown, code or verification state of its own.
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
 * The phone check sheet: the number and its send button, the code and its verify button, the countdown.
 */
public final class DialogPhoneVerifyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Holds the number as typed; this class neither reads nor validates it.
   */
  @NonNull
  public final EditText editTextPhoneNumber;

  @NonNull
  public final Button sendButton;

  @NonNull
  public final EditText editTextVerifyCode;

  @NonNull
  public final Button verifyButton;

  /**
   * Shows whatever the caller writes; no timer runs in this class.
   */
  @NonNull
  public final TextView timerText;

  /**
   * Private, so instances come only from bind, which has already checked that every argument
   * exists.
   */
  private DialogPhoneVerifyBinding(@NonNull LinearLayout rootView,
      @NonNull EditText editTextPhoneNumber,
      @NonNull Button sendButton,
      @NonNull EditText editTextVerifyCode,
      @NonNull Button verifyButton,
      @NonNull TextView timerText) {
    this.rootView = rootView;
    this.editTextPhoneNumber = editTextPhoneNumber;
    this.sendButton = sendButton;
    this.editTextVerifyCode = editTextVerifyCode;
    this.verifyButton = verifyButton;
    this.timerText = timerText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater) {
    // Builds the sheet without a parent, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogPhoneVerifyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false here means the inflater returns the sheet's own root, never parent.
    View root = inflater.inflate(R.layout.dialog_phone_verify, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogPhoneVerifyBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id and then searches, so a break carries the missing id to the error below.
    missingId: {
      id = R.id.edit_text_phone_number;
      EditText editTextPhoneNumber = ViewBindings.findChildViewById(rootView, id);
      if (editTextPhoneNumber == null) {
        break missingId;
      }

      id = R.id.send_button;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      id = R.id.edit_text_verify_code;
      EditText editTextVerifyCode = ViewBindings.findChildViewById(rootView, id);
      if (editTextVerifyCode == null) {
        break missingId;
      }

      id = R.id.verify_button;
      Button verifyButton = ViewBindings.findChildViewById(rootView, id);
      if (verifyButton == null) {
        break missingId;
      }

      id = R.id.timer_text;
      TextView timerText = ViewBindings.findChildViewById(rootView, id);
      if (timerText == null) {
        break missingId;
      }

      // The root must be a LinearLayout or this cast throws ClassCastException after all five
      // lookups succeed.
      return new DialogPhoneVerifyBinding((LinearLayout) rootView, editTextPhoneNumber, sendButton, editTextVerifyCode, verifyButton, timerText);
    }
    // If more than one view is missing, only the first in lookup order, starting with
    // edit_text_phone_number, is named.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
