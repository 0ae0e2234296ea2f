/*
 * Binds a list screen whose RelativeLayout root holds a recycler list, an empty-state text, a
 * switch, a floating add button and an inner RelativeLayout container. Both inflate overloads
 * finish in bind, which resolves each child by ID and throws naming the first missing one, so a
 * constructed binding has every field non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ListScreenBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FloatingActionButton addButton;

  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final SwitchCompat toggle;

  private ListScreenBinding(@NonNull RelativeLayout rootView,
      @NonNull FloatingActionButton addButton, @NonNull RelativeLayout container,
      @NonNull TextView emptyText, @NonNull RecyclerView recyclerView,
      @NonNull SwitchCompat toggle) {
    this.rootView = rootView;
    this.addButton = addButton;
    this.container = container;
    this.emptyText = emptyText;
    this.recyclerView = recyclerView;
    this.toggle = toggle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, the root comes back detached and without layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ListScreenBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // With attach false, the inflater returns the screen's own root, not parent. If attachToParent
    // is true, parent must then be non-null.
    View root = inflater.inflate(ResourceIdsPrimary.listScreen, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListScreenBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = ResourceIds.addButton;
      FloatingActionButton addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      // container is a separate child found by its own ID. findChildViewById searches beneath
      // rootView, so the root itself would not be returned here.
      id = ResourceIds.container;
      RelativeLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = ResourceIds.toggle;
      SwitchCompat toggle = ViewBindings.findChildViewById(rootView, id);
      if (toggle == null) {
        break missingId;
      }

      // emptyText is checked last although it is declared earlier. Order only decides which ID a
      // failure names: with toggle and emptyText both absent, the message names toggle.
      id = ResourceIds.emptyText;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // Throws ClassCastException if rootView is not a RelativeLayout, even when every child was
      // found.
      return new ListScreenBinding((RelativeLayout) rootView, addButton, container, emptyText,
          recyclerView, toggle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
