/*
 * Binds the settings panel layout to an apply button, a checkbox, eight section layouts, a nested
 * scroll view and a footer text view. Only the three-argument inflate is offered; it inflates the
 * layout and passes the root to bind. bind performs twelve lookups in a fixed order, with the
 * scroll view checked between the second and third sections, and leaves the block on the first one
 * that returns null. The twelve results are then passed by position to the private constructor,
 * whose parameter order matches the lookup order.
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
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.core.widget.NestedScrollView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SettingsPanelBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final AppCompatButton applyButton;

  @NonNull
  public final AppCompatCheckBox checkBox;

  /**
   * section1 through section8 share one type, so the constructor tells them apart by position
   * alone, and swapping two of those arguments would still compile.
   */
  @NonNull
  public final LinearLayoutCompat section1;

  @NonNull
  public final LinearLayoutCompat section2;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LinearLayoutCompat section3;

  @NonNull
  public final LinearLayoutCompat section4;

  @NonNull
  public final LinearLayoutCompat section5;

  @NonNull
  public final LinearLayoutCompat section6;

  @NonNull
  public final LinearLayoutCompat section7;

  @NonNull
  public final LinearLayoutCompat section8;

  @NonNull
  public final AppCompatTextView footerText;

  private SettingsPanelBinding(@NonNull final RelativeLayout rootView,
      @NonNull final AppCompatButton applyButton, @NonNull final AppCompatCheckBox checkBox,
      @NonNull final LinearLayoutCompat section1, @NonNull final LinearLayoutCompat section2,
      @NonNull final NestedScrollView scrollView, @NonNull final LinearLayoutCompat section3,
      @NonNull final LinearLayoutCompat section4, @NonNull final LinearLayoutCompat section5,
      @NonNull final LinearLayoutCompat section6, @NonNull final LinearLayoutCompat section7,
      @NonNull final LinearLayoutCompat section8, @NonNull final AppCompatTextView footerText) {
    this.rootView = rootView;
    this.applyButton = applyButton;
    this.checkBox = checkBox;
    this.section1 = section1;
    this.section2 = section2;
    this.scrollView = scrollView;
    this.section3 = section3;
    this.section4 = section4;
    this.section5 = section5;
    this.section6 = section6;
    this.section7 = section7;
    this.section8 = section8;
    this.footerText = footerText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static SettingsPanelBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    // parent gives the root its layout params. The root is added to parent only when
    // attachToParent is true, which needs a non-null parent.
    final View root = inflater.inflate(ResourceIdsPrimary.settingsPanel, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SettingsPanelBinding bind(@NonNull final View rootView) {
    int id;
    missingId: {
      // id is set just before each lookup, so after a break it names the view that was missing.
      // For example, if section5 is missing, the first seven lookups have succeeded and id equals
      // the section5 ID.
      id = ResourceIds.applyButton;
      final AppCompatButton applyButton = (AppCompatButton) ViewBindings.findChildViewById(rootView, id);
      if (applyButton == null) {
        break missingId;
      }

      id = ResourceIds.checkBox;
      final AppCompatCheckBox checkBox = (AppCompatCheckBox) ViewBindings.findChildViewById(rootView, id);
      if (checkBox == null) {
        break missingId;
      }

      id = ResourceIds.section1;
      final LinearLayoutCompat section1 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (section1 == null) {
        break missingId;
      }

      id = ResourceIds.section2;
      final LinearLayoutCompat section2 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (section2 == null) {
        break missingId;
      }

      // The scroll view is found by ID like any other child, so it must lie below the root and
      // cannot be the root itself.
      id = ResourceIds.scrollView;
      final NestedScrollView scrollView = (NestedScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.section3;
      final LinearLayoutCompat section3 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (section3 == null) {
        break missingId;
      }

      id = ResourceIds.section4;
      final LinearLayoutCompat section4 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (section4 == null) {
        break missingId;
      }

      id = ResourceIds.section5;
      final LinearLayoutCompat section5 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (section5 == null) {
        break missingId;
      }

      id = ResourceIds.section6;
      final LinearLayoutCompat section6 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (section6 == null) {
        break missingId;
      }

      id = ResourceIds.section7;
      final LinearLayoutCompat section7 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (section7 == null) {
        break missingId;
      }

      id = ResourceIds.section8;
      final LinearLayoutCompat section8 = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (section8 == null) {
        break missingId;
      }

      // The footer text is looked up under the titleText resource ID, and that is the ID by which
      // a missing footer is reported.
      id = ResourceIds.titleText;
      final AppCompatTextView footerText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (footerText == null) {
        break missingId;
      }

      // The arguments follow the constructor's parameter order, which is also the lookup order
      // above.
      return new SettingsPanelBinding((RelativeLayout) rootView, applyButton, checkBox, section1,
          section2, scrollView, section3, section4,
          section5, section6, section7, section8,
          footerText);
    }
    // Builds the message from the full resource name of the failing ID.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
