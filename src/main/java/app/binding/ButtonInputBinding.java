/*
 * Binds a RelativeLayout-rooted layout holding a button and a text input field, exposing both as
 * final fields. The one-argument inflate creates a detached root; the three-argument form may
 * attach it. Both end in bind, which resolves the two children by ID in order and throws if either
 * is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ButtonInputBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final EditText inputField;

  private ButtonInputBinding(@NonNull RelativeLayout rootView, @NonNull Button submitButton,
      @NonNull EditText inputField) {
    this.rootView = rootView;
    this.submitButton = submitButton;
    this.inputField = inputField;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonInputBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent and false produce a root with no layout params from a parent, not added to any
    // view group.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.buttonInputLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonInputBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.submitButton;
      Button submitButton = (Button) ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      id = ResourceIds.inputField;
      EditText inputField = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (inputField == null) {
        break missingId;
      }

      // Reached only when both lookups succeed; the cast requires the given root to be a
      // RelativeLayout, otherwise ClassCastException is thrown instead of the missing-view error.
      return new ButtonInputBinding((RelativeLayout) rootView, submitButton, inputField);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
