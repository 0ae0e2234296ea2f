/*
 * Gives typed access to the five required views of the delete account layout. The inflate
 * overloads build the tree and defer to bind. bind looks the views up in field order and either
 * returns a fully filled binding or throws, naming the first id it could not find. Nothing here
 * reads or changes what the views show.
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
 * Binding for activity_delete_account: the code to re-type, its field, cancel and delete buttons, and a banner slot.
 */
public final class ActivityDeleteAccountBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final EditText editTextMacroCodeCheck;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * Typed LinearLayout, so the layout must put the adLayout id on a LinearLayout, or the
   * assignment in bind fails with ClassCastException.
   */
  @NonNull
  public final LinearLayout adLayout;

  private ActivityDeleteAccountBinding(
      @NonNull LinearLayout rootView,
      @NonNull TextView hintText,
      @NonNull EditText editTextMacroCodeCheck,
      @NonNull Button firstButton,
      @NonNull Button secondButton,
      @NonNull LinearLayout adLayout) {
    this.rootView = rootView;
    this.hintText = hintText;
    this.editTextMacroCodeCheck = editTextMacroCodeCheck;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.adLayout = adLayout;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityDeleteAccountBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated without attaching so that bind always sees the new root and not the parent; when
    // attaching is asked for, addView does it afterwards.
    View root = inflater.inflate(R.layout.activity_delete_account, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityDeleteAccountBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any missing view jump straight to the error path, with id still
    // holding that view's id.
    missingId: {
      id = R.id.hintText;
      TextView hintText = ViewBindings.findChildViewById(rootView, id);
      if (hintText == null) {
        break missingId;
      }

      id = R.id.editTextMacroCodeCheck;
      EditText editTextMacroCodeCheck = ViewBindings.findChildViewById(rootView, id);
      if (editTextMacroCodeCheck == null) {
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

      id = R.id.adLayout;
      LinearLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout; any other type throws ClassCastException here instead of
      // the missing-view error.
      return new ActivityDeleteAccountBinding((LinearLayout) rootView, hintText, editTextMacroCodeCheck, firstButton, secondButton, adLayout);
    }
    // Reports only the first absent view, even when several are missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
