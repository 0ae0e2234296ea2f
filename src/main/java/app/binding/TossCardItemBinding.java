/*
 * Wraps the toss_card_item page, holding its brand logo, card name, type label and card number
 * views, plus the CardView that forms the page. inflate creates the tree, and bind resolves the
 * four children by id, failing with the first missing one. Only then does it build the object that
 * getRoot and cardView both expose.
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
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds toss_card_item: a page of the payment screen's card pager (logo, name, default/backup label, number), on a CardView root.
 */
public final class TossCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  /**
   * Refers to the same CardView object as rootView, because bind passes the root for both, so
   * changes made through either affect the whole page.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView brandLogo;

  @NonNull
  public final AppCompatTextView cardName;

  @NonNull
  public final AppCompatTextView typeLabel;

  @NonNull
  public final AppCompatTextView cardNumber;

  private TossCardItemBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull AppCompatImageView brandLogo, @NonNull AppCompatTextView cardName, @NonNull AppCompatTextView typeLabel, @NonNull AppCompatTextView cardNumber) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.brandLogo = brandLogo;
    this.cardName = cardName;
    this.typeLabel = typeLabel;
    this.cardNumber = cardNumber;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static TossCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TossCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the returned view as the card itself; a parent, when
    // given, only supplies layout params here.
    View root = inflater.inflate(R.layout.toss_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TossCardItemBinding bind(@NonNull View rootView) {
    int id;
    // No lookup is made for cardView because it is the root. The block checks only the four
    // children, and id records which one failed.
    missingId: {
      id = R.id.brandLogo;
      AppCompatImageView brandLogo = ViewBindings.findChildViewById(rootView, id);
      if (brandLogo == null) {
        break missingId;
      }

      id = R.id.cardName;
      AppCompatTextView cardName = ViewBindings.findChildViewById(rootView, id);
      if (cardName == null) {
        break missingId;
      }

      id = R.id.typeLabel;
      AppCompatTextView typeLabel = ViewBindings.findChildViewById(rootView, id);
      if (typeLabel == null) {
        break missingId;
      }

      id = R.id.cardNumber;
      AppCompatTextView cardNumber = ViewBindings.findChildViewById(rootView, id);
      if (cardNumber == null) {
        break missingId;
      }

      // The same root is cast twice, once per field; a root that is not a CardView throws
      // ClassCastException before anything is built.
      return new TossCardItemBinding((CardView) rootView, (CardView) rootView, brandLogo, cardName, typeLabel, cardNumber);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
