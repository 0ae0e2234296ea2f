/*
 * Binds the user_item layout, holding its circular user image and two text views as final fields.
 * inflate always takes a parent argument and an attach flag, and passes the inflated root to bind.
 * bind resolves the image, then the email hint, then the name, and builds the binding only when
 * all three are present.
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

import de.hdodenhof.circleimageview.CircleImageView;

import app.R;

public final class UserItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgVUser;

  @NonNull
  public final AppCompatTextView txtVUserEmailHint;

  @NonNull
  public final AppCompatTextView txtVUserName;

  private UserItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView imgVUser,
      @NonNull AppCompatTextView txtVUserEmailHint, @NonNull AppCompatTextView txtVUserName) {
    this.rootView = rootView;
    this.imgVUser = imgVUser;
    this.txtVUserEmailHint = txtVUserEmailHint;
    this.txtVUserName = txtVUserName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static UserItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent lends layout parameters without attaching; when attachToParent is true the root
    // is added afterwards, which needs a non-null parent.
    View root = inflater.inflate(R.layout.user_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.imgVUser;
      CircleImageView imgVUser = ViewBindings.findChildViewById(rootView, id);
      if (imgVUser == null) {
        break missingId;
      }

      id = R.id.txtVUserEmailHint;
      // If this id is on a view of another class in the layout, this assignment throws
      // ClassCastException rather than the missing-view exception.
      AppCompatTextView txtVUserEmailHint = ViewBindings.findChildViewById(rootView, id);
      if (txtVUserEmailHint == null) {
        break missingId;
      }

      id = R.id.txtVUserName;
      AppCompatTextView txtVUserName = ViewBindings.findChildViewById(rootView, id);
      if (txtVUserName == null) {
        break missingId;
      }

      return new UserItemBinding((RelativeLayout) rootView, imgVUser, txtVUserEmailHint,
          txtVUserName);
    }
    // Resource names have the form package:id/entry, so the message ends with id/txtVUserName when
    // only the name text is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
