/*
 * Binds a profile card: a RelativeLayout root with a circular avatar, name, subtitle and badge
 * texts, and an image used as a play button. inflate parses the layout into a caller-supplied
 * parent and passes the root to bind. bind checks the five child IDs in order and throws on the
 * first missing one, so a returned binding never holds a null view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final AppCompatTextView badgeText;

  @NonNull
  public final ImageView playButton;

  private ProfileCardBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView nameText, @NonNull TextView subtitleText,
      @NonNull AppCompatTextView badgeText, @NonNull ImageView playButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.badgeText = badgeText;
    this.playButton = playButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the inflater returning the card root rather than parent, while the parent
    // still shapes the root's layout params.
    View root = inflater.inflate(ResourceIdsPrimary.profileCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileCardBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // The first absent ID ends the checks: with avatar and nameText both missing, only the
      // avatar ID appears in the error.
      id = ResourceIds.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      TextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // badgeText comes from ResourceIds.labelText, so the field's name and its ID differ, and
      // renaming the field does not change what is looked up.
      id = ResourceIds.labelText;
      AppCompatTextView badgeText = ViewBindings.findChildViewById(rootView, id);
      if (badgeText == null) {
        break missingId;
      }

      id = ResourceIds.playButton;
      ImageView playButton = ViewBindings.findChildViewById(rootView, id);
      if (playButton == null) {
        break missingId;
      }

      // Throws ClassCastException if the view given to bind is not a RelativeLayout.
      return new ProfileCardBinding((RelativeLayout) rootView, avatar, nameText, subtitleText,
          badgeText, playButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
