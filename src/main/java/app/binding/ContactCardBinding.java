/*
 * Binds a contact card: a RelativeLayout root holding a circular avatar, name, status and tag
 * texts, and a text view that acts as a copy button. inflate always hands its result to bind,
 * which resolves the five children in a fixed order and throws naming the first one absent, so a
 * returned binding never holds a null view. Only the three-argument inflate exists, so callers
 * must supply a parent.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ContactCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final AppCompatTextView tagText;

  @NonNull
  public final TextView copyButton;

  private ContactCardBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull TextView nameText, @NonNull TextView statusText, @NonNull AppCompatTextView tagText,
      @NonNull TextView copyButton) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nameText = nameText;
    this.statusText = statusText;
    this.tagText = tagText;
    this.copyButton = copyButton;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ContactCardBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout params for the card's root, while attach false makes the inflater
    // return that root rather than parent.
    View root = inflater.inflate(ResourceIdsPrimary.contactCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ContactCardBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // Lookups stop at the first miss: if avatar and contactName were both absent, the error
      // names only the avatar ID.
      id = ResourceIds.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // Field names and ID names differ here (nameText comes from contactName, and later tagText
      // from labelText), so renaming a field leaves its lookup unchanged.
      id = ResourceIds.contactName;
      TextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.statusText;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      id = ResourceIds.labelText;
      AppCompatTextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      id = ResourceIds.copyButton;
      TextView copyButton = ViewBindings.findChildViewById(rootView, id);
      if (copyButton == null) {
        break missingId;
      }

      // All five views have been found by this point, but the cast still throws ClassCastException
      // when rootView is not a RelativeLayout.
      return new ContactCardBinding((RelativeLayout) rootView, avatar, nameText, statusText,
          tagText, copyButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
