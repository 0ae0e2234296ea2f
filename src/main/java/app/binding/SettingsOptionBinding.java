/*
 * Binds the settings_option layout: a RelativeLayout root holding two buttons, a check box, a
 * card, three radio buttons with their RadioGroup, five text views and two LinearLayoutCompat
 * containers. inflate and inflateAndAttach create that tree and pass its root to bind. bind
 * resolves all fifteen children in declaration order and builds the binding only when every one is
 * found. On the first missing id it stops and throws a NullPointerException carrying that id's
 * resource name, so later ids are never checked.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * All fifteen view fields are final and assigned only in the private constructor, which only bind
 * calls.
 */
public final class SettingsOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat container;

  @NonNull
  public final AppCompatButton primaryButton;

  @NonNull
  public final AppCompatButton secondaryButton;

  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayoutCompat optionsContainer;

  @NonNull
  public final AppCompatRadioButton radioFirst;

  @NonNull
  public final AppCompatRadioButton radioSecond;

  @NonNull
  public final AppCompatRadioButton radioThird;

  /**
   * The RadioGroup is looked up separately from the three radio buttons, so the binding does not
   * prove the buttons sit inside this group.
   */
  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final AppCompatTextView labelText;

  @NonNull
  public final AppCompatTextView valueText;

  @NonNull
  public final AppCompatTextView footerText;

  private SettingsOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat container, @NonNull AppCompatButton primaryButton,
      @NonNull AppCompatButton secondaryButton, @NonNull CheckBox checkBox,
      @NonNull CardView cardView, @NonNull LinearLayoutCompat optionsContainer,
      @NonNull AppCompatRadioButton radioFirst, @NonNull AppCompatRadioButton radioSecond,
      @NonNull AppCompatRadioButton radioThird, @NonNull RadioGroup radioGroup,
      @NonNull AppCompatTextView titleText, @NonNull AppCompatTextView subtitleText,
      @NonNull AppCompatTextView labelText, @NonNull AppCompatTextView valueText,
      @NonNull AppCompatTextView footerText) {
    this.rootView = rootView;
    this.container = container;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.checkBox = checkBox;
    this.cardView = cardView;
    this.optionsContainer = optionsContainer;
    this.radioFirst = radioFirst;
    this.radioSecond = radioSecond;
    this.radioThird = radioThird;
    this.radioGroup = radioGroup;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
    this.labelText = labelText;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root gets no layout parameters from a
    // container.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static SettingsOptionBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean enable) {
    // Passing parent with attachToRoot false lets its layout parameters apply to the root without
    // adding it; the root is added only when enable is true.
    View root = inflater.inflate(R.layout.settings_option, parent, false);
    if (enable) {
      // If parent is null and enable is true, this line throws a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsOptionBinding bind(@NonNull View rootView) {
    int id;
    // Before each search, id is set to the id being sought, so when the block is left early it
    // still holds the failed one. For example, if radio_second and footer_text are both absent,
    // the message names radio_second, because it is checked eighth and footer_text last.
    missingId: {
      id = R.id.container;
      LinearLayoutCompat container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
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

      id = R.id.check_box;
      CheckBox checkBox = ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = R.id.card_view;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.options_container;
      LinearLayoutCompat optionsContainer = ViewBindings.findChildViewById(rootView, id);
      if (optionsContainer == null) {
        break missingId;
      }

      // Each of the three radio buttons is required on its own, so any one missing fails the whole
      // bind, even if the group itself exists.
      id = R.id.radio_first;
      AppCompatRadioButton radioFirst = ViewBindings.findChildViewById(rootView, id);
      if (radioFirst == null) {
        break missingId;
      }

      id = R.id.radio_second;
      AppCompatRadioButton radioSecond = ViewBindings.findChildViewById(rootView, id);
      if (radioSecond == null) {
        break missingId;
      }

      id = R.id.radio_third;
      AppCompatRadioButton radioThird = ViewBindings.findChildViewById(rootView, id);
      if (radioThird == null) {
        break missingId;
      }

      id = R.id.radio_group;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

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

      id = R.id.footer_text;
      AppCompatTextView footerText = ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // Reached only when all fifteen lookups succeed; the cast throws ClassCastException if the
      // root is not a RelativeLayout.
      return new SettingsOptionBinding((RelativeLayout) rootView, container, primaryButton,
          secondaryButton, checkBox, cardView, optionsContainer, radioFirst, radioSecond, radioThird,
          radioGroup, titleText, subtitleText, labelText, valueText, footerText);
    }
    // Runs only after a break; getResourceName maps the stored id to its package:type/name form
    // for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
