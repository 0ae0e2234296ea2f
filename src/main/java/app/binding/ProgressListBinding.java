/*
 * Binds a layout, inflated from ResourceIdsPrimary.progressList, that holds a linear progress
 * indicator and a list view under a RelativeLayout root. inflate creates the tree and hands its
 * root to bind. bind finds both children by id in that order and throws a NullPointerException
 * naming the first id not found.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import kr.pelvara.common.widget.view.InfiniteRecyclerView;

public final class ProgressListBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final InfiniteRecyclerView listView;

  private ProgressListBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull InfiniteRecyclerView listView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.listView = listView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with attach set to false lets the inflater compute layout params. The
    // explicit addView then attaches only when asked, which needs a non-null parent.
    View root = inflater.inflate(ResourceIdsPrimary.progressList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.progressIndicator;
      LinearProgressIndicator progressIndicator = (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.listView;
      InfiniteRecyclerView listView = (InfiniteRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The root cast comes last, so both child lookups are checked before a wrong root type can
      // surface as a ClassCastException.
      return new ProgressListBinding((RelativeLayout) rootView, progressIndicator, listView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
