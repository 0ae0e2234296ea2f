/*
 * Binds a row layout holding three image views under a RelativeLayout root. It has no inflate
 * methods, so callers inflate the layout themselves and pass the root to bind. The container field
 * is the root itself, so container and getRoot() return the same view.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;

import app.resources.ResourceIds;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ImageRowBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatImageView firstImage;

  @NonNull
  public final AppCompatImageView secondImage;

  @NonNull
  public final AppCompatImageView thirdImage;

  @NonNull
  public final RelativeLayout container;

  private ImageRowBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatImageView firstImage,
      @NonNull final AppCompatImageView secondImage,
      @NonNull final AppCompatImageView thirdImage,
      @NonNull final RelativeLayout container) {
    this.rootView = rootView;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.thirdImage = thirdImage;
    this.container = container;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ImageRowBinding bind(@NonNull final View rootView) {
    int id;
    // The three images are checked in order, and id is set before each lookup, so the exception
    // names the first one missing.
    missingId: {
      id = ResourceIds.firstImage;
      final AppCompatImageView firstImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (firstImage == null) {
        break missingId;
      }

      id = ResourceIds.secondImage;
      final AppCompatImageView secondImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (secondImage == null) {
        break missingId;
      }

      id = ResourceIds.thirdImage;
      final AppCompatImageView thirdImage = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (thirdImage == null) {
        break missingId;
      }

      // The root is cast rather than searched for. A root that is not a RelativeLayout throws
      // ClassCastException here instead of the missing-view exception.
      final RelativeLayout container = (RelativeLayout) rootView;

      return new ImageRowBinding((RelativeLayout) rootView, firstImage, secondImage, thirdImage,
          container);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
