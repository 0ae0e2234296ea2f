/*
 * Binds the simple card layout to a button, a title text and a description text under a
 * RelativeLayout root. Both inflate overloads end in bind, which looks up the three children in
 * order and throws a NullPointerException naming the first missing ID. The fields use the plain
 * platform Button and TextView types, so the casts accept any subclass, AppCompat variants
 * included.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SimpleCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Button button;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView descriptionText;

  private SimpleCardBinding(@NonNull final RelativeLayout rootView,
      @NonNull final Button button, @NonNull final TextView titleText,
      @NonNull final TextView descriptionText) {
    this.rootView = rootView;
    this.button = button;
    this.titleText = titleText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SimpleCardBinding inflate(@NonNull final LayoutInflater inflater) {
    // Equivalent to the three-argument form with no parent and no attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SimpleCardBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent only supplies layout params here. addView below attaches the root when asked and
    // needs parent to be non-null.
    final View root = inflater.inflate(ResourceIdsPrimary.simpleCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SimpleCardBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.cardButton;
      final Button button = (Button) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      // The titleText field is filled from the view with the headerText ID, so that is the ID
      // under which a missing title is reported.
      id = ResourceIds.headerText;
      final TextView titleText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.descriptionText;
      final TextView descriptionText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      return new SimpleCardBinding((RelativeLayout) rootView, button, titleText, descriptionText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
