/*
 * Binds message_row: a circular avatar, nickname, time and content TextViews, and an ImageButton,
 * all under a LinearLayout root. inflate builds the row and passes it to bind. bind looks up the
 * five ids in field order and throws a NullPointerException naming the first one missing. The ids
 * mix naming styles, with moreButton in camelCase and the rest single words, so each must match
 * the layout exactly.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.R;

/**
 * Binds message_row: one received message with its sender's avatar and name, the time and a button
 * for the sender's profile.
 */
public final class MessageRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * Must be a CircleImageView in the layout, since the lookup result is assigned to that type.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView time;

  @NonNull
  public final TextView content;

  /**
   * An ImageButton with its own id; bind fails if the row has no view with id moreButton.
   */
  @NonNull
  public final ImageButton moreButton;

  private MessageRowBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar, @NonNull TextView nickname, @NonNull TextView time, @NonNull TextView content, @NonNull ImageButton moreButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.time = time;
    this.content = content;
    this.moreButton = moreButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MessageRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MessageRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Parent is passed only for layout params; attach is false, and the addView below does any
    // attaching. attachToParent true with a null parent throws there.
    View root = inflater.inflate(R.layout.message_row, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MessageRowBinding bind(@NonNull View rootView) {
    int id;
    // Each null lookup breaks out with id naming that view. If time is missing, id = R.id.time,
    // and content and moreButton are never checked.
    missingId: {
      id = R.id.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = R.id.nickname;
      TextView nickname = ViewBindings.findChildViewById(rootView, id);
      if (nickname == null) {
        break missingId;
      }

      id = R.id.time;
      TextView time = ViewBindings.findChildViewById(rootView, id);
      if (time == null) {
        break missingId;
      }

      id = R.id.content;
      TextView content = ViewBindings.findChildViewById(rootView, id);
      if (content == null) {
        break missingId;
      }

      id = R.id.moreButton;
      ImageButton moreButton = ViewBindings.findChildViewById(rootView, id);
      if (moreButton == null) {
        break missingId;
      }

      return new MessageRowBinding((LinearLayout) rootView, avatar, nickname, time, content, moreButton);
    }
    // The reported name is the package:id/name form of the first missing id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
