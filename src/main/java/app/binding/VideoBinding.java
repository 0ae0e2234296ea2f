/*
 * Wraps the video_item row of six child views: avatar, name, a FrameLayout container, thumbnail,
 * avatar button and time. Both inflate overloads funnel into bind, which checks the children in
 * that same order and returns a binding only when every one is found. Otherwise it throws with the
 * resource name of the first id that failed, so no partly filled binding is ever returned.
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

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.R;

/**
 * A video row of the other side.
 */
public final class VideoBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  /**
   * Because bind assigns the lookup to a FrameLayout variable, a view of another type under this
   * id throws ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout container;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final ImageView avatarButton;

  @NonNull
  public final TextView timeText;

  private VideoBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage, @NonNull TextView nameText, @NonNull FrameLayout container, @NonNull ImageView thumbnail, @NonNull ImageView avatarButton, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.container = container;
    this.thumbnail = thumbnail;
    this.avatarButton = avatarButton;
    this.timeText = timeText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and false, so the returned row is unattached and has no parent
    // layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    View root = inflater.inflate(R.layout.video_item, parent, false);
    // The row is added after inflation so that the method can still return the row rather than the
    // parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.avatar_image;
      CircleImageView avatarImage = ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = R.id.name_text;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      // thumbnail is looked up after container, so if both are missing only container is named in
      // the error.
      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.avatar_button;
      ImageView avatarButton = ViewBindings.findChildViewById(rootView, id);
      if (avatarButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new VideoBinding((LinearLayout) rootView, avatarImage, nameText, container, thumbnail, avatarButton, timeText);
    }
    // Reached only through a break, with id still set to the lookup that failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
