/*
 * Binds the add_card_item layout, a CardView root with one AppCompatButton under the addCardButton
 * id. add_card, by contrast, uses the addButton id for its button. Both inflate paths reach bind,
 * which returns a binding only when that button is found and otherwise throws a
 * NullPointerException naming the id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds add_card_item: the last page of the payment screen's card pager, with the button that adds a card.
 */
public final class AddCardItemBinding implements ViewBinding {
  @NonNull
  private final CardView rootView;

  @NonNull
  public final AppCompatButton addCardButton;

  private AddCardItemBinding(@NonNull CardView rootView, @NonNull AppCompatButton addCardButton) {
    this.rootView = rootView;
    this.addCardButton = addCardButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static AddCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AddCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout parameters. attachToParent true requires it to be non-null,
    // since addView is then called on it.
    View root = inflater.inflate(R.layout.add_card_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AddCardItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.addCardButton;
      AppCompatButton addCardButton = ViewBindings.findChildViewById(rootView, id);
      if (addCardButton == null) {
        break missingId;
      }

      // The root must be a CardView. Any other root type throws ClassCastException after the
      // button lookup has passed.
      return new AddCardItemBinding((CardView) rootView, addCardButton);
    }
    // Reached only when addCardButton was missing. Its resource name goes into the exception
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
