/*
 * Binds a form layout under a RelativeLayout root: two buttons, an input field, a LinearLayout and
 * three text views, each exposed as a final field. Callers go through either inflate overload,
 * both of which end in bind, or call bind on a root they already hold. bind resolves the seven
 * children in a fixed order and throws on the first one it cannot find, so a layout edit that
 * removes or renames any of these IDs makes bind fail for every caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class FormInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button primaryButton;

  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final EditText inputField;

  /**
   * A LinearLayout child of the root, a different object from the RelativeLayout returned by
   * getRoot.
   */
  @NonNull
  public final LinearLayout formLayout;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView messageText;

  private FormInputBinding(@NonNull RelativeLayout rootView, @NonNull Button primaryButton,
      @NonNull Button secondaryButton, @NonNull EditText inputField,
      @NonNull LinearLayout formLayout, @NonNull TextView titleText,
      @NonNull TextView subtitleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.inputField = inputField;
    this.formLayout = formLayout;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.messageText = messageText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FormInputBinding inflate(@NonNull LayoutInflater inflater) {
    // Shorthand for a detached root: no parent for layout params and nothing attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FormInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.formInputLayout, parent, false);
    // The view is added only after inflation, so the result of inflate is always the layout root;
    // a true flag with a null parent throws NullPointerException here.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FormInputBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id, searches below rootView for it and breaks out on null. The code after the
    // block turns the last id into a resource name for the message; for example, a missing
    // formLayout yields a message ending in its resource name.
    missingId: {
      id = ResourceIds.primaryButton;
      Button primaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = ResourceIds.secondaryButton;
      Button secondaryButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = ResourceIds.formInputField;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      id = ResourceIds.formLayout;
      LinearLayout formLayout = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (formLayout == null) {
        break missingId;
      }

      id = ResourceIds.formTitleText;
      TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.formSubtitleText;
      TextView subtitleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.formMessageText;
      TextView messageText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      return new FormInputBinding((RelativeLayout) rootView, primaryButton, secondaryButton,
          inputField, formLayout, titleText, subtitleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
