/*
 * Binds the native_ad_item layout, exposing its circular icon image, template view and name text
 * as final fields. Only the three-argument inflate exists, so callers always state a parent and
 * whether to attach. bind then resolves the children in the order icon, template, name and throws
 * for the first one absent.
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

import com.google.android.ads.nativetemplates.TemplateView;

import de.hdodenhof.circleimageview.CircleImageView;

import app.R;

public final class NativeAdItemBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final CircleImageView imgIcon;

  @NonNull
  public final TemplateView myTemplate;

  @NonNull
  public final AppCompatTextView txtName;

  private NativeAdItemBinding(@NonNull RelativeLayout rootView, @NonNull CircleImageView imgIcon,
      @NonNull TemplateView myTemplate, @NonNull AppCompatTextView txtName) {
    this.rootView = rootView;
    this.imgIcon = imgIcon;
    this.myTemplate = myTemplate;
    this.txtName = txtName;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NativeAdItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attachToRoot false lets it supply layout parameters without adding
    // the view, which keeps the layout root as the value handed to bind.
    View root = inflater.inflate(R.layout.native_ad_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NativeAdItemBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.imgIcon;
      // findChildViewById casts its result to the declared type, so the layout's imgIcon must be a
      // CircleImageView or a subclass; otherwise ClassCastException is raised here rather than the
      // missing-view exception.
      CircleImageView imgIcon = ViewBindings.findChildViewById(rootView, id);
      if (imgIcon == null) {
        break missingId;
      }

      id = R.id.myTemplate;
      TemplateView myTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myTemplate == null) {
        break missingId;
      }

      id = R.id.txtName;
      AppCompatTextView txtName = ViewBindings.findChildViewById(rootView, id);
      if (txtName == null) {
        break missingId;
      }

      return new NativeAdItemBinding((RelativeLayout) rootView, imgIcon, myTemplate, txtName);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
