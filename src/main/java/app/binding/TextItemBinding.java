/*
 * Binds a layout whose root is itself a text view, so no child lookup is needed and textView is
 * the same object as getRoot().
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;

public final class TextItemBinding implements ViewBinding {
  @NonNull
  private final AppCompatTextView rootView;

  @NonNull
  public final AppCompatTextView textView;

  private TextItemBinding(@NonNull final AppCompatTextView rootView,
      @NonNull final AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @Override
  @NonNull
  public AppCompatTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent and leaves the text view unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIdsPrimary.textItem, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextItemBinding bind(@NonNull final View rootView) {
    // With no lookup that could fail, this null check is the only guard before the casts. A
    // non-null root that is not an AppCompatTextView throws ClassCastException at the next line.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    final AppCompatTextView textView = (AppCompatTextView) rootView;

    return new TextItemBinding((AppCompatTextView) rootView, textView);
  }
}
