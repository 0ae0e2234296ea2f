/*
 * Holds the thirteen required views of the gender selection layout, plus its root. inflate builds
 * the tree and passes it to bind. bind looks the views up in the same order as the fields, ending
 * with ad_layout, and throws on the first missing one. The ids are snake_case, as in title_text or
 * radio_button_prefer_male, while the fields are camelCase. Use the ids in bind, not the field
 * names, when matching against the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * The preferred-gender screen: points, free time, the three preferences, the language and the
 * buttons.
 */
public final class ActivityGenderSelectBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * titleText, subtitleText, labelText, valueText and footerText share one type and differ only by
   * id, so mixed-up ids in the layout would still bind without error.
   */
  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  /**
   * Bound on its own. bind searches the whole tree, so the radio buttons below are found whether
   * or not they sit inside this container.
   */
  @NonNull
  public final LinearLayout optionsContainer;

  /**
   * The three preference buttons are bound one by one. Nothing in this class groups them, so any
   * mutual exclusion must come from elsewhere.
   */
  @NonNull
  public final AppCompatRadioButton radioButtonPreferMale;

  @NonNull
  public final AppCompatRadioButton radioButtonPreferFemale;

  @NonNull
  public final AppCompatRadioButton radioButtonPreferUnknown;

  /**
   * Typed as the framework CheckBox, so any subclass of it under check_box also satisfies the
   * lookup.
   */
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final AppCompatTextView footerText;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  /**
   * Bound from id ad_layout and typed FrameLayout; another class under that id throws
   * ClassCastException in bind.
   */
  @NonNull
  public final FrameLayout adLayout;

  private ActivityGenderSelectBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull LinearLayout optionsContainer, @NonNull AppCompatRadioButton radioButtonPreferMale,
      @NonNull AppCompatRadioButton radioButtonPreferFemale,
      @NonNull AppCompatRadioButton radioButtonPreferUnknown, @NonNull CheckBox checkBox,
      @NonNull AppCompatTextView footerText, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull FrameLayout adLayout) {
    this.rootView = rootView;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.optionsContainer = optionsContainer;
    this.radioButtonPreferMale = radioButtonPreferMale;
    this.radioButtonPreferFemale = radioButtonPreferFemale;
    this.radioButtonPreferUnknown = radioButtonPreferUnknown;
    this.checkBox = checkBox;
    this.footerText = footerText;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.adLayout = adLayout;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityGenderSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityGenderSelectBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent supplies layout parameters only; with attachToParent true it must be non-null, or
    // addView throws.
    View root = inflater.inflate(R.layout.activity_gender_select, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityGenderSelectBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so after a break it holds the id of the view that was not
    // found.
    missingId: {
      id = R.id.title_text;
      AppCompatTextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.subtitle_text;
      AppCompatTextView subtitleText = ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = R.id.label_text;
      AppCompatTextView labelText = ViewBindings.findChildViewById(rootView, id);
      if (labelText == null) {
        break missingId;
      }

      id = R.id.value_text;
      AppCompatTextView valueText = ViewBindings.findChildViewById(rootView, id);
      if (valueText == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayout optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      id = R.id.radio_button_prefer_male;
      AppCompatRadioButton radioButtonPreferMale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPreferMale == null) {
        break missingId;
      }

      id = R.id.radio_button_prefer_female;
      AppCompatRadioButton radioButtonPreferFemale = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPreferFemale == null) {
        break missingId;
      }

      id = R.id.radio_button_prefer_unknown;
      AppCompatRadioButton radioButtonPreferUnknown = ViewBindings.findChildViewById(rootView, id);
      if (radioButtonPreferUnknown == null) {
        break missingId;
      }

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      id = R.id.primary_button;
      AppCompatButton primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.secondary_button;
      AppCompatButton secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityGenderSelectBinding((LinearLayout) rootView, titleText, subtitleText,
          labelText, valueText, optionsContainer, radioButtonPreferMale, radioButtonPreferFemale,
          radioButtonPreferUnknown, checkBox, footerText, primaryButton, secondaryButton, adLayout);
    }
    // Reports one name only, for example <package>:id/radio_button_prefer_female when that button
    // is the first one missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
