/*
 * Binds a profile layout, inflated from ResourceIdsPrimary.scrollProfile, whose root is a
 * NestedScrollView holding an avatar and two text views. inflate builds the tree and passes its
 * root to bind. bind resolves the three children by their profile-prefixed ids and throws a
 * NullPointerException naming the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import de.hdodenhof.circleimageview.CircleImageView;

public final class ScrollProfileBinding implements ViewBinding {
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ScrollProfileBinding(@NonNull NestedScrollView rootView,
      @NonNull CircleImageView avatar, @NonNull AppCompatTextView titleText,
      @NonNull AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ScrollProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Parentless inflation: the root is returned detached, with no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attach is fixed to false for the inflater. addView below attaches only on request and then
    // requires a non-null parent.
    View root = inflater.inflate(ResourceIdsPrimary.scrollProfile, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollProfileBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.profileAvatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.profileTitle;
      AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.profileSubtitle;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root is cast to NestedScrollView only after all three children exist, so a root of
      // another type fails with ClassCastException at this point.
      return new ScrollProfileBinding((NestedScrollView) rootView, avatar, titleText, subtitleText);
    }
    // id names the failed lookup. For example, it is ResourceIds.profileTitle when the avatar was
    // found but the title was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
