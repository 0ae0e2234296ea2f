/*
 * Binds a layout from ResourceIdsPrimary.singleText whose LinearLayoutCompat root also serves as
 * contentLayout, and resolves one caption text view beneath it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class SingleTextBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatTextView captionText;

  private SingleTextBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull LinearLayoutCompat contentLayout, @NonNull AppCompatTextView captionText) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.captionText = captionText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static SingleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent must be non-null when attachToParent is true, since addView is then called on it.
    View root = inflater.inflate(ResourceIdsPrimary.singleText, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SingleTextBinding bind(@NonNull View rootView) {
    // The root is cast before the caption lookup, so a root of another type throws
    // ClassCastException even when the caption exists. With a single required view, no labelled
    // block is needed.
    LinearLayoutCompat contentLayout = (LinearLayoutCompat) rootView;
    int id = ResourceIds.captionText;
    AppCompatTextView captionText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
    if (captionText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    // contentLayout is passed as both rootView and contentLayout, so getRoot() and the
    // contentLayout field return the same view.
    return new SingleTextBinding(contentLayout, contentLayout, captionText);
  }
}
