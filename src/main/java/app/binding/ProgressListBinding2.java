/*
 * Binds the progress list layout to a linear progress indicator and an InfiniteRecyclerView under
 * a RelativeLayout root. Only the three-argument inflate is offered; it inflates the layout and
 * hands the root to bind. bind checks the indicator first and the list second before building the
 * binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.progressindicator.LinearProgressIndicator;

import kr.pelvara.common.widget.view.InfiniteRecyclerView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProgressListBinding2 implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final InfiniteRecyclerView recyclerView;

  private ProgressListBinding2(@NonNull final RelativeLayout rootView,
      @NonNull final LinearProgressIndicator progressIndicator,
      @NonNull final InfiniteRecyclerView recyclerView) {
    this.rootView = rootView;
    this.progressIndicator = progressIndicator;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProgressListBinding2 inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // The root takes layout params from parent but is added to it only when attachToParent is
    // true, and in that case parent must not be null.
    final View root = inflater.inflate(ResourceIdsPrimary.progressList, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProgressListBinding2 bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.progressIndicator;
      final LinearProgressIndicator progressIndicator =
          (LinearProgressIndicator) ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = ResourceIds.recyclerView;
      // The view under this ID is cast to InfiniteRecyclerView. A view of another type there makes
      // the cast throw ClassCastException instead of giving the missing-view message.
      final InfiniteRecyclerView recyclerView = (InfiniteRecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      return new ProgressListBinding2((RelativeLayout) rootView, progressIndicator, recyclerView);
    }
    // id is the ID of the first lookup that returned null, turned here into its full resource
    // name.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
