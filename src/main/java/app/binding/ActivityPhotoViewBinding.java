/*
 * Wraps the activity_photo_view layout in a typed holder whose FrameLayout root owns an image view
 * and a text view. Both inflate overloads build the tree and pass it to bind. bind can also be
 * called alone on a root that was inflated elsewhere. Either way bind finds both children by id,
 * and any layout that lacks one of them fails in the same place.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * A photo shown full screen, with the countdown of its timeout.
 */
public final class ActivityPhotoViewBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ImageView photoView;

  @NonNull
  public final TextView countdownText;

  private ActivityPhotoViewBinding(@NonNull FrameLayout rootView, @NonNull ImageView photoView, @NonNull TextView countdownText) {
    this.rootView = rootView;
    this.photoView = photoView;
    this.countdownText = countdownText;
  }

  @NonNull
  @Override
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPhotoViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent only supplies layout parameters here. Attaching is done by hand below, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.activity_photo_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPhotoViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup writes its id first. When a break leaves the block, id still names the first
    // view that was not found.
    missingId: {
      id = R.id.photo_view;
      ImageView photoView = ViewBindings.findChildViewById(rootView, id);
      if (photoView == null) {
        break missingId;
      }

      id = R.id.countdown_text;
      TextView countdownText = ViewBindings.findChildViewById(rootView, id);
      if (countdownText == null) {
        break missingId;
      }

      return new ActivityPhotoViewBinding((FrameLayout) rootView, photoView, countdownText);
    }
    // This is reached only through a break. The numeric id becomes its resource name so the
    // message points at the layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
