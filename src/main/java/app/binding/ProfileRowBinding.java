/*
 * Binds a profile row whose LinearLayoutCompat root holds a circular avatar with title and
 * subtitle texts. inflate requires a parent and always hands its root to bind. bind checks the
 * three child IDs in order and throws naming the first missing one, so a returned binding has all
 * three views non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import de.hdodenhof.circleimageview.CircleImageView;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ProfileRowBinding implements ViewBinding {
  @NonNull
  private final LinearLayoutCompat rootView;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView titleText;

  private ProfileRowBinding(@NonNull LinearLayoutCompat rootView, @NonNull CircleImageView avatar,
      @NonNull AppCompatTextView subtitleText, @NonNull AppCompatTextView titleText) {
    this.rootView = rootView;
    this.avatar = avatar;
    this.subtitleText = subtitleText;
    this.titleText = titleText;
  }

  /**
   * Overriding with LinearLayoutCompat narrows ViewBinding's View return type, so callers can
   * reach layout-specific methods without a cast.
   */
  @Override
  @NonNull
  public LinearLayoutCompat getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileRowBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent, boolean attachToParent) {
    // Attach false makes the inflater return the row root, not parent, which is what bind expects.
    View root = inflater.inflate(ResourceIdsPrimary.profileRow, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileRowBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = ResourceIds.avatar;
      CircleImageView avatar = ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      // subtitleText is taken from ResourceIds.secondaryText, so its field name and ID name
      // differ.
      id = ResourceIds.secondaryText;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayoutCompat, and any other type throws
      // ClassCastException here.
      return new ProfileRowBinding((LinearLayoutCompat) rootView, avatar, subtitleText, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
