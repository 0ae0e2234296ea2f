/*
 * Ties the action list layout to typed references for its content layout, action button and list
 * view. Either inflate overload loads the layout and hands the root to bind. bind looks up each
 * child by ID in a fixed order and builds the binding only once all three are found. A missing
 * child raises a NullPointerException naming its resource, and the root must be a RelativeLayout
 * or the final cast fails.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ActionListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat contentLayout;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final RecyclerView listView;

  private ActionListBinding(@NonNull final RelativeLayout rootView,
      @NonNull final LinearLayoutCompat contentLayout, @NonNull final AppCompatButton actionButton,
      @NonNull final RecyclerView listView) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.actionButton = actionButton;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActionListBinding inflate(@NonNull final LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a parent and is returned
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActionListBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The parent is passed only so its layout params are applied, and the explicit addView below
    // does the attaching. When attachToParent is true, parent must not be null.
    final View root = inflater.inflate(ResourceIdsPrimary.actionList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActionListBinding bind(@NonNull final View rootView) {
    int id;
    // Each step stores the ID before looking it up, so a break leaves id naming the view that was
    // not found. For example, if the first two lookups succeed, id holds the list view's ID.
    missingId: {
      id = ResourceIds.contentLayout;
      final LinearLayoutCompat contentLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      final AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.actionListView;
      final RecyclerView listView = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      return new ActionListBinding((RelativeLayout) rootView, contentLayout, actionButton,
          listView);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
