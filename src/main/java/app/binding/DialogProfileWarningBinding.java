/*
 * Turns dialog_profile_warning into a view tree and wraps it. Either inflate builds the views and
 * passes the root on, or a caller with an existing root calls bind directly. bind then collects
 * the button, check box and label into final fields, so later code reaches them without searching.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds the dialog_profile_warning layout: a RelativeLayout root with a button, a check box and
 * label, all three required by bind.
 */
public final class DialogProfileWarningBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * An AppCompatButton; this class attaches no click listener to it.
   */
  @NonNull
  public final AppCompatButton button;

  /**
   * The checked state is never read or stored here; callers query checkBox themselves.
   */
  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView label;

  private DialogProfileWarningBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatButton button,
      @NonNull AppCompatCheckBox checkBox, @NonNull AppCompatTextView label) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.label = label;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileWarningBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives an unattached root with no parent layout params, for the caller to place.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileWarningBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater returning this layout's root instead of parent, while parent still
    // supplies the layout params.
    View root = inflater.inflate(R.layout.dialog_profile_warning, parent, false);
    // Requires a non-null parent when true, or addView throws NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileWarningBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found.
    int id;
    missingId: {
      // Lookup order is button, checkBox, label, so with several views missing the error names the
      // earliest.
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.checkBox;
      AppCompatCheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.label;
      AppCompatTextView label = ViewBindings.findChildViewById(rootView, id);
      if (label == null) {
        break missingId;
      }

      // rootView must be a RelativeLayout; this cast runs only after all three lookups succeed.
      return new DialogProfileWarningBinding((RelativeLayout) rootView, button, checkBox, label);
    }
    // Names the first id, in lookup order, not found below rootView.
    String missingId = rootView.getResources().getResourceName(id);
    // The failure surfaces as a NullPointerException carrying the resource name, e.g. one ending
    // in :id/checkBox.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
