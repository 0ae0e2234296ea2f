/*
 * Binds the album list screen of the media picker: a LinearLayout root and four required children.
 * inflate builds the tree and passes it to bind. bind finds the notice, the pick button, the
 * progress bar and the list in that order. It returns a binding only when all four are present and
 * otherwise throws with the first missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * The album list of the media picker.
 */
public final class ActivityPhotoPickBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView partialNotice;

  /**
   * Typed AppCompatButton, so a plain Button under pick_button fails the assignment in bind with
   * ClassCastException.
   */
  @NonNull
  public final AppCompatButton pickButton;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  private ActivityPhotoPickBinding(@NonNull LinearLayout rootView, @NonNull TextView partialNotice, @NonNull AppCompatButton pickButton, @NonNull ProgressBar progressBar, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.partialNotice = partialNotice;
    this.pickButton = pickButton;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoPickBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoPickBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; attaching needs a non-null parent, or addView
    // throws.
    View root = inflater.inflate(R.layout.activity_photo_pick, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoPickBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The ids here are snake_case while the fields are camelCase, and a missing view is reported
      // by its id name, such as partial_notice.
      id = R.id.partial_notice;
      TextView partialNotice = ViewBindings.findChildViewById(rootView, id);
      if (partialNotice == null) {
        break missingId;
      }

      id = R.id.pick_button;
      AppCompatButton pickButton = ViewBindings.findChildViewById(rootView, id);
      if (pickButton == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityPhotoPickBinding((LinearLayout) rootView, partialNotice, pickButton, progressBar, recyclerView);
    }
    // Only the first absent view is reported, for example <package>:id/progress_bar when the
    // progress bar is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
