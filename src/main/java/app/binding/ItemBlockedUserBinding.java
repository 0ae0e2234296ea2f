/*
 * Wraps one item_blocked_user row: a circular avatar and two TextViews for nickname and country,
 * under a LinearLayout root. inflate builds the view tree and then calls bind. bind resolves the
 * three ids in order and only then constructs the binding, so a returned instance always has all
 * three views.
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
 * Binding for item_blocked_user: one listed user with avatar, nickname and country.
 */
public final class ItemBlockedUserBinding implements ViewBinding {
  /**
   * getRoot returns this view. The cast in bind means the layout's top element must be a
   * LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Typed as CircleImageView from the de.hdodenhof library, so the layout must use that class for
   * the avatar id, or the typed assignment in bind fails.
   */
  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final TextView nickname;

  @NonNull
  public final TextView country;

  private ItemBlockedUserBinding(@NonNull LinearLayout rootView, @NonNull CircleImageView avatar, @NonNull TextView nickname, @NonNull TextView country) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.nickname = nickname;
    this.country = country;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemBlockedUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only contributes layout params. The explicit addView runs only
    // when attachToParent is true, and then parent must not be null.
    View root = inflater.inflate(R.layout.item_blocked_user, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemBlockedUserBinding bind(@NonNull View rootView) {
    int id;
    // If nickname is absent, the break leaves id = R.id.nickname and country is never checked.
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

      id = R.id.country;
      TextView country = ViewBindings.findChildViewById(rootView, id);
      if (country == null) {
        break missingId;
      }

      return new ItemBlockedUserBinding((LinearLayout) rootView, avatar, nickname, country);
    }
    // The message carries the full resource name of the missing id, in package:id/name form.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
