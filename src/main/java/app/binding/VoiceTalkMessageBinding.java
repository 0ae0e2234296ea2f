/*
 * Wraps the voice_talk_message row, exposing its resend button, status icon, read icon and
 * permission button. inflate builds the tree, optionally attaches it, and passes it to bind. bind
 * finds the four children in order and throws with the first missing id's resource name instead of
 * returning a binding with null fields.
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
 * A voice talk invitation row of one's own.
 */
public final class VoiceTalkMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView resendButton;

  @NonNull
  public final ImageView statusIcon;

  @NonNull
  public final ImageView readIcon;

  /**
   * Typed as a TextView, so a view of another kind under permission_button makes bind throw
   * ClassCastException.
   */
  @NonNull
  public final TextView permissionButton;

  private VoiceTalkMessageBinding(@NonNull LinearLayout rootView, @NonNull ImageView resendButton, @NonNull ImageView statusIcon, @NonNull ImageView readIcon, @NonNull TextView permissionButton) {
    this.rootView = rootView;
    this.resendButton = resendButton;
    this.statusIcon = statusIcon;
    this.readIcon = readIcon;
    this.permissionButton = permissionButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VoiceTalkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VoiceTalkMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout params while inflate still
    // returns the row.
    View root = inflater.inflate(R.layout.voice_talk_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VoiceTalkMessageBinding bind(@NonNull View rootView) {
    int id;
    // id tracks the current lookup, so a break reports exactly that view. If status_icon is
    // missing, resend_button was already found and read_icon is never searched.
    missingId: {
      id = R.id.resend_button;
      ImageView resendButton = ViewBindings.findChildViewById(rootView, id);
      if (resendButton == null) {
        break missingId;
      }

      id = R.id.status_icon;
      ImageView statusIcon = ViewBindings.findChildViewById(rootView, id);
      if (statusIcon == null) {
        break missingId;
      }

      id = R.id.read_icon;
      ImageView readIcon = ViewBindings.findChildViewById(rootView, id);
      if (readIcon == null) {
        break missingId;
      }

      id = R.id.permission_button;
      TextView permissionButton = ViewBindings.findChildViewById(rootView, id);
      if (permissionButton == null) {
        break missingId;
      }

      // The root cast is unchecked, so a root that is not a LinearLayout throws ClassCastException
      // here.
      return new VoiceTalkMessageBinding((LinearLayout) rootView, resendButton, statusIcon, readIcon, permissionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
