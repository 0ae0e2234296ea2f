/*
 * Binds item_galla_ren, one card row with an ImageView and four TextViews: nickname, country, info
 * and region. Both inflate overloads end in bind. bind resolves the five ids under the
 * LinearLayout root in field order and throws a NullPointerException naming the first id not
 * found. The binding stores only view references, so filling the card from data is done by the
 * code that holds it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * Binds item_galla_ren: one dating card, its photo, nickname, country flag, gender with last sign-
 * in, and region.
 */
public final class ItemGallaRenBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView nickname;

  /**
   * country is a TextView, so whatever it shows for the country is text set by the caller.
   */
  @NonNull
  public final TextView country;

  /**
   * info is a single TextView, so any two values shown in it must be combined into one string by
   * the caller.
   */
  @NonNull
  public final TextView info;

  @NonNull
  public final TextView region;

  private ItemGallaRenBinding(@NonNull LinearLayout rootView, @NonNull ImageView image, @NonNull TextView nickname, @NonNull TextView country, @NonNull TextView info, @NonNull TextView region) {
    this.rootView = rootView;
    this.image = image;
    this.nickname = nickname;
    this.country = country;
    this.info = info;
    this.region = region;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemGallaRenBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemGallaRenBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is inflated unattached so parent only supplies layout params. It is added below
    // only when attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.item_galla_ren, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemGallaRenBinding bind(@NonNull View rootView) {
    int id;
    // The order of checks decides which id is reported. With both info and region missing, only
    // info is named, because the break happens before region is looked up.
    missingId: {
      id = R.id.image;
      ImageView image = ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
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

      id = R.id.info;
      TextView info = ViewBindings.findChildViewById(rootView, id);
      if (info == null) {
        break missingId;
      }

      id = R.id.region;
      TextView region = ViewBindings.findChildViewById(rootView, id);
      if (region == null) {
        break missingId;
      }

      return new ItemGallaRenBinding((LinearLayout) rootView, image, nickname, country, info, region);
    }
    // The id is turned into its package:id/name resource name so the exception points at the
    // layout entry.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
