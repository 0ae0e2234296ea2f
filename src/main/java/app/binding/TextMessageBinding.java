/*
 * Wraps the text_message row, exposing its resend button, sending progress icon, time and message
 * text as fields. inflate builds the view tree and passes it to bind, which resolves the four
 * children in a fixed order. bind either returns a fully populated binding or throws, naming the
 * first id it could not find.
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
 * A text row of one's own.
 */
public final class TextMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resendButton;

  @NonNull
  public final ImageView sendingProgress;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final TextView messageText;

  private TextMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView resendButton, @NonNull ImageView sendingProgress, @NonNull TextView timeText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.sendingProgress = sendingProgress;
    this.timeText = timeText;
    this.messageText = messageText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TextMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the row gets no parent-made layout params and stays detached until someone
    // adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TextMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.text_message, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent; with a null parent this call throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TextMessageBinding bind(@NonNull View rootView) {
    int id;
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

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The root is cast without a check, so bind accepts only a view tree whose root is a
      // LinearLayout; any other root throws ClassCastException.
      return new TextMessageBinding((LinearLayout) rootView, resendButton, sendingProgress, timeText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Failure is reported as a NullPointerException that carries the resource name from
    // getResourceName, not the raw integer id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
