/*
 * Wraps the video_message row, holding its resend button, sending progress icon, time, thumbnail
 * container and thumbnail image. inflate produces the tree, and bind resolves the five children in
 * declaration order, building the object only when all are present. A missing child ends bind with
 * an exception naming that id, so callers never see null fields.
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
 * A video row of one's own.
 */
public final class VideoMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resendButton;

  @NonNull
  public final ImageView sendingProgress;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final FrameLayout thumbnailContainer;

  @NonNull
  public final ImageView thumbnailView;

  private VideoMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView resendButton, @NonNull ImageView sendingProgress, @NonNull TextView timeText, @NonNull FrameLayout thumbnailContainer, @NonNull ImageView thumbnailView) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.sendingProgress = sendingProgress;
    this.timeText = timeText;
    this.thumbnailContainer = thumbnailContainer;
    this.thumbnailView = thumbnailView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // attachToRoot is false, so the result is the row itself; the parent, if any, only shapes its
    // layout params.
    View root = inflater.inflate(R.layout.video_message, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true, or this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoMessageBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets any failed lookup jump straight to the error path, with id naming
    // that lookup. For example, a missing thumbnail_view, checked last, is reported only after the
    // other four were found.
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

      id = R.id.thumbnail_container;
      FrameLayout thumbnailContainer = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailContainer == null) {
        break missingId;
      }

      id = R.id.thumbnail_view;
      ImageView thumbnailView = ViewBindings.findChildViewById(rootView, id);
      if (thumbnailView == null) {
        break missingId;
      }

      return new VideoMessageBinding((LinearLayout) rootView, resendButton, sendingProgress, timeText, thumbnailContainer, thumbnailView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
