/*
 * Binds a layout whose RelativeLayout root contains a LinearLayoutCompat button group and a
 * RecyclerView, exposing both. Either inflate overload produces the root and delegates to bind.
 * bind looks up the group first and then the list, throwing with the resource name of whichever is
 * missing first.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListContainerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat buttonGroup;

  @NonNull
  public final RecyclerView recyclerView;

  private ListContainerBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat buttonGroup, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.buttonGroup = buttonGroup;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attach: the root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListContainerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.listContainerLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListContainerBinding bind(@NonNull View rootView) {
    int id;
    // If both views are missing, the message names buttonGroup only, because its lookup runs first
    // and breaks out before recyclerView is searched.
    missingId: {
      id = ResourceIds.buttonGroup;
      LinearLayoutCompat buttonGroup = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (buttonGroup == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Both children are known non-null here; the root must be a RelativeLayout or the cast
      // throws.
      return new ListContainerBinding((RelativeLayout) rootView, buttonGroup, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
