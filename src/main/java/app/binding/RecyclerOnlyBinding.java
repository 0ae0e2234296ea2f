/*
 * Binds the recycler_only layout: a RoundableLayout root whose single required child is a
 * RecyclerView with id dialog_recycler_view. inflate and inflateAndAttach create the tree and pass
 * its root to bind, which returns the binding or throws naming the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tistory.zladnrms.roundablelayout.RoundableLayout;

import app.resources.R;

public final class RecyclerOnlyBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private RecyclerOnlyBinding(@NonNull RoundableLayout rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RecyclerOnlyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static RecyclerOnlyBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean enable) {
    // The inflater does not attach the view here; parent only shapes the layout parameters. The
    // view joins parent only when enable is true, and parent must then be non-null.
    View root = inflater.inflate(R.layout.recycler_only, parent, false);
    if (enable) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RecyclerOnlyBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.dialog_recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RoundableLayout.
      return new RecyclerOnlyBinding((RoundableLayout) rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
