/*
 * Binds the card screen, whose root is a FrameLayout, and five required children. inflate builds
 * the tree and passes it to bind. bind looks up the ad area, counter, list, progress bar and
 * button in that order. It returns the binding only when all are found and otherwise throws with
 * the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import kr.pelvara.common.widget.view.InfiniteRecyclerView;

import app.resources.R;

/**
 * Binds activity_galla_ren: the ad banner area, the countdown to the next card, the card list, its
 * loading indicator and the button for more cards.
 */
public final class ActivityGallaRenBinding implements ViewBinding {
  /**
   * Typed FrameLayout, matching the cast bind applies to the root.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final TextView counter;

  /**
   * Typed to the list class from the imported widget package, so a plain RecyclerView under id
   * list fails the assignment in bind with ClassCastException.
   */
  @NonNull
  public final InfiniteRecyclerView list;

  /**
   * Typed ProgressBar, so bind requires a ProgressBar under the emptyLayout id.
   */
  @NonNull
  public final ProgressBar emptyLayout;

  @NonNull
  public final FloatingActionButton fab;

  private ActivityGallaRenBinding(@NonNull FrameLayout rootView, @NonNull FrameLayout adLayout, @NonNull TextView counter, @NonNull InfiniteRecyclerView list, @NonNull ProgressBar emptyLayout, @NonNull FloatingActionButton fab) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.counter = counter;
    this.list = list;
    this.emptyLayout = emptyLayout;
    this.fab = fab;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGallaRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGallaRenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; a true attachToParent with a null parent throws at
    // addView.
    View root = inflater.inflate(R.layout.activity_galla_ren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGallaRenBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.counter;
      TextView counter = ViewBindings.findChildViewById(rootView, id);
      if (counter == null) {
        break missingId;
      }

      id = R.id.list;
      InfiniteRecyclerView list = ViewBindings.findChildViewById(rootView, id);
      if (list == null) {
        break missingId;
      }

      id = R.id.emptyLayout;
      ProgressBar emptyLayout = ViewBindings.findChildViewById(rootView, id);
      if (emptyLayout == null) {
        break missingId;
      }

      id = R.id.fab;
      FloatingActionButton fab = ViewBindings.findChildViewById(rootView, id);
      if (fab == null) {
        break missingId;
      }

      // The root must be a FrameLayout, or this cast throws ClassCastException.
      return new ActivityGallaRenBinding((FrameLayout) rootView, adLayout, counter, list, emptyLayout, fab);
    }
    // getResourceName yields the package:id/entry form, for example <package>:id/counter when the
    // counter is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
