/*
 * Binds an already inflated profile row, whose root is a LinearLayoutCompat, to its avatar and two
 * text views. There is no inflate method, so the caller supplies a view tree built elsewhere and
 * passes its root to bind.
 */
package app.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;

import de.hdodenhof.circleimageview.CircleImageView;

public final class LinearProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private LinearProfileBinding(@NonNull LinearLayoutCompat rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static LinearProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The ids used here are the linear-prefixed ones, not the ResourceIds.avatar or nameText
      // that HomeDetailBinding reads, so this binding needs a layout declaring those ids.
      id = ResourceIds.linearAvatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.linearNameText;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.linearSubtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast only after all three children are found, so a root of another type fails
      // with ClassCastException rather than the missing-view exception.
      return new LinearProfileBinding((LinearLayoutCompat) rootView, avatar, nameText,
          subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
