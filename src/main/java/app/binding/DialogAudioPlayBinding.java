/*
 * Wraps the dialog_audio_play layout. Inflate creates the views and bind fetches the record
 * button, time text and close button under the LinearLayout root, throwing if any is absent. The
 * object only holds references: this class sets no text, images or listeners itself.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * The player of a voice message.
 */
public final class DialogAudioPlayBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView recordButton;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final ImageButton closeButton;

  private DialogAudioPlayBinding(@NonNull LinearLayout rootView, @NonNull ImageView recordButton, @NonNull TextView timeText, @NonNull ImageButton closeButton) {
    this.rootView = rootView;
    this.recordButton = recordButton;
    this.timeText = timeText;
    this.closeButton = closeButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogAudioPlayBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent and no attach, the caller must put getRoot() into a window or container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogAudioPlayBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent, when given, only supplies layout params here; attaching is left to the check below.
    View root = inflater.inflate(R.layout.dialog_audio_play, parent, false);
    if (attachToParent) {
      // parent must not be null when attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogAudioPlayBinding bind(@NonNull View rootView) {
    int id;
    // bind gives no partial result: either all three views exist or it throws.
    missingId: {
      // The lookup order record_button, time_text, close_button decides which id the error names
      // when several are missing.
      id = R.id.record_button;
      ImageView recordButton = ViewBindings.findChildViewById(rootView, id);
      if (recordButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      id = R.id.close_button;
      ImageButton closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      return new DialogAudioPlayBinding((LinearLayout) rootView, recordButton, timeText, closeButton);
    }
    // getResourceName gives the full name, for example <package>:id/close_button for a missing
    // close button.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
