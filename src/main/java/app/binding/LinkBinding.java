/*
 * Wraps one link_item row, a LinearLayout holding a single TextView, and builds the binding only
 * after that TextView is found. The layout is link_item, not a name matching the class, so a
 * search for the layout name is how to find this binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * A link row.
 */
public final class LinkBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * The only child view bound; bind fails with a NullPointerException naming link_text if the
   * layout lacks it.
   */
  @NonNull
  public final TextView linkText;

  private LinkBinding(@NonNull LinearLayout rootView, @NonNull TextView linkText) {
    this.rootView = rootView;
    this.linkText = linkText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LinkBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LinkBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false at inflation; parent only contributes layout params. The manual
    // addView below runs when attachToParent is true and then requires a non-null parent.
    View root = inflater.inflate(R.layout.link_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LinkBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // With a single lookup, the block can only be left early because link_text is missing.
      id = R.id.link_text;
      TextView linkText = ViewBindings.findChildViewById(rootView, id);
      if (linkText == null) {
        break missingId;
      }

      return new LinkBinding((LinearLayout) rootView, linkText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
