/*
 * Binds a radio-option row inflated from ResourceIdsPrimary.radioOption: a radio button, the
 * layout holding the option's texts, and three text views, all under a RelativeLayout root. Either
 * inflate path ends in bind, which resolves the five children by id in field order. bind returns a
 * binding only when all five exist.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatRadioButton;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

public final class RadioOptionBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatRadioButton radioButton;

  @NonNull
  public final LinearLayoutCompat optionLayout;

  @NonNull
  public final AppCompatTextView optionTitle;

  @NonNull
  public final AppCompatTextView optionSubtitle;

  @NonNull
  public final AppCompatTextView optionDescription;

  private RadioOptionBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatRadioButton radioButton, @NonNull LinearLayoutCompat optionLayout,
      @NonNull AppCompatTextView optionTitle, @NonNull AppCompatTextView optionSubtitle,
      @NonNull AppCompatTextView optionDescription) {
    this.rootView = rootView;
    this.radioButton = radioButton;
    this.optionLayout = optionLayout;
    this.optionTitle = optionTitle;
    this.optionSubtitle = optionSubtitle;
    this.optionDescription = optionDescription;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so the returned root has no container layout params until a
    // caller adds it somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static RadioOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater is told not to attach. Attaching happens through addView right after, and only
    // when attachToParent is true, in which case parent must not be null.
    View root = inflater.inflate(ResourceIdsPrimary.radioOption, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static RadioOptionBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      id = ResourceIds.radioButton;
      // The cast requires the view under this id to be an AppCompatRadioButton. Any other view
      // type under the same id throws ClassCastException, not the missing-view exception.
      AppCompatRadioButton radioButton = (AppCompatRadioButton) ViewBindings.findChildViewById(rootView, id);
      if (radioButton == null) {
        break missingId;
      }

      id = ResourceIds.optionLayout;
      LinearLayoutCompat optionLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (optionLayout == null) {
        break missingId;
      }

      id = ResourceIds.optionTitle;
      AppCompatTextView optionTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (optionTitle == null) {
        break missingId;
      }

      id = ResourceIds.optionSubtitle;
      AppCompatTextView optionSubtitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (optionSubtitle == null) {
        break missingId;
      }

      id = ResourceIds.optionDescription;
      AppCompatTextView optionDescription = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (optionDescription == null) {
        break missingId;
      }

      // Reached only when none of the five lookups broke out of the block. The root cast here is
      // the first point where a root that is not a RelativeLayout would fail.
      return new RadioOptionBinding((RelativeLayout) rootView, radioButton, optionLayout,
          optionTitle, optionSubtitle, optionDescription);
    }
    // id holds the lookup that failed. For example, it is ResourceIds.optionSubtitle when the
    // button, layout and title were found but the subtitle was not.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
