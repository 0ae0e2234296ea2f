/*
 * Binds a layout under a RelativeLayout root holding a circular image and three text views, the
 * last an AppCompat one. inflate creates the layout and forwards its root to bind. bind looks up
 * the four children by ID in order and throws, naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class UserInfoBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView emailText;

  /**
   * Filled from the shared detailText ID, which other bindings here map to fields with other
   * names.
   */
  @NonNull
  public final AppCompatTextView statusText;

  private UserInfoBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatarImage,
      @NonNull TextView nameText, @NonNull TextView emailText,
      @NonNull AppCompatTextView statusText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.emailText = emailText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps the returned view the layout root; a true flag then
    // adds it to parent, which must not be null.
    View root = inflater.inflate(ResourceIdsPrimary.userInfoLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserInfoBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each search, so after a break it names the absent view. With the avatar
    // and name found but no email view, the message ends with the resource name of emailText.
    missingId: {
      id = ResourceIds.avatarImage;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.userNameText;
      TextView nameText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.emailText;
      TextView emailText = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (emailText == null) {
        break missingId;
      }

      id = ResourceIds.detailText;
      AppCompatTextView statusText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // Reached only when all four lookups returned views; the root must be a RelativeLayout.
      return new UserInfoBinding((RelativeLayout) rootView, avatarImage, nameText, emailText,
          statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
