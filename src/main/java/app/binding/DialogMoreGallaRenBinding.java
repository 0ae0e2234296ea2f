/*
 * Wraps dialog_more_galla_ren. Inflate creates a LinearLayout tree and bind fills the description
 * text, generate button and charge text from it, failing on the first child that is missing. The
 * two texts are plain TextViews, so the words they show and any click handling on textCharge are
 * set by the caller, not here.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * Binds dialog_more_galla_ren: the price of one more dating card against the points held, the
 * button that makes it and the link to charge points.
 */
public final class DialogMoreGallaRenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Text is filled in by the caller; this class never formats the price or the points.
   */
  @NonNull
  public final TextView textDescription;

  @NonNull
  public final Button buttonGenerate;

  /**
   * A TextView rather than a Button, so it reacts to taps only if the caller gives it a listener.
   */
  @NonNull
  public final TextView textCharge;

  private DialogMoreGallaRenBinding(@NonNull LinearLayout rootView, @NonNull TextView textDescription, @NonNull Button buttonGenerate, @NonNull TextView textCharge) {
    this.rootView = rootView;
    this.textDescription = textDescription;
    this.buttonGenerate = buttonGenerate;
    this.textCharge = textCharge;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogMoreGallaRenBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument form with no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogMoreGallaRenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent may be null here; with false nothing is attached during inflation.
    View root = inflater.inflate(R.layout.dialog_more_galla_ren, parent, false);
    if (attachToParent) {
      // Requires a non-null parent when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogMoreGallaRenBinding bind(@NonNull View rootView) {
    int id;
    // Breaking out of the block skips the constructor with id left on the view not found.
    missingId: {
      id = R.id.textDescription;
      TextView textDescription = ViewBindings.findChildViewById(rootView, id);
      if (textDescription == null) {
        break missingId;
      }

      id = R.id.buttonGenerate;
      Button buttonGenerate = ViewBindings.findChildViewById(rootView, id);
      if (buttonGenerate == null) {
        break missingId;
      }

      id = R.id.textCharge;
      TextView textCharge = ViewBindings.findChildViewById(rootView, id);
      if (textCharge == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout, only once all three children
      // were found.
      return new DialogMoreGallaRenBinding((LinearLayout) rootView, textDescription, buttonGenerate, textCharge);
    }
    // Example message for a missing charge text: "Missing required view with ID:
    // <package>:id/textCharge".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
