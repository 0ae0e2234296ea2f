/*
 * Binds a layout with a RelativeLayout root containing an AppCompat button and a TimePicker.
 * Either inflate overload creates the root and calls bind. bind looks up the button and then the
 * picker, throwing with the resource name of the first one missing.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TimePicker;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class TimePickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton confirmButton;

  @NonNull
  public final TimePicker timePicker;

  private TimePickerBinding(@NonNull RelativeLayout rootView,
      @NonNull AppCompatButton confirmButton, @NonNull TimePicker timePicker) {
    this.rootView = rootView;
    this.confirmButton = confirmButton;
    this.timePicker = timePicker;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater) {
    // Creates a detached root with no parent for layout params.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static TimePickerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(ResourceIdsPrimary.timePickerLayout, parent, false);
    // parent must be non-null when attachToParent is true, since the root is added to it after
    // inflation.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TimePickerBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The button comes from the submitButton ID, the same ID ButtonInputBinding reads, but here
      // it must be an AppCompatButton or the cast throws ClassCastException.
      id = ResourceIds.submitButton;
      AppCompatButton confirmButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      id = ResourceIds.timePicker;
      TimePicker timePicker = (TimePicker) ViewBindings.findChildViewById(rootView, id);
      if (timePicker == null) {
        break missingId;
      }

      // Only reached with both children found; the root must be a RelativeLayout.
      return new TimePickerBinding((RelativeLayout) rootView, confirmButton, timePicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
