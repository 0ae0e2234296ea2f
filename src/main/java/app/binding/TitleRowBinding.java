/*
 * Binds a row whose LinearLayoutCompat root holds one title text. inflate needs a parent and ends
 * in bind, which throws naming the ID if the text view is absent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TitleRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final AppCompatTextView titleText;

  private TitleRowBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach false so that the inflater returns the row root, not parent.
    View root = inflater.inflate(ResourceIdsPrimary.titleRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleRowBinding bind(@NonNull View rootView) {
    // The titleText field is found under ResourceIds.headerText, so the two names differ.
    int id = ResourceIds.headerText;
    AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
    if (titleText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // Throws ClassCastException if the root is not a LinearLayoutCompat.
    return new TitleRowBinding((LinearLayoutCompat) rootView, titleText);
  }
}
