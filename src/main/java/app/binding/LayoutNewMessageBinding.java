/*
 * Binds layout_new_message, the preview of another user's message with an avatar, nickname and
 * message text under a LinearLayout root. inflate creates the view and hands it to bind. bind
 * resolves image_avatar, text_nickname and text_message in that order and throws on the first that
 * is absent. The binding only holds the views; the code using it fills in their contents and
 * decides when the preview is shown.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.R;

/**
 * The preview of a new message from the other user, shown over a room scrolled up.
 */
public final class LayoutNewMessageBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must declare that class
   * for image_avatar.
   */
  @NonNull
  public final CircleImageView imageAvatar;

  @NonNull
  public final TextView textNickname;

  @NonNull
  public final TextView textMessage;

  private LayoutNewMessageBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView imageAvatar, @NonNull TextView textNickname,
      @NonNull TextView textMessage) {
    this.rootView = rootView;
    this.imageAvatar = imageAvatar;
    this.textNickname = textNickname;
    this.textMessage = textMessage;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutNewMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LayoutNewMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach false so parent only sets layout params, then adds the view itself when
    // attachToParent is true. That path needs a non-null parent.
    View root = inflater.inflate(R.layout.layout_new_message, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LayoutNewMessageBinding bind(@NonNull View rootView) {
    int id;
    // A missing text_nickname breaks out here with id = R.id.text_nickname, and text_message is
    // not checked.
    missingId: {
      id = R.id.image_avatar;
      CircleImageView imageAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageAvatar == null) {
        break missingId;
      }

      id = R.id.text_nickname;
      TextView textNickname = ViewBindings.findChildViewById(rootView, id);
      if (textNickname == null) {
        break missingId;
      }

      id = R.id.text_message;
      TextView textMessage = ViewBindings.findChildViewById(rootView, id);
      if (textMessage == null) {
        break missingId;
      }

      return new LayoutNewMessageBinding((LinearLayout) rootView, imageAvatar, textNickname,
          textMessage);
    }
    // getResourceName turns the failing id into its package:id/name form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
