/*
 * Binds the card item layout, whose root is a CardView, to its image and title text. Only the
 * three-argument inflate exists, so callers always state a parent and whether to attach. bind
 * reuses the root itself as cardContainer, so that field and getRoot() refer to the same view.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class CardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatImageView image;

  @NonNull
  public final CardView cardContainer;

  @NonNull
  public final AppCompatTextView titleText;

  private CardItemBinding(@NonNull final CardView rootView, @NonNull final AppCompatImageView image,
      @NonNull final CardView cardContainer, @NonNull final AppCompatTextView titleText) {
    this.rootView = rootView;
    this.image = image;
    this.cardContainer = cardContainer;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static CardItemBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(ResourceIdsPrimary.cardItem, parent, false);
    if (attachToParent) {
      // parent must be non-null when attachToParent is true, since addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CardItemBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      id = ResourceIds.cardImage;
      final AppCompatImageView image = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
      if (image == null) {
        break missingId;
      }

      // No lookup is needed because the container is the root itself. If the root is not a
      // CardView, this cast throws ClassCastException rather than the missing-view exception.
      final CardView cardContainer = (CardView) rootView;

      id = ResourceIds.cardTitleText;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      return new CardItemBinding((CardView) rootView, image, cardContainer, titleText);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
