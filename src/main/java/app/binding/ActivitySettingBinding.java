/*
 * Maps the activity_setting layout, rooted in a NestedScrollView, onto thirty typed fields: ad
 * templates, switches, texts, rows and groups. Most layout ids are generic ordinals such as
 * switchOne or textFive. bind gives many of them descriptive field names, so the id in the layout
 * and the field name in code often differ. inflate always ends in bind. bind checks every id in a
 * fixed order and throws on the first one absent, naming it by its layout id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.switchmaterial.SwitchMaterial;

import app.resources.R;

/**
 * Binding for activity_setting: the settings rows, their switches and values, and two native ad slots.
 */
public final class ActivitySettingBinding implements ViewBinding {
  /**
   * The root is a NestedScrollView, so getRoot returns that type and bind casts to it. A layout
   * with any other root type fails that cast.
   */
  @NonNull
  private final NestedScrollView rootView;

  @NonNull
  public final TemplateView adViewOne;

  @NonNull
  public final TemplateView adViewTwo;

  /**
   * Bound from the switchOne id. An error naming switchOne refers to this field.
   */
  @NonNull
  public final SwitchMaterial roomAcceptSwitch;

  /**
   * Bound from switchTwo.
   */
  @NonNull
  public final SwitchMaterial searchSwitch;

  /**
   * Bound from switchThree.
   */
  @NonNull
  public final SwitchMaterial darkModeSwitch;

  /**
   * Bound from switchFour.
   */
  @NonNull
  public final SwitchMaterial doNotAskGenderSwitch;

  /**
   * Bound from switchFive.
   */
  @NonNull
  public final SwitchMaterial doNotVibrateSwitch;

  /**
   * Keeps its id name switchSix. It is the only switch without a descriptive field name.
   */
  @NonNull
  public final SwitchMaterial switchSix;

  /**
   * Bound from switchSeven.
   */
  @NonNull
  public final SwitchMaterial sendByEnterSwitch;

  /**
   * Bound from valueTwo. Only valueTwo to valueFour are looked up.
   */
  @NonNull
  public final TextView languageText;

  /**
   * Bound from valueThree.
   */
  @NonNull
  public final TextView userCodeText;

  /**
   * Bound from valueFour.
   */
  @NonNull
  public final TextView versionText;

  /**
   * Bound from titleOne.
   */
  @NonNull
  public final TextView languageTitle;

  /**
   * Bound from titleTwo, even though its name says text.
   */
  @NonNull
  public final TextView avatarText;

  /**
   * Bound from textOne. textTwo to textSeven map in order onto the six TextView fields below.
   */
  @NonNull
  public final TextView autoGreetingText;

  @NonNull
  public final TextView blockedUsersText;

  @NonNull
  public final TextView deleteAccountText;

  @NonNull
  public final TextView termsText;

  @NonNull
  public final TextView subscriptionText;

  @NonNull
  public final TextView privacyPolicyText;

  @NonNull
  public final TextView reportedUsersText;

  /**
   * rowOne to rowFour and rowSix keep their id names. Only rowFive and rowEight are renamed, to
   * alarmRow and userCodeRow.
   */
  @NonNull
  public final LinearLayout rowOne;

  @NonNull
  public final LinearLayout rowTwo;

  @NonNull
  public final LinearLayout rowThree;

  @NonNull
  public final LinearLayout rowFour;

  /**
   * Bound from rowFive.
   */
  @NonNull
  public final LinearLayout alarmRow;

  @NonNull
  public final LinearLayout rowSix;

  /**
   * Bound from rowEight.
   */
  @NonNull
  public final LinearLayout userCodeRow;

  @NonNull
  public final LinearLayout groupOne;

  @NonNull
  public final LinearLayout groupThree;

  /**
   * The parameter order must match the argument order of the call in bind exactly. Many neighbours
   * share a type, so a swap would still compile and put the wrong view in a field.
   */
  private ActivitySettingBinding(
      @NonNull NestedScrollView rootView,
      @NonNull TemplateView adViewOne,
      @NonNull TemplateView adViewTwo,
      @NonNull SwitchMaterial roomAcceptSwitch,
      @NonNull SwitchMaterial searchSwitch,
      @NonNull SwitchMaterial darkModeSwitch,
      @NonNull SwitchMaterial doNotAskGenderSwitch,
      @NonNull SwitchMaterial doNotVibrateSwitch,
      @NonNull SwitchMaterial switchSix,
      @NonNull SwitchMaterial sendByEnterSwitch,
      @NonNull TextView languageText,
      @NonNull TextView userCodeText,
      @NonNull TextView versionText,
      @NonNull TextView languageTitle,
      @NonNull TextView avatarText,
      @NonNull TextView autoGreetingText,
      @NonNull TextView blockedUsersText,
      @NonNull TextView deleteAccountText,
      @NonNull TextView termsText,
      @NonNull TextView subscriptionText,
      @NonNull TextView privacyPolicyText,
      @NonNull TextView reportedUsersText,
      @NonNull LinearLayout rowOne,
      @NonNull LinearLayout rowTwo,
      @NonNull LinearLayout rowThree,
      @NonNull LinearLayout rowFour,
      @NonNull LinearLayout alarmRow,
      @NonNull LinearLayout rowSix,
      @NonNull LinearLayout userCodeRow,
      @NonNull LinearLayout groupOne,
      @NonNull LinearLayout groupThree) {
    this.rootView = rootView;
    this.adViewOne = adViewOne;
    this.adViewTwo = adViewTwo;
    this.roomAcceptSwitch = roomAcceptSwitch;
    this.searchSwitch = searchSwitch;
    this.darkModeSwitch = darkModeSwitch;
    this.doNotAskGenderSwitch = doNotAskGenderSwitch;
    this.doNotVibrateSwitch = doNotVibrateSwitch;
    this.switchSix = switchSix;
    this.sendByEnterSwitch = sendByEnterSwitch;
    this.languageText = languageText;
    this.userCodeText = userCodeText;
    this.versionText = versionText;
    this.languageTitle = languageTitle;
    this.avatarText = avatarText;
    this.autoGreetingText = autoGreetingText;
    this.blockedUsersText = blockedUsersText;
    this.deleteAccountText = deleteAccountText;
    this.termsText = termsText;
    this.subscriptionText = subscriptionText;
    this.privacyPolicyText = privacyPolicyText;
    this.reportedUsersText = reportedUsersText;
    this.rowOne = rowOne;
    this.rowTwo = rowTwo;
    this.rowThree = rowThree;
    this.rowFour = rowFour;
    this.alarmRow = alarmRow;
    this.rowSix = rowSix;
    this.userCodeRow = userCodeRow;
    this.groupOne = groupOne;
    this.groupThree = groupThree;
  }

  @Override
  @NonNull
  public NestedScrollView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so bind gets a detached root. addView then attaches
    // it only on request, and it needs a non-null parent when asked.
    View root = inflater.inflate(R.layout.activity_setting, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivitySettingBinding bind(@NonNull View rootView) {
    int id;
    // All thirty lookups share this block. id is overwritten just before each one, so on a break
    // it names exactly the view that was absent.
    missingId: {
      id = R.id.adViewOne;
      TemplateView adViewOne = ViewBindings.findChildViewById(rootView, id);
      if (adViewOne == null) {
        break missingId;
      }

      id = R.id.adViewTwo;
      TemplateView adViewTwo = ViewBindings.findChildViewById(rootView, id);
      if (adViewTwo == null) {
        break missingId;
      }

      id = R.id.switchOne;
      // Local names follow the field names, not the ids. Here switchOne becomes roomAcceptSwitch.
      SwitchMaterial roomAcceptSwitch = ViewBindings.findChildViewById(rootView, id);
      if (roomAcceptSwitch == null) {
        break missingId;
      }

      id = R.id.switchTwo;
      SwitchMaterial searchSwitch = ViewBindings.findChildViewById(rootView, id);
      if (searchSwitch == null) {
        break missingId;
      }

      id = R.id.switchThree;
      SwitchMaterial darkModeSwitch = ViewBindings.findChildViewById(rootView, id);
      if (darkModeSwitch == null) {
        break missingId;
      }

      id = R.id.switchFour;
      SwitchMaterial doNotAskGenderSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doNotAskGenderSwitch == null) {
        break missingId;
      }

      id = R.id.switchFive;
      SwitchMaterial doNotVibrateSwitch = ViewBindings.findChildViewById(rootView, id);
      if (doNotVibrateSwitch == null) {
        break missingId;
      }

      id = R.id.switchSix;
      SwitchMaterial switchSix = ViewBindings.findChildViewById(rootView, id);
      if (switchSix == null) {
        break missingId;
      }

      id = R.id.switchSeven;
      SwitchMaterial sendByEnterSwitch = ViewBindings.findChildViewById(rootView, id);
      if (sendByEnterSwitch == null) {
        break missingId;
      }

      id = R.id.valueTwo;
      TextView languageText = ViewBindings.findChildViewById(rootView, id);
      if (languageText == null) {
        break missingId;
      }

      id = R.id.valueThree;
      TextView userCodeText = ViewBindings.findChildViewById(rootView, id);
      if (userCodeText == null) {
        break missingId;
      }

      id = R.id.valueFour;
      TextView versionText = ViewBindings.findChildViewById(rootView, id);
      if (versionText == null) {
        break missingId;
      }

      id = R.id.titleOne;
      TextView languageTitle = ViewBindings.findChildViewById(rootView, id);
      if (languageTitle == null) {
        break missingId;
      }

      id = R.id.titleTwo;
      TextView avatarText = ViewBindings.findChildViewById(rootView, id);
      if (avatarText == null) {
        break missingId;
      }

      id = R.id.textOne;
      TextView autoGreetingText = ViewBindings.findChildViewById(rootView, id);
      if (autoGreetingText == null) {
        break missingId;
      }

      id = R.id.textTwo;
      TextView blockedUsersText = ViewBindings.findChildViewById(rootView, id);
      if (blockedUsersText == null) {
        break missingId;
      }

      id = R.id.textThree;
      TextView deleteAccountText = ViewBindings.findChildViewById(rootView, id);
      if (deleteAccountText == null) {
        break missingId;
      }

      id = R.id.textFour;
      TextView termsText = ViewBindings.findChildViewById(rootView, id);
      if (termsText == null) {
        break missingId;
      }

      id = R.id.textFive;
      TextView subscriptionText = ViewBindings.findChildViewById(rootView, id);
      if (subscriptionText == null) {
        break missingId;
      }

      id = R.id.textSix;
      TextView privacyPolicyText = ViewBindings.findChildViewById(rootView, id);
      if (privacyPolicyText == null) {
        break missingId;
      }

      id = R.id.textSeven;
      TextView reportedUsersText = ViewBindings.findChildViewById(rootView, id);
      if (reportedUsersText == null) {
        break missingId;
      }

      id = R.id.rowOne;
      LinearLayout rowOne = ViewBindings.findChildViewById(rootView, id);
      if (rowOne == null) {
        break missingId;
      }

      id = R.id.rowTwo;
      LinearLayout rowTwo = ViewBindings.findChildViewById(rootView, id);
      if (rowTwo == null) {
        break missingId;
      }

      id = R.id.rowThree;
      LinearLayout rowThree = ViewBindings.findChildViewById(rootView, id);
      if (rowThree == null) {
        break missingId;
      }

      id = R.id.rowFour;
      LinearLayout rowFour = ViewBindings.findChildViewById(rootView, id);
      if (rowFour == null) {
        break missingId;
      }

      id = R.id.rowFive;
      LinearLayout alarmRow = ViewBindings.findChildViewById(rootView, id);
      if (alarmRow == null) {
        break missingId;
      }

      id = R.id.rowSix;
      LinearLayout rowSix = ViewBindings.findChildViewById(rootView, id);
      if (rowSix == null) {
        break missingId;
      }

      id = R.id.rowEight;
      LinearLayout userCodeRow = ViewBindings.findChildViewById(rootView, id);
      if (userCodeRow == null) {
        break missingId;
      }

      id = R.id.groupOne;
      LinearLayout groupOne = ViewBindings.findChildViewById(rootView, id);
      if (groupOne == null) {
        break missingId;
      }

      id = R.id.groupThree;
      LinearLayout groupThree = ViewBindings.findChildViewById(rootView, id);
      if (groupThree == null) {
        break missingId;
      }

      // Arguments follow the constructor's parameters one for one. With twelve TextViews in a row,
      // only this order keeps each text in its own field.
      return new ActivitySettingBinding((NestedScrollView) rootView,
          adViewOne,
          adViewTwo,
          roomAcceptSwitch,
          searchSwitch,
          darkModeSwitch,
          doNotAskGenderSwitch,
          doNotVibrateSwitch,
          switchSix,
          sendByEnterSwitch,
          languageText,
          userCodeText,
          versionText,
          languageTitle,
          avatarText,
          autoGreetingText,
          blockedUsersText,
          deleteAccountText,
          termsText,
          subscriptionText,
          privacyPolicyText,
          reportedUsersText,
          rowOne,
          rowTwo,
          rowThree,
          rowFour,
          alarmRow,
          rowSix,
          userCodeRow,
          groupOne,
          groupThree);
    }
    // If id is R.id.switchThree, for example, the message names switchThree rather than
    // darkModeSwitch. Search the layout for the id shown, not the field name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
