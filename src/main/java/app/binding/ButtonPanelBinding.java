/*
 * Wraps the button panel layout and checks that its button, checkbox and two text views exist
 * before any of them can be used. Inflation always goes through bind, which looks up the four
 * children one after another and stops at the first missing ID. The constructor is private, so
 * bind is the only way to get an instance, and every field it sets is non-null.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatCheckBox;
import androidx.appcompat.widget.AppCompatTextView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

/**
 * Binding for a panel with a button, a checkbox and two text views, all under a RelativeLayout
 * root that getRoot() returns.
 */
public final class ButtonPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final AppCompatCheckBox checkBox;

  @NonNull
  public final AppCompatTextView titleText;

  @NonNull
  public final AppCompatTextView subtitleText;

  private ButtonPanelBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatButton button, @NonNull final AppCompatCheckBox checkBox,
      @NonNull final AppCompatTextView titleText,
      @NonNull final AppCompatTextView subtitleText) {
    this.rootView = rootView;
    this.button = button;
    this.checkBox = checkBox;
    this.titleText = titleText;
    this.subtitleText = subtitleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ButtonPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // Inflating against parent without attaching lets the parent supply layout params. addView
    // then attaches only on request, so a null parent is allowed only when attachToParent is
    // false.
    final View root = inflater.inflate(ResourceIdsPrimary.buttonPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ButtonPanelBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // The button field is looked up under the confirmButton resource ID, and a layout without a
      // view of that ID makes bind throw.
      id = ResourceIds.confirmButton;
      final AppCompatButton button = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = ResourceIds.checkBox;
      final AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.titleText;
      final AppCompatTextView titleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      final AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      // The root cast happens only after all four children are found. A root that is not a
      // RelativeLayout therefore fails with ClassCastException rather than with the missing-view
      // message.
      return new ButtonPanelBinding((RelativeLayout) rootView, button, checkBox, titleText,
          subtitleText);
    }
    // Reached only by a break. getResourceName turns the failing ID into its full
    // package:type/entry name for the exception message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
