/*
 * Wraps billing_card_item, whose root is a CardView. Inflate builds the views and hands the root
 * to bind, which finds the logo, name, type, number and menu-button children and stores them. The
 * root is stored twice, as rootView for getRoot and as the public cardView, so both fields always
 * refer to the same CardView and no lookup by id is made for it.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds billing_card_item: a registered payment card (logo, name, default/backup label, number, menu button) on a CardView root.
 */
public final class BillingCardItemBinding implements ViewBinding {
  /**
   * The object getRoot returns; it is identical to cardView.
   */
  @NonNull
  private final CardView rootView;

  /**
   * Not found by id: bind passes the root itself, so any change made through cardView changes the
   * row's root view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final AppCompatImageView logoImage;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView typeText;

  @NonNull
  public final AppCompatTextView numberText;

  @NonNull
  public final AppCompatImageButton menuButton;

  private BillingCardItemBinding(@NonNull CardView rootView, @NonNull CardView cardView, @NonNull AppCompatImageView logoImage, @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView typeText, @NonNull AppCompatTextView numberText, @NonNull AppCompatImageButton menuButton) {
    this.rootView = rootView;
    this.cardView = cardView;
    this.logoImage = logoImage;
    this.nameText = nameText;
    this.typeText = typeText;
    this.numberText = numberText;
    this.menuButton = menuButton;
  }

  @Override
  @NonNull
  public CardView getRoot() {
    return rootView;
  }

  @NonNull
  public static BillingCardItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Gives a detached card that shows only after the caller adds getRoot() to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static BillingCardItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false makes the inflater return this layout's root rather than parent, while parent
    // still supplies the layout params.
    View root = inflater.inflate(R.layout.billing_card_item, parent, false);
    if (attachToParent) {
      // A true attachToParent needs a non-null parent here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static BillingCardItemBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block acts as an early exit: the first child not found skips the constructor
    // and falls through with id still naming that child.
    missingId: {
      id = R.id.logoImage;
      AppCompatImageView logoImage = ViewBindings.findChildViewById(rootView, id);
      if (logoImage == null) {
        break missingId;
      }

      id = R.id.nameText;
      AppCompatTextView nameText = ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = R.id.typeText;
      AppCompatTextView typeText = ViewBindings.findChildViewById(rootView, id);
      if (typeText == null) {
        break missingId;
      }

      id = R.id.numberText;
      AppCompatTextView numberText = ViewBindings.findChildViewById(rootView, id);
      if (numberText == null) {
        break missingId;
      }

      id = R.id.menuButton;
      AppCompatImageButton menuButton = ViewBindings.findChildViewById(rootView, id);
      if (menuButton == null) {
        break missingId;
      }

      // rootView must be a CardView or this cast throws ClassCastException, and the cast is
      // reached only after all five children were found.
      return new BillingCardItemBinding((CardView) rootView, (CardView) rootView, logoImage, nameText, typeText, numberText, menuButton);
    }
    // For example, if no menuButton view exists, the message ends with a name of the form
    // <package>:id/menuButton.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
