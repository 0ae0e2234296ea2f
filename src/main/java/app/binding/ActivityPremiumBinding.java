/*
 * Holds the views of the activity_premium layout under a LinearLayout root. Both inflate overloads
 * end in bind. bind fetches eight children by id in a fixed order and either returns a binding
 * with all of them or throws on the first one absent. The fields are final and set once in the
 * private constructor, so a binding only ever refers to views from the tree it was bound to. R
 * comes from app here, not from app.resources as in several sibling bindings.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

/**
 * Binds activity_premium: the subscription price, benefit and expiry texts, a loading view and the pay, manage, cancel and card buttons.
 */
public final class ActivityPremiumBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final AppCompatTextView priceText;

  @NonNull
  public final AppCompatButton startPaymentButton;

  @NonNull
  public final AppCompatTextView benefitDescription;

  @NonNull
  public final AppCompatTextView expiredText;

  @NonNull
  public final AppCompatButton manageButton;

  @NonNull
  public final AppCompatButton cancelButton;

  @NonNull
  public final AppCompatButton billingCardButton;

  private ActivityPremiumBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView, @NonNull AppCompatTextView priceText, @NonNull AppCompatButton startPaymentButton, @NonNull AppCompatTextView benefitDescription, @NonNull AppCompatTextView expiredText, @NonNull AppCompatButton manageButton, @NonNull AppCompatButton cancelButton, @NonNull AppCompatButton billingCardButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.priceText = priceText;
    this.startPaymentButton = startPaymentButton;
    this.benefitDescription = benefitDescription;
    this.expiredText = expiredText;
    this.manageButton = manageButton;
    this.cancelButton = cancelButton;
    this.billingCardButton = billingCardButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to take layout parameters from, and nothing
    // is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityPremiumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false stops the inflater from attaching. The addView below does it instead, so bind
    // gets the same root whether or not it is attached. A true flag with a null parent fails at
    // addView.
    View root = inflater.inflate(R.layout.activity_premium, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityPremiumBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block gives one exit for every missing view. A break skips the constructor call
    // and lands on the throw, and id still holds the view that was not found.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.priceText;
      AppCompatTextView priceText = ViewBindings.findChildViewById(rootView, id);
      if (priceText == null) {
        break missingId;
      }

      id = R.id.startPaymentButton;
      AppCompatButton startPaymentButton = ViewBindings.findChildViewById(rootView, id);
      if (startPaymentButton == null) {
        break missingId;
      }

      id = R.id.benefitDescription;
      AppCompatTextView benefitDescription = ViewBindings.findChildViewById(rootView, id);
      if (benefitDescription == null) {
        break missingId;
      }

      id = R.id.expiredText;
      AppCompatTextView expiredText = ViewBindings.findChildViewById(rootView, id);
      if (expiredText == null) {
        break missingId;
      }

      id = R.id.manageButton;
      AppCompatButton manageButton = ViewBindings.findChildViewById(rootView, id);
      if (manageButton == null) {
        break missingId;
      }

      id = R.id.cancelButton;
      AppCompatButton cancelButton = ViewBindings.findChildViewById(rootView, id);
      if (cancelButton == null) {
        break missingId;
      }

      id = R.id.billingCardButton;
      AppCompatButton billingCardButton = ViewBindings.findChildViewById(rootView, id);
      if (billingCardButton == null) {
        break missingId;
      }

      // The cast expects activity_premium's root to be a LinearLayout. Any other root type throws
      // ClassCastException here, even after all eight lookups have succeeded.
      return new ActivityPremiumBinding((LinearLayout) rootView, loadingView, priceText, startPaymentButton, benefitDescription, expiredText, manageButton, cancelButton, billingCardButton);
    }
    // getResourceName turns the numeric id into its resource name. A missing price text, for
    // example, is reported by the priceText id name rather than by a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
