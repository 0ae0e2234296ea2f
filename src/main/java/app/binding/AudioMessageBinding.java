/*
 * Turns the audio_message layout into a view tree and wraps it. Inflate builds the views and
 * passes the root to bind, which fetches the resend button, sending progress image, time text and
 * play button and keeps them in final fields beside the LinearLayout root. Callers either inflate
 * a fresh row or bind a root they already hold, then reach the children through the public fields.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * A voice message row of one's own.
 */
public final class AudioMessageBinding implements ViewBinding {
  /**
   * getRoot returns this same object, and bind accepts only a root that can be cast to
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resendButton;

  @NonNull
  public final ImageView sendingProgress;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageView playButton;

  private AudioMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView resendButton, @NonNull ImageView sendingProgress, @NonNull TextView timeText, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.sendingProgress = sendingProgress;
    this.timeText = timeText;
    this.playButton = playButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AudioMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent the root's own layout attributes get no LayoutParams, so the row must be
    // added to a container before it is shown.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AudioMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // false lets parent lend layout params without the inflater attaching the view, so the attach
    // below runs at most once and only on request.
    View root = inflater.inflate(R.layout.audio_message, parent, false);
    if (attachToParent) {
      // parent must be non-null whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AudioMessageBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so a break leaves id on the missing view; lookups
    // follow field order and the first miss skips the rest.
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

      id = R.id.play_button;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      return new AudioMessageBinding((LinearLayout) rootView, resendButton, sendingProgress, timeText, playButton);
    }
    // If time_text is absent, the message ends with a resource name of the form
    // <package>:id/time_text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
