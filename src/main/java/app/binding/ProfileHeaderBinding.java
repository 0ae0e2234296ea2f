/*
 * Binds a header layout whose root is a LinearLayout rather than a RelativeLayout, with a circular
 * image and two AppCompat text views. inflate produces the root and forwards it to bind, which
 * finds the three children in order and throws naming the first missing ID.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import de.hdodenhof.circleimageview.CircleImageView;
import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileHeaderBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ProfileHeaderBinding(@NonNull LinearLayout rootView,
      @NonNull CircleImageView avatarImage, @NonNull AppCompatTextView nameText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // Declared with the LinearLayout type, so callers get the concrete root class without a cast.
    return rootView;
  }

  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent only supplies layout params at this point; attaching is a separate step and requires
    // parent to be non-null.
    View root = inflater.inflate(ResourceIdsPrimary.profileHeaderLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileHeaderBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = ResourceIds.avatarImage;
      CircleImageView avatarImage = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatarImage == null) {
        break missingId;
      }

      id = ResourceIds.headerNameText;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      // subtitleText comes from the shared detailText ID, the same ID used for differently named
      // fields in other bindings here.
      id = ResourceIds.detailText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // Casting to LinearLayout means this bind throws ClassCastException for the RelativeLayout
      // roots that most sibling bindings accept.
      return new ProfileHeaderBinding((LinearLayout) rootView, avatarImage, nameText, subtitleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
