/*
 * Gives typed access to one text view in the status text layout. The only inflate overload takes a
 * parent and an attach flag and passes the root to bind. bind fails with a NullPointerException
 * naming the ID if the text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a single status text view inside a LinearLayout root, which getRoot() returns.
 */
public final class StatusTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView textView;

  private StatusTextBinding(@NonNull final LinearLayout rootView,
      @NonNull final TextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static StatusTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root is attached only through addView when attachToParent is true, and that case needs a
    // non-null parent.
    final View root = inflater.inflate(ResourceIdsPrimary.statusText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static StatusTextBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.statusTextView;
      final TextView textView = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // The LinearLayout cast runs after the lookup, so a root of another type gives
      // ClassCastException rather than the missing-view message.
      return new StatusTextBinding((LinearLayout) rootView, textView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
