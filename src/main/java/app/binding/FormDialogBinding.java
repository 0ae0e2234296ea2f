/*
 * Binds the form dialog layout to its confirm and cancel buttons, name and phone inputs, and title
 * and message text views. The inflate overloads load the layout and defer to bind, which checks
 * the six children in the order the constructor takes them and throws on the first one absent. The
 * constructor is private and is reached only after every check passes, so holders of a
 * FormDialogBinding can use each public field without a null test.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormDialogBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatEditText nameInput;

  @NonNull
  public final AppCompatEditText phoneInput;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView messageText;

  private FormDialogBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatButton confirmButton,
      @NonNull final AppCompatButton cancelButton,
      @NonNull final AppCompatEditText nameInput,
      @NonNull final AppCompatEditText phoneInput,
      @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView messageText) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.cancelButton = cancelButton;
    this.nameInput = nameInput;
    this.phoneInput = phoneInput;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormDialogBinding inflate(@NonNull final LayoutInflater inflater) {
    // Same as calling the three-argument form with a null parent and no attaching, so the root is
    // returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormDialogBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Passing parent with attach false gives the root the parent's layout params without adding
    // it. The addView below does the attaching and needs a non-null parent.
    final View root = inflater.inflate(ResourceIdsPrimary.formDialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormDialogBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.confirmButton;
      final AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.cancelButton;
      final AppCompatButton cancelButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = ResourceIds.nameInput;
      final AppCompatEditText nameInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (nameInput == null) {
        break missingId;
      }

      id = ResourceIds.phoneInput;
      final AppCompatEditText phoneInput = (AppCompatEditText) ViewBindings.findChildViewById(rootView, id);
      if (phoneInput == null) {
        break missingId;
      }

      // The title view is found under the dialogTitleText ID, not under titleText.
      id = ResourceIds.dialogTitleText;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.messageText;
      final AppCompatTextView messageText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FormDialogBinding((RelativeLayout) rootView, confirmButton, cancelButton,
          nameInput, phoneInput, titleText,
          messageText);
    }
    // id holds the last ID tried, and getResourceName expands it into the full resource name used
    // in the message. For example, if the name input was found but the phone input was not, id
    // holds phoneInput's ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
