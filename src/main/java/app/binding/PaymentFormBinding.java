/*
 * Binds the payment_form layout, giving typed access to its agreement and payment method widgets,
 * pay button, agree check box, progress bar, slide button, price text and view pager. Construction
 * goes through bind, either directly or after inflate. bind looks up all eight children in field
 * order and returns a binding only if every lookup succeeds; otherwise it reports the first
 * missing id. The binding holds references only and does not change any view's state.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.ncorti.slidetoact.SlideToActView;
import com.tosspayments.paymentsdk.view.Agreement;
import com.tosspayments.paymentsdk.view.PaymentMethod;

import app.R;

public final class PaymentFormBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final Agreement agreement;

  @NonNull
  public final AppCompatButton btnPay;

  @NonNull
  public final AppCompatCheckBox checkBoxAgree;

  @NonNull
  public final PaymentMethod paymentMethod;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final SlideToActView slideButton;

  @NonNull
  public final AppCompatTextView txtPrice;

  @NonNull
  public final ViewPager2 viewPager;

  /**
   * Parameters are positional and must follow the order used in bind's return statement; the nine
   * references are stored unchanged.
   */
  private PaymentFormBinding(@NonNull RelativeLayout rootView, @NonNull Agreement agreement,
      @NonNull AppCompatButton btnPay, @NonNull AppCompatCheckBox checkBoxAgree,
      @NonNull PaymentMethod paymentMethod, @NonNull ProgressBar progressBar,
      @NonNull SlideToActView slideButton, @NonNull AppCompatTextView txtPrice,
      @NonNull ViewPager2 viewPager) {
    this.rootView = rootView;
    this.agreement = agreement;
    this.btnPay = btnPay;
    this.checkBoxAgree = checkBoxAgree;
    this.paymentMethod = paymentMethod;
    this.progressBar = progressBar;
    this.slideButton = slideButton;
    this.txtPrice = txtPrice;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the root gets no parent-derived layout parameters until it is
    // added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PaymentFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent, when given, only supplies layout parameters here; attachment happens in the next
    // step.
    View root = inflater.inflate(R.layout.payment_form, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PaymentFormBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found.
    int id;
    missingId: {
      id = R.id.agreement;
      Agreement agreement = ViewBindings.findChildViewById(rootView, id);
      if (agreement == null) {
        break missingId;
      }

      id = R.id.btnPay;
      AppCompatButton btnPay = ViewBindings.findChildViewById(rootView, id);
      if (btnPay == null) {
        break missingId;
      }

      id = R.id.checkBoxAgree;
      AppCompatCheckBox checkBoxAgree = ViewBindings.findChildViewById(rootView, id);
      if (checkBoxAgree == null) {
        break missingId;
      }

      id = R.id.paymentMethod;
      // The declared type must match the class used in the layout for this id, because the result
      // is cast on assignment.
      PaymentMethod paymentMethod = ViewBindings.findChildViewById(rootView, id);
      if (paymentMethod == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.slideButton;
      SlideToActView slideButton = ViewBindings.findChildViewById(rootView, id);
      if (slideButton == null) {
        break missingId;
      }

      id = R.id.txtPrice;
      AppCompatTextView txtPrice = ViewBindings.findChildViewById(rootView, id);
      if (txtPrice == null) {
        break missingId;
      }

      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Reached only after all eight lookups returned non-null; the cast requires the layout root
      // to be a RelativeLayout.
      return new PaymentFormBinding((RelativeLayout) rootView, agreement, btnPay, checkBoxAgree,
          paymentMethod, progressBar, slideButton, txtPrice, viewPager);
    }
    // id still holds the last value assigned before the break, for example R.id.progressBar when
    // the progress bar was the first view not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
