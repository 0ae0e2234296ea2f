/*
 * Wraps the save_item row so a holder can reach its avatar, name, save button and time views
 * through fields instead of repeated lookups. Both inflate overloads end in bind, which finds each
 * child under the root and builds the object only when all four exist, throwing otherwise. getRoot
 * hands the LinearLayout root to whoever displays the row.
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
 * A voice talk invitation row of the other side.
 */
public final class SaveBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CircleImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView saveButton;

  @NonNull
  public final TextView timeText;

  private SaveBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatarImage, @NonNull TextView nameText, @NonNull TextView saveButton, @NonNull TextView timeText) {
    this.rootView = rootView;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.saveButton = saveButton;
    this.timeText = timeText;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SaveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SaveBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The parent is passed with attachToRoot false, so the row gets layout params made by that
    // parent and inflate still returns the row itself; attaching here would return the parent
    // instead.
    View root = inflater.inflate(R.layout.save_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SaveBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so a break out of this block reports the first
    // missing view in lookup order, for example name_text when the avatar was found but the name
    // was not.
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

      id = R.id.save_button;
      TextView saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.time_text;
      TextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      return new SaveBinding((LinearLayout) rootView, avatarImage, nameText, saveButton, timeText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
