/*
 * Binds the file_message layout, exposing a row's resend and sending-progress images, its time
 * text and a fileView TextView. Every path to an instance goes through bind, which finds the four
 * ids under the root and throws if any is absent. PhotoMessageBinding binds the same ids
 * resend_button, sending_progress and time_text, so both rows expose matching status views.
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
 * A face talk invitation row of one's own.
 */
public final class FileMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resendButton;

  @NonNull
  public final ImageView sendingProgress;

  @NonNull
  public final TextView timeText;

  /**
   * fileView is a TextView rather than an image view, so the file is shown in this row as text.
   */
  @NonNull
  public final TextView fileView;

  private FileMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView resendButton, @NonNull ImageView sendingProgress, @NonNull TextView timeText, @NonNull TextView fileView) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.sendingProgress = sendingProgress;
    this.timeText = timeText;
    this.fileView = fileView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FileMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FileMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Always inflates with attach false, using parent only for layout params, then adds the row
    // itself when asked. attachToParent true therefore needs a non-null parent.
    View root = inflater.inflate(R.layout.file_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FileMessageBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run resend_button, sending_progress, time_text, file_view. A null at any step jumps
    // past the constructor with id naming that view.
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

      id = R.id.file_view;
      TextView fileView = ViewBindings.findChildViewById(rootView, id);
      if (fileView == null) {
        break missingId;
      }

      return new FileMessageBinding((LinearLayout) rootView, resendButton, sendingProgress, timeText, fileView);
    }
    // Built from the failing id's resource name, so a layout edit that drops or renames one of
    // these ids shows up here the first time the row is bound.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
