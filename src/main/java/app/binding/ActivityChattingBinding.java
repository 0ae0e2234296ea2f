/*
 * Binds the chat layout, whose root is itself the drawer, and hands the included content to its
 * own nested binding. inflate builds the tree and passes it to bind. bind casts the root and
 * requires home_content before binding it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * The chat screen: a drawer around the included chat content.
 */
public final class ActivityChattingBinding implements ViewBinding {
  @NonNull
  private final DrawerLayout rootView;

  /**
   * Same object as rootView, because bind passes the cast root for both arguments.
   */
  @NonNull
  public final DrawerLayout drawerLayout;

  /**
   * Nested binding over the included view with id home_content.
   */
  @NonNull
  public final HomeContentBinding homeContent;

  private ActivityChattingBinding(@NonNull DrawerLayout rootView,
      @NonNull DrawerLayout drawerLayout, @NonNull HomeContentBinding homeContent) {
    this.rootView = rootView;
    this.drawerLayout = drawerLayout;
    this.homeContent = homeContent;
  }

  @NonNull
  @Override
  public DrawerLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityChattingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout parameters here; a true attachToParent with a null parent throws
    // at addView.
    View root = inflater.inflate(R.layout.activity_chatting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityChattingBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // This cast runs before any lookup, so a root that is not a DrawerLayout throws
      // ClassCastException rather than the missing-view error.
      DrawerLayout drawerLayout = (DrawerLayout) rootView;

      id = R.id.home_content;
      View homeContent = ViewBindings.findChildViewById(rootView, id);
      if (homeContent == null) {
        break missingId;
      }
      // The nested bind runs on the found view, and any exception it throws passes out of this
      // method unchanged.
      HomeContentBinding binding_homeContent = HomeContentBinding.bind(homeContent);

      return new ActivityChattingBinding((DrawerLayout) rootView, drawerLayout,
          binding_homeContent);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
