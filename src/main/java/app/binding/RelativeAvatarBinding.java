/*
 * Binds an avatar row inflated from ResourceIdsPrimary.relativeAvatar. bind resolves an avatar, a
 * title, a left container and three text views by id and pairs them with the RelativeLayout root.
 * Unlike the other bindings, the lookups here carry no explicit cast. The generic result of
 * findChildViewById is converted to each local's declared type, so a view of the wrong type under
 * an id still throws ClassCastException at that assignment.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import de.hdodenhof.circleimageview.CircleImageView;

/**
 * Binds the avatar layout. rightContainer is the root view itself, and nicknameText and timeText
 * are found under ids whose names differ from the field names.
 */
public final class RelativeAvatarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final RelativeLayout leftContainer;

  @NonNull
  public final RelativeLayout rightContainer;

  @NonNull
  public final AppCompatTextView messageText;

  @NonNull
  public final AppCompatTextView nicknameText;

  @NonNull
  public final AppCompatTextView timeText;

  private RelativeAvatarBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView avatar,
      @NonNull AppCompatTextView titleText, @NonNull RelativeLayout leftContainer,
      @NonNull RelativeLayout rightContainer, @NonNull AppCompatTextView messageText,
      @NonNull AppCompatTextView nicknameText, @NonNull AppCompatTextView timeText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = titleText;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
    this.messageText = messageText;
    this.nicknameText = nicknameText;
    this.timeText = timeText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RelativeAvatarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // inflate passes parent only for layout params and leaves attaching to addView, which needs a
    // non-null parent when attachToParent is true.
    View root = inflater.inflate(ResourceIdsPrimary.relativeAvatar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RelativeAvatarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // ResourceIds.avatar is the same id HomeDetailBinding binds as avatar, unlike the profile-
      // and linear-prefixed ids of the other profile bindings.
      id = ResourceIds.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.leftContainer;
      RelativeLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      // The root cast happens here, after the first three lookups. If the root is not a
      // RelativeLayout, ClassCastException is thrown before messageText is checked.
      RelativeLayout rightContainer = (RelativeLayout) rootView;

      id = ResourceIds.messageText;
      AppCompatTextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // nicknameText is found under ResourceIds.itemLabel7, the same id HomeDetailBinding binds as
      // itemLabel7.
      id = ResourceIds.itemLabel7;
      AppCompatTextView nicknameText = ViewBindings.findChildViewById(rootView, id);
      if (nicknameText == null) {
        break missingId;
      }

      id = ResourceIds.labelThree;
      AppCompatTextView timeText = ViewBindings.findChildViewById(rootView, id);
      if (timeText == null) {
        break missingId;
      }

      // rootView is cast a second time for the rootView argument, so rootView, getRoot() and
      // rightContainer all end up as the same object.
      return new RelativeAvatarBinding((RelativeLayout) rootView, avatar, titleText, leftContainer,
          rightContainer, messageText, nicknameText, timeText);
    }
    // id still holds the failing lookup. For example, it is ResourceIds.labelThree when every
    // earlier view was found but the time text was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
