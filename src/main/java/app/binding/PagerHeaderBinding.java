/*
 * Binds an already built pager header tree: two image views and a ViewPager2, found by id under a
 * RelativeLayout root. It has no inflate method, so bind is the only way to get an instance, and
 * bind either returns the binding or throws.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.R;

public final class PagerHeaderBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final RelativeLayout pagerLayout;

  @NonNull
  public final ViewPager2 pager;

  private PagerHeaderBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatImageView firstImage, @NonNull AppCompatImageView secondImage,
      @NonNull RelativeLayout pagerLayout, @NonNull ViewPager2 pager) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.pagerLayout = pagerLayout;
    this.pager = pager;
  }

  /**
   * Checks first_image, second_image and then pager, keeping the id being sought in id so the
   * message names the first one missing.
   */
  public static PagerHeaderBinding bind(View rootView) {
    int id;
    missingId: {
      id = R.id.first_image;
      AppCompatImageView firstImage = ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = R.id.second_image;
      AppCompatImageView secondImage = ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      // pagerLayout is the root itself, not a looked-up child, so it and getRoot return the same
      // object. This step does no lookup, so no id is set before it. A root that is not a
      // RelativeLayout throws ClassCastException here.
      RelativeLayout pagerLayout = (RelativeLayout) rootView;

      id = R.id.pager;
      ViewPager2 pager = ViewBindings.findChildViewById(rootView, id);
      if (pager == null) {
        break missingId;
      }

      return new PagerHeaderBinding((RelativeLayout) rootView, firstImage,
          secondImage, pagerLayout, pager);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }
}
