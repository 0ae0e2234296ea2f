/*
 * Binds photo_message, a row with resend and sending-progress images, a time text, and a
 * FrameLayout container holding the photo ImageView and a badge TextView. Both inflate overloads
 * delegate to bind. bind resolves six ids under the LinearLayout root in order and throws on the
 * first one absent. FileMessageBinding binds the same resend_button, sending_progress and
 * time_text ids, so both rows offer the same status views.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * A photo row of one's own.
 */
public final class PhotoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resendButton;

  @NonNull
  public final ImageView sendingProgress;

  @NonNull
  public final TextView timeText;

  /**
   * The container and the views inside it are separate lookups from the root, so image_container,
   * image_view and badge_view must all exist.
   */
  @NonNull
  public final FrameLayout imageContainer;

  @NonNull
  public final ImageView imageView;

  /**
   * badgeView is a TextView bound next to the photo; its text and visibility are set by the code
   * holding the binding.
   */
  @NonNull
  public final TextView badgeView;

  private PhotoMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView resendButton, @NonNull ImageView sendingProgress, @NonNull TextView timeText, @NonNull FrameLayout imageContainer, @NonNull ImageView imageView, @NonNull TextView badgeView) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.sendingProgress = sendingProgress;
    this.timeText = timeText;
    this.imageContainer = imageContainer;
    this.imageView = imageView;
    this.badgeView = badgeView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PhotoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PhotoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates unattached, so parent only supplies layout params. The addView below
    // attaches the row when requested and then needs a non-null parent.
    View root = inflater.inflate(R.layout.photo_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PhotoMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups go resend_button, sending_progress, time_text, image_container, image_view,
    // badge_view. With image_view missing, id holds R.id.image_view and badge_view is skipped.
    missingId: {
      id = R.id.resend_button;
      ImageView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.sending_progress;
      ImageView sendingProgress = ViewBindings.findChildViewById(rootView, id);
      if (sendingProgress == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.image_container;
      FrameLayout imageContainer = ViewBindings.findChildViewById(rootView, id);
      if (imageContainer == null) {
        break missingId;
      }

      id = R.id.image_view;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.badge_view;
      TextView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      return new PhotoMessageBinding((LinearLayout) rootView, resendButton, sendingProgress, timeText, imageContainer, imageView, badgeView);
    }
    // The exception message names the full resource name of the id that failed, so a layout change
    // that drops one of these six views shows here at bind time.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
