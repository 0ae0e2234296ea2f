/*
 * Holds typed references to the views of the alarm-setting layout, so callers use fields instead
 * of repeated lookups. inflate creates the layout and passes its root to bind. bind looks up each
 * required child by id in a fixed order and builds the binding only when all of them are found.
 * The first missing id stops the search and is reported by its resource name in a
 * NullPointerException. The root view is kept private and is exposed through getRoot.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources.R;

/**
 * Binding for activity_alarm_setting: alarm switches, quiet-hours and pause rows, and the buttons.
 */
public final class ActivityAlarmSettingBinding implements ViewBinding {
  /**
   * bind casts the root to FrameLayout, so the layout's top view must be a FrameLayout or bind
   * fails with a ClassCastException.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final SwitchMaterial messageSwitch;

  @NonNull
  public final SwitchMaterial noticeSwitch;

  @NonNull
  public final LinearLayout startTimeLayout;

  @NonNull
  public final TextView startTimeLabel;

  @NonNull
  public final TextView startTimeText;

  @NonNull
  public final LinearLayout endTimeLayout;

  @NonNull
  public final TextView endTimeLabel;

  @NonNull
  public final TextView endTimeText;

  @NonNull
  public final LinearLayout pauseLayout;

  @NonNull
  public final TextView pauseTimeText;

  @NonNull
  public final Button resetButton;

  @NonNull
  public final Button saveButton;

  @NonNull
  public final Button firstButton;

  @NonNull
  public final Button secondButton;

  /**
   * The constructor is private, so instances come only from bind, which has already checked every
   * field for null.
   */
  private ActivityAlarmSettingBinding(
      @NonNull FrameLayout rootView,
      @NonNull ProgressBar loadingView,
      @NonNull SwitchMaterial messageSwitch,
      @NonNull SwitchMaterial noticeSwitch,
      @NonNull LinearLayout startTimeLayout,
      @NonNull TextView startTimeLabel,
      @NonNull TextView startTimeText,
      @NonNull LinearLayout endTimeLayout,
      @NonNull TextView endTimeLabel,
      @NonNull TextView endTimeText,
      @NonNull LinearLayout pauseLayout,
      @NonNull TextView pauseTimeText,
      @NonNull Button resetButton,
      @NonNull Button saveButton,
      @NonNull Button firstButton,
      @NonNull Button secondButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.messageSwitch = messageSwitch;
    this.noticeSwitch = noticeSwitch;
    this.startTimeLayout = startTimeLayout;
    this.startTimeLabel = startTimeLabel;
    this.startTimeText = startTimeText;
    this.endTimeLayout = endTimeLayout;
    this.endTimeLabel = endTimeLabel;
    this.endTimeText = endTimeText;
    this.pauseLayout = pauseLayout;
    this.pauseTimeText = pauseTimeText;
    this.resetButton = resetButton;
    this.saveButton = saveButton;
    this.firstButton = firstButton;
    this.secondButton = secondButton;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater) {
    // This inflates with no parent and does not attach. The caller adds getRoot() to a container
    // itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlarmSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is always false here, so the parent only supplies layout params. Attaching
    // happens through the explicit addView below.
    View root = inflater.inflate(R.layout.activity_alarm_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // bind runs after any attaching, so a missing view throws even though the root was already
    // added to the parent.
    return bind(root);
  }

  @NonNull
  public static ActivityAlarmSettingBinding bind(@NonNull View rootView) {
    // id always holds the id of the last lookup, so when a lookup fails it names the missing view.
    int id;
    // The labeled block lets every failed lookup break out to the one error path below instead of
    // repeating the throw.
    missingId: {
      id = R.id.loadingView;
      // findChildViewById searches the root's descendants, so the root itself is never returned as
      // a match.
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.messageSwitch;
      SwitchMaterial messageSwitch = ViewBindings.findChildViewById(rootView, id);
      if (messageSwitch == null) {
        break missingId;
      }

      id = R.id.noticeSwitch;
      SwitchMaterial noticeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (noticeSwitch == null) {
        break missingId;
      }

      id = R.id.startTimeLayout;
      LinearLayout startTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLayout == null) {
        break missingId;
      }

      id = R.id.startTimeLabel;
      TextView startTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (startTimeLabel == null) {
        break missingId;
      }

      id = R.id.startTimeText;
      TextView startTimeText = ViewBindings.findChildViewById(rootView, id);
      if (startTimeText == null) {
        break missingId;
      }

      id = R.id.endTimeLayout;
      LinearLayout endTimeLayout = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLayout == null) {
        break missingId;
      }

      id = R.id.endTimeLabel;
      TextView endTimeLabel = ViewBindings.findChildViewById(rootView, id);
      if (endTimeLabel == null) {
        break missingId;
      }

      id = R.id.endTimeText;
      TextView endTimeText = ViewBindings.findChildViewById(rootView, id);
      if (endTimeText == null) {
        break missingId;
      }

      id = R.id.pauseLayout;
      LinearLayout pauseLayout = ViewBindings.findChildViewById(rootView, id);
      if (pauseLayout == null) {
        break missingId;
      }

      id = R.id.pauseTimeText;
      TextView pauseTimeText = ViewBindings.findChildViewById(rootView, id);
      if (pauseTimeText == null) {
        break missingId;
      }

      id = R.id.resetButton;
      Button resetButton = ViewBindings.findChildViewById(rootView, id);
      if (resetButton == null) {
        break missingId;
      }

      id = R.id.saveButton;
      Button saveButton = ViewBindings.findChildViewById(rootView, id);
      if (saveButton == null) {
        break missingId;
      }

      id = R.id.firstButton;
      Button firstButton = ViewBindings.findChildViewById(rootView, id);
      if (firstButton == null) {
        break missingId;
      }

      id = R.id.secondButton;
      Button secondButton = ViewBindings.findChildViewById(rootView, id);
      if (secondButton == null) {
        break missingId;
      }

      // This is reached only when every lookup above found its view.
      return new ActivityAlarmSettingBinding((FrameLayout) rootView,
          loadingView,
          messageSwitch,
          noticeSwitch,
          startTimeLayout,
          startTimeLabel,
          startTimeText,
          endTimeLayout,
          endTimeLabel,
          endTimeText,
          pauseLayout,
          pauseTimeText,
          resetButton,
          saveButton,
          firstButton,
          secondButton);
    }
    // getResourceName turns the int id into its package:type/name form. For example, a missing
    // loadingView gives a name ending in id/loadingView.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
