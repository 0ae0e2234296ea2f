/*
 * Binds the flex_layout layout, whose root is a RoundableLayout holding a FlexboxLayout. inflate
 * and inflateAndAttach create the tree and pass its root to bind, and bind can also be used on a
 * tree built elsewhere.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.flexbox.FlexboxLayout;
import com.tistory.zladnrms.roundablelayout.RoundableLayout;

import app.resources.R;

public final class FlexLayoutBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final FlexboxLayout flexLayout;

  private FlexLayoutBinding(@NonNull RoundableLayout rootView, @NonNull FlexboxLayout flexLayout) {
    this.rootView = rootView;
    this.flexLayout = flexLayout;
  }

  @NonNull
  @Override
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FlexLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent, the inflated root gets no layout parameters from a container, and the
    // false flag keeps it detached.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static FlexLayoutBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean enable) {
    View root = inflater.inflate(R.layout.flex_layout, parent, false);
    if (enable) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FlexLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.flex_layout;
      // The search covers the views under rootView, not rootView itself. If no flex_layout child
      // is found, the block is left and the NullPointerException below names that id.
      FlexboxLayout flexLayout = ViewBindings.findChildViewById(rootView, id);
      if (flexLayout == null) {
        break missingId;
      }

      return new FlexLayoutBinding((RoundableLayout) rootView, flexLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
