/*
 * Turns an inflated dialog_strategy view tree into typed references: two MaterialButtonToggleGroup
 * rows, their four buttons and a save button. Both inflate overloads end in bind. bind looks up
 * each view by id under the root and either builds the binding or throws, naming the first id it
 * could not find. The instance holds only references taken once at bind time and never re-reads
 * the tree, so views swapped in later are not seen.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.resources.R;

/**
 * Binds dialog_strategy: the gender and country choices of the dating card strategy and its save
 * button.
 */
public final class DialogStrategyBinding implements ViewBinding {
  /**
   * getRoot returns this view. Its LinearLayout type comes from the cast in bind, so a root of any
   * other class fails there with a ClassCastException.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Each group and each of its buttons is a separate lookup in bind, so the group and all four
   * buttons must be present for binding to succeed.
   */
  @NonNull
  public final MaterialButtonToggleGroup toggleGroupGender;

  @NonNull
  public final MaterialButton buttonMale;

  @NonNull
  public final MaterialButton buttonFemale;

  @NonNull
  public final MaterialButtonToggleGroup toggleGroupCountry;

  @NonNull
  public final MaterialButton buttonSameCountry;

  @NonNull
  public final MaterialButton buttonAllCountries;

  @NonNull
  public final Button buttonSave;

  private DialogStrategyBinding(@NonNull LinearLayout rootView, @NonNull MaterialButtonToggleGroup toggleGroupGender, @NonNull MaterialButton buttonMale, @NonNull MaterialButton buttonFemale, @NonNull MaterialButtonToggleGroup toggleGroupCountry, @NonNull MaterialButton buttonSameCountry, @NonNull MaterialButton buttonAllCountries, @NonNull Button buttonSave) {
    this.rootView = rootView;
    this.toggleGroupGender = toggleGroupGender;
    this.buttonMale = buttonMale;
    this.buttonFemale = buttonFemale;
    this.toggleGroupCountry = toggleGroupCountry;
    this.buttonSameCountry = buttonSameCountry;
    this.buttonAllCountries = buttonAllCountries;
    this.buttonSave = buttonSave;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogStrategyBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes no parent and no attach, so the inflated root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogStrategyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // The view is always inflated with attach set to false, so parent only supplies layout params.
    // It is added by hand below, which means attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.dialog_strategy, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogStrategyBinding bind(@NonNull View rootView) {
    int id;
    // This labeled block ends on the first failed lookup with id still holding the id that failed,
    // so the code after the block knows what to report. Lookups run in field order: if buttonMale
    // is found and buttonFemale is not, the break leaves id = R.id.buttonFemale and the later ids
    // are never checked.
    missingId: {
      id = R.id.toggleGroupGender;
      MaterialButtonToggleGroup toggleGroupGender = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroupGender == null) {
        break missingId;
      }

      id = R.id.buttonMale;
      MaterialButton buttonMale = ViewBindings.findChildViewById(rootView, id);
      if (buttonMale == null) {
        break missingId;
      }

      id = R.id.buttonFemale;
      MaterialButton buttonFemale = ViewBindings.findChildViewById(rootView, id);
      if (buttonFemale == null) {
        break missingId;
      }

      id = R.id.toggleGroupCountry;
      MaterialButtonToggleGroup toggleGroupCountry = ViewBindings.findChildViewById(rootView, id);
      if (toggleGroupCountry == null) {
        break missingId;
      }

      id = R.id.buttonSameCountry;
      MaterialButton buttonSameCountry = ViewBindings.findChildViewById(rootView, id);
      if (buttonSameCountry == null) {
        break missingId;
      }

      id = R.id.buttonAllCountries;
      MaterialButton buttonAllCountries = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllCountries == null) {
        break missingId;
      }

      id = R.id.buttonSave;
      Button buttonSave = ViewBindings.findChildViewById(rootView, id);
      if (buttonSave == null) {
        break missingId;
      }

      return new DialogStrategyBinding((LinearLayout) rootView, toggleGroupGender, buttonMale, buttonFemale, toggleGroupCountry, buttonSameCountry, buttonAllCountries, buttonSave);
    }
    // getResourceName gives the full name in package:type/entry form, ending in id/buttonFemale
    // for the example above, so the message names the view rather than a bare integer.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
