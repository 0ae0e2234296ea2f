/*
 * Binds a form dialog whose RoundableLayout root holds a radio group with six radio buttons, a
 * text input, and positive and negative buttons. Callers inflate the layout, optionally into a
 * parent, or pass an existing root to bind. bind checks ten child IDs in order and throws naming
 * the first missing one. The negative button is exposed under two fields that point at one view,
 * so state set through either field is seen through the other.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.RadioGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatRadioButton;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import com.tistory.zladnrms.roundablelayout.RoundableLayout;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class RadioFormBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final AppCompatButton negativeButton;

  @NonNull
  public final AppCompatButton positiveButton;

  /** The report dialog's name for negativeButton: the same view. */
  @NonNull
  public final AppCompatButton buttonReport;

  @NonNull
  public final RadioGroup radioGroup;

  @NonNull
  public final AppCompatRadioButton radioOne;

  @NonNull
  public final AppCompatRadioButton radioSix;

  @NonNull
  public final AppCompatRadioButton radioThree;

  @NonNull
  public final AppCompatRadioButton radioTwo;

  @NonNull
  public final AppCompatRadioButton radioFour;

  @NonNull
  public final AppCompatRadioButton radioFive;

  @NonNull
  public final EditText input;

  /**
   * Parameters run One to Six and then radioGroup, unlike the field order. The six radio buttons
   * share a type, so passing two in swapped positions would compile and silently mix them.
   */
  private RadioFormBinding(@NonNull RoundableLayout rootView,
      @NonNull AppCompatButton negativeButton, @NonNull AppCompatButton positiveButton,
      @NonNull EditText input, @NonNull AppCompatRadioButton radioOne,
      @NonNull AppCompatRadioButton radioTwo, @NonNull AppCompatRadioButton radioThree,
      @NonNull AppCompatRadioButton radioFour, @NonNull AppCompatRadioButton radioFive,
      @NonNull AppCompatRadioButton radioSix, @NonNull RadioGroup radioGroup) {
    this.rootView = rootView;
    this.negativeButton = negativeButton;
    // buttonReport receives negativeButton itself rather than a separate lookup, so a missing
    // negative button fails only once, under its own ID.
    this.buttonReport = negativeButton;
    this.positiveButton = positiveButton;
    this.input = input;
    this.radioOne = radioOne;
    this.radioTwo = radioTwo;
    this.radioThree = radioThree;
    this.radioFour = radioFour;
    this.radioFive = radioFive;
    this.radioSix = radioSix;
    this.radioGroup = radioGroup;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, returning the dialog root detached and without
    // container layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioFormBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach false keeps the returned view the form's own root, which bind casts. When
    // attachToParent is true, parent must be non-null for addView.
    View root = inflater.inflate(ResourceIdsPrimary.radioForm, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioFormBinding bind(@NonNull View rootView) {
    // id always holds the view looked up last, so a missing one can be named in the error.
    int id;
    missingId: {
      id = ResourceIds.negativeButton;
      AppCompatButton negativeButton = ViewBindings.findChildViewById(rootView, id);
      if (negativeButton == null) {
        break missingId;
      }

      id = ResourceIds.positiveButton;
      AppCompatButton positiveButton = ViewBindings.findChildViewById(rootView, id);
      if (positiveButton == null) {
        break missingId;
      }

      id = ResourceIds.input;
      EditText input = ViewBindings.findChildViewById(rootView, id);
      if (input == null) {
        break missingId;
      }

      id = ResourceIds.radioOne;
      AppCompatRadioButton radioOne = ViewBindings.findChildViewById(rootView, id);
      if (radioOne == null) {
        break missingId;
      }

      id = ResourceIds.radioTwo;
      AppCompatRadioButton radioTwo = ViewBindings.findChildViewById(rootView, id);
      if (radioTwo == null) {
        break missingId;
      }

      id = ResourceIds.radioThree;
      AppCompatRadioButton radioThree = ViewBindings.findChildViewById(rootView, id);
      if (radioThree == null) {
        break missingId;
      }

      id = ResourceIds.radioFour;
      AppCompatRadioButton radioFour = ViewBindings.findChildViewById(rootView, id);
      if (radioFour == null) {
        break missingId;
      }

      id = ResourceIds.radioFive;
      AppCompatRadioButton radioFive = ViewBindings.findChildViewById(rootView, id);
      if (radioFive == null) {
        break missingId;
      }

      id = ResourceIds.radioSix;
      AppCompatRadioButton radioSix = ViewBindings.findChildViewById(rootView, id);
      if (radioSix == null) {
        break missingId;
      }

      // The group is checked after its six buttons, so when the group and a button are both
      // missing, the button's ID is reported.
      id = ResourceIds.radioGroup;
      RadioGroup radioGroup = ViewBindings.findChildViewById(rootView, id);
      if (radioGroup == null) {
        break missingId;
      }

      // Reaching here means all ten views were found, but the cast still throws ClassCastException
      // if the root is not a RoundableLayout.
      return new RadioFormBinding((RoundableLayout) rootView, negativeButton, positiveButton, input,
          radioOne, radioTwo, radioThree, radioFour, radioFive, radioSix, radioGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
