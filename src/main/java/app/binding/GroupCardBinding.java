/*
 * Binds a group card whose RelativeLayout root holds three circular avatars, a member list
 * container, name and role texts and a divider. Callers either inflate the layout, optionally into
 * a parent, or pass an already inflated root to bind. Either way, bind runs seven ID lookups in
 * order and throws naming the first missing one, so a returned binding holds only non-null views.
 * The fields are final and set once in the private constructor, which ties the binding to the
 * views it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class GroupCardBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarOne;

  @NonNull
  public final CircleImageView avatarThree;

  @NonNull
  public final CircleImageView avatarTwo;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayoutCompat memberList;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView roleText;

  private GroupCardBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatarOne,
      @NonNull CircleImageView avatarThree, @NonNull CircleImageView avatarTwo,
      @NonNull View divider, @NonNull LinearLayoutCompat memberList,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView roleText) {
    this.rootView = rootView;
    this.avatarOne = avatarOne;
    this.avatarThree = avatarThree;
    this.avatarTwo = avatarTwo;
    this.divider = divider;
    this.memberList = memberList;
    this.nameText = nameText;
    this.roleText = roleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GroupCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the root is returned detached and without
    // parent-generated layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GroupCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false so that the inflater returns the card root itself, which bind needs. If
    // attachToParent is true, parent must then be non-null for addView.
    View root = inflater.inflate(ResourceIdsPrimary.groupCard, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GroupCardBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = ResourceIds.groupAvatarOne;
      CircleImageView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = ResourceIds.groupAvatarTwo;
      CircleImageView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = ResourceIds.groupAvatarThree;
      CircleImageView avatarThree = ViewBindings.findChildViewById(rootView, id);
      if (avatarThree == null) {
        break missingId;
      }

      id = ResourceIds.memberList;
      LinearLayoutCompat memberList = ViewBindings.findChildViewById(rootView, id);
      if (memberList == null) {
        break missingId;
      }

      // nameText is read from ResourceIds.labelText, an ID constant that other bindings here also
      // use. Each lookup searches only under its own root, so sharing the constant across layouts
      // does not mix views.
      id = ResourceIds.labelText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.roleText;
      AppCompatTextView roleText = ViewBindings.findChildViewById(rootView, id);
      if (roleText == null) {
        break missingId;
      }

      // divider is typed as plain View, so any kind of view carrying this ID satisfies the check.
      id = ResourceIds.divider;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      // The avatars are found in the order One, Two, Three but passed in the constructor's One,
      // Three, Two order. All three share a type, so swapping two arguments would compile and
      // silently exchange them.
      return new GroupCardBinding((RelativeLayout) rootView, avatarOne, avatarThree, avatarTwo,
          divider, memberList, nameText, roleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
