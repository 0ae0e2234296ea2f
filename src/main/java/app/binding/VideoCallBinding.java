/*
 * Binds a video call screen whose RelativeLayout root holds two video views, four circular
 * avatars, three row layouts, an icon and two outlined labels. bind looks up twelve children in a
 * fixed order and throws naming the first missing one. The root itself is not looked up; it is
 * cast and reused as container. Several fields are aliases: container is the root, and remoteVideo
 * and localVideo are the same objects as hostVideo and userVideo, so changes made through one name
 * show through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.twilio.video.VideoView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import kr.pelvara.common.widget.view.OutlineTextView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class VideoCallBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView avatarFour;

  @NonNull
  public final CircleImageView avatarOne;

  @NonNull
  public final CircleImageView avatarThree;

  @NonNull
  public final CircleImageView avatarTwo;

  /**
   * Set to the root view itself rather than a child, so container and getRoot() return the same
   * object.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final VideoView hostVideo;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final OutlineTextView labelOne;

  @NonNull
  public final OutlineTextView labelTwo;

  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final VideoView userVideo;

  /** The call screen's names for hostVideo (the other side) and userVideo (this side). */
  @NonNull
  public final VideoView remoteVideo;

  @NonNull
  public final VideoView localVideo;

  /**
   * container is not a parameter; it is taken from rootView. Within each group (four avatars,
   * three rows, two videos, two labels) the views share a type, so swapping arguments inside a
   * group compiles and silently mixes views.
   */
  private VideoCallBinding(@NonNull RelativeLayout rootView,
      @NonNull CircleImageView avatarFour, @NonNull CircleImageView avatarOne,
      @NonNull CircleImageView avatarThree, @NonNull CircleImageView avatarTwo,
      @NonNull VideoView hostVideo, @NonNull ImageView iconImage, @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowThree, @NonNull LinearLayout rowTwo, @NonNull VideoView userVideo,
      @NonNull OutlineTextView labelOne, @NonNull OutlineTextView labelTwo) {
    this.rootView = rootView;
    this.avatarFour = avatarFour;
    this.avatarOne = avatarOne;
    this.avatarThree = avatarThree;
    this.avatarTwo = avatarTwo;
    this.container = rootView;
    this.hostVideo = hostVideo;
    this.iconImage = iconImage;
    this.rowOne = rowOne;
    this.rowThree = rowThree;
    this.rowTwo = rowTwo;
    this.userVideo = userVideo;
    this.remoteVideo = hostVideo;
    this.localVideo = userVideo;
    this.labelOne = labelOne;
    this.labelTwo = labelTwo;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent and no attach, this returns the root detached and with no layout params
    // from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static VideoCallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the call screen's own root, which bind casts. If
    // attachToParent is true, parent must be non-null.
    View root = inflater.inflate(ResourceIdsPrimary.videoCall, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static VideoCallBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      // Avatars are checked in the order Four, One, Three, Two. This order only matters for which
      // ID an error names when several are absent.
      id = ResourceIds.avatarFour;
      CircleImageView avatarFour = ViewBindings.findChildViewById(rootView, id);
      if (avatarFour == null) {
        break missingId;
      }

      id = ResourceIds.avatarOne;
      CircleImageView avatarOne = ViewBindings.findChildViewById(rootView, id);
      if (avatarOne == null) {
        break missingId;
      }

      id = ResourceIds.avatarThree;
      CircleImageView avatarThree = ViewBindings.findChildViewById(rootView, id);
      if (avatarThree == null) {
        break missingId;
      }

      id = ResourceIds.avatarTwo;
      CircleImageView avatarTwo = ViewBindings.findChildViewById(rootView, id);
      if (avatarTwo == null) {
        break missingId;
      }

      id = ResourceIds.iconImage;
      ImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = ResourceIds.rowOne;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = ResourceIds.rowTwo;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      // findChildViewById searches beneath the root, so the root is taken by cast instead. Because
      // this cast sits inside the checks, a root that is not a RelativeLayout throws
      // ClassCastException before rowThree and the later views are looked for.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ResourceIds.rowThree;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = ResourceIds.userVideo;
      VideoView userVideo = ViewBindings.findChildViewById(rootView, id);
      if (userVideo == null) {
        break missingId;
      }

      id = ResourceIds.hostVideo;
      VideoView hostVideo = ViewBindings.findChildViewById(rootView, id);
      if (hostVideo == null) {
        break missingId;
      }

      id = ResourceIds.labelOne;
      OutlineTextView labelOne = ViewBindings.findChildViewById(rootView, id);
      if (labelOne == null) {
        break missingId;
      }

      // The field labelTwo is found under ResourceIds.labelText, so its name and ID differ.
      id = ResourceIds.labelText;
      OutlineTextView labelTwo = ViewBindings.findChildViewById(rootView, id);
      if (labelTwo == null) {
        break missingId;
      }

      // All twelve children were found. The already-cast container serves as the root and, through
      // the constructor, as the container field.
      return new VideoCallBinding(container, avatarFour, avatarOne, avatarThree,
          avatarTwo, hostVideo, iconImage, rowOne, rowThree, rowTwo, userVideo, labelOne, labelTwo);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
