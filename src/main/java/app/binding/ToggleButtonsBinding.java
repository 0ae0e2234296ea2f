/*
 * Binds a layout rooted at a RoundableLayout that holds four material buttons, an AppCompat action
 * button and two button toggle groups. inflate builds the root, optionally attaches it, and calls
 * bind. bind resolves all seven children by ID in a fixed order and throws, naming the first
 * missing one. The buttons and groups are found independently, so the fields say nothing about
 * which group a button sits in; that is set only by the layout.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;
import com.tistory.zladnrms.roundablelayout.RoundableLayout;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class ToggleButtonsBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final MaterialButton firstButton;

  @NonNull
  public final MaterialButton secondButton;

  @NonNull
  public final MaterialButton thirdButton;

  @NonNull
  public final MaterialButton fourthButton;

  /**
   * An AppCompatButton, not a MaterialButton like the four above; a view with this ID of another
   * type fails the cast in bind.
   */
  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final MaterialButtonToggleGroup primaryToggleGroup;

  @NonNull
  public final MaterialButtonToggleGroup secondaryToggleGroup;

  private ToggleButtonsBinding(@NonNull RoundableLayout rootView,
      @NonNull MaterialButton firstButton, @NonNull MaterialButton secondButton,
      @NonNull MaterialButton thirdButton, @NonNull MaterialButton fourthButton,
      @NonNull AppCompatButton actionButton,
      @NonNull MaterialButtonToggleGroup primaryToggleGroup,
      @NonNull MaterialButtonToggleGroup secondaryToggleGroup) {
    this.rootView = rootView;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
    this.thirdButton = thirdButton;
    this.fourthButton = fourthButton;
    this.actionButton = actionButton;
    this.primaryToggleGroup = primaryToggleGroup;
    this.secondaryToggleGroup = secondaryToggleGroup;
  }

  @Override
  @NonNull
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ToggleButtonsBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: no parent and no attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ToggleButtonsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false yields the layout root; attaching afterwards requires a non-null
    // parent.
    View root = inflater.inflate(ResourceIdsPrimary.toggleButtonsLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ToggleButtonsBinding bind(@NonNull View rootView) {
    int id;
    // The lookup order is the four buttons, the action button, then the primary and secondary
    // groups. If the first button exists but the second does not, id holds secondButton when the
    // block exits and the message names it.
    missingId: {
      id = ResourceIds.firstButton;
      MaterialButton firstButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = ResourceIds.secondButton;
      MaterialButton secondButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      id = ResourceIds.thirdButton;
      MaterialButton thirdButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (thirdButton == null) {
        break missingId;
      }

      id = ResourceIds.fourthButton;
      MaterialButton fourthButton = (MaterialButton) ViewBindings.findChildViewById(rootView, id);
      if (fourthButton == null) {
        break missingId;
      }

      id = ResourceIds.actionButton;
      AppCompatButton actionButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = ResourceIds.primaryToggleGroup;
      // findChildViewById searches the descendants of rootView, so each group is found wherever it
      // sits in the hierarchy, not only as a direct child.
      MaterialButtonToggleGroup primaryToggleGroup =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (primaryToggleGroup == null) {
        break missingId;
      }

      id = ResourceIds.secondaryToggleGroup;
      MaterialButtonToggleGroup secondaryToggleGroup =
          (MaterialButtonToggleGroup) ViewBindings.findChildViewById(rootView, id);
      if (secondaryToggleGroup == null) {
        break missingId;
      }

      // Reached only after all seven lookups succeed; the root cast requires a RoundableLayout.
      return new ToggleButtonsBinding((RoundableLayout) rootView, firstButton, secondButton,
          thirdButton, fourthButton, actionButton, primaryToggleGroup, secondaryToggleGroup);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
