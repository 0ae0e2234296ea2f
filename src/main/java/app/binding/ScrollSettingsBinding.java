/*
 * Binds the scroll_settings layout, whose ScrollView root holds switches, RelativeLayout and
 * LinearLayoutCompat containers, text views, two template views and two plain View fields, all
 * exposed as final fields. Both inflate overloads end in bind, which looks up every child by id in
 * the same order as the fields are declared and passes them positionally to the private
 * constructor. If any lookup returns null, bind stops at once and throws with the resource name of
 * that id. A layout edit that drops or renames a view therefore fails when the screen is bound,
 * not later on use.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.R;

import com.google.android.ads.nativetemplates.TemplateView;
import com.google.android.material.switchmaterial.SwitchMaterial;

public final class ScrollSettingsBinding implements ViewBinding {
  /**
   * Kept private and typed as ScrollView; getRoot returns it with that narrower type.
   */
  @NonNull
  private final ScrollView rootView;

  /**
   * The seven SwitchMaterial fields share one type, so swapping two of them in the constructor or
   * in bind's return statement would still compile but wire the wrong switch.
   */
  @NonNull
  public final SwitchMaterial swAdFinishTourMsg;

  @NonNull
  public final SwitchMaterial swHome120;

  @NonNull
  public final SwitchMaterial swIsAllowNextTrip;

  @NonNull
  public final SwitchMaterial swManual120;

  @NonNull
  public final SwitchMaterial swRedeemCoupon;

  @NonNull
  public final SwitchMaterial swShowCar;

  /**
   * The field name matches the id R.id.swShowHEatmap, whose capitalisation differs from
   * vwShowHeatmap and txtShowHeatmap; code that refers to it must use this exact spelling.
   */
  @NonNull
  public final SwitchMaterial swShowHEatmap;

  /**
   * Typed as plain View, so only View methods are available on viewLine and viewLine2 without a
   * cast.
   */
  @NonNull
  public final View viewLine;

  @NonNull
  public final View viewLine2;

  /**
   * vtInfo is an AppCompatTextView and, like every field here, is non-null once bind returns.
   */
  @NonNull
  public final AppCompatTextView vtInfo;

  @NonNull
  public final RelativeLayout vwAdFinishTourMsg;

  @NonNull
  public final RelativeLayout vwHome120;

  @NonNull
  public final RelativeLayout vwIsAllowNextTrip;

  /**
   * Although named like the vw containers, vwMessage is a text view, while vwMessage2 below is a
   * LinearLayoutCompat.
   */
  @NonNull
  public final AppCompatTextView vwMessage;

  @NonNull
  public final LinearLayoutCompat vwMessage2;

  /**
   * The two differ in type: vwMessage2Seprator is a RelativeLayout, vwMessageSeprator a
   * LinearLayoutCompat.
   */
  @NonNull
  public final RelativeLayout vwMessage2Seprator;

  @NonNull
  public final LinearLayoutCompat vwMessageSeprator;

  @NonNull
  public final RelativeLayout vwRedeemCoupon;

  /**
   * vwOptions is one of three LinearLayoutCompat fields, alongside vwMessage2 and
   * vwMessageSeprator.
   */
  @NonNull
  public final LinearLayoutCompat vwOptions;

  @NonNull
  public final RelativeLayout vwManual120;

  @NonNull
  public final RelativeLayout vwShowCar;

  @NonNull
  public final RelativeLayout vwShowHeatmap;

  /**
   * Both template views are required; a layout that lacks either one makes bind throw.
   */
  @NonNull
  public final TemplateView myAdTemplate;

  @NonNull
  public final TemplateView myAdTemplate2;

  @NonNull
  public final AppCompatTextView txtAdFinishTourMsg;

  @NonNull
  public final AppCompatTextView txtHome120;

  @NonNull
  public final AppCompatTextView txtNextTrip;

  /**
   * vtTitle2 breaks the txt prefix pattern of its neighbours but is bound like them, between
   * txtNextTrip and txtRedeemCoupon.
   */
  @NonNull
  public final AppCompatTextView vtTitle2;

  @NonNull
  public final AppCompatTextView txtRedeemCoupon;

  @NonNull
  public final AppCompatTextView txtShowCar;

  @NonNull
  public final AppCompatTextView txtShowHeatmap;

  /**
   * These four are declared as TextView, the superclass of AppCompatTextView, so the layout may
   * use either class for them.
   */
  @NonNull
  public final TextView vtHome120;

  @NonNull
  public final TextView vtHome120Message;

  @NonNull
  public final TextView vtManual120Message;

  @NonNull
  public final TextView vtMessage2Message;

  /**
   * Takes the root and every child positionally; the argument order in bind must match this
   * parameter list exactly, and no null check is made here.
   */
  private ScrollSettingsBinding(@NonNull ScrollView rootView,
      @NonNull SwitchMaterial swAdFinishTourMsg, @NonNull SwitchMaterial swHome120,
      @NonNull SwitchMaterial swIsAllowNextTrip, @NonNull SwitchMaterial swManual120,
      @NonNull SwitchMaterial swRedeemCoupon, @NonNull SwitchMaterial swShowCar,
      @NonNull SwitchMaterial swShowHEatmap, @NonNull View viewLine, @NonNull View viewLine2,
      @NonNull AppCompatTextView vtInfo, @NonNull RelativeLayout vwAdFinishTourMsg,
      @NonNull RelativeLayout vwHome120, @NonNull RelativeLayout vwIsAllowNextTrip,
      @NonNull AppCompatTextView vwMessage, @NonNull LinearLayoutCompat vwMessage2,
      @NonNull RelativeLayout vwMessage2Seprator, @NonNull LinearLayoutCompat vwMessageSeprator,
      @NonNull RelativeLayout vwRedeemCoupon, @NonNull LinearLayoutCompat vwOptions,
      @NonNull RelativeLayout vwManual120, @NonNull RelativeLayout vwShowCar,
      @NonNull RelativeLayout vwShowHeatmap, @NonNull TemplateView myAdTemplate,
      @NonNull TemplateView myAdTemplate2, @NonNull AppCompatTextView txtAdFinishTourMsg,
      @NonNull AppCompatTextView txtHome120, @NonNull AppCompatTextView txtNextTrip,
      @NonNull AppCompatTextView vtTitle2, @NonNull AppCompatTextView txtRedeemCoupon,
      @NonNull AppCompatTextView txtShowCar, @NonNull AppCompatTextView txtShowHeatmap,
      @NonNull TextView vtHome120, @NonNull TextView vtHome120Message,
      @NonNull TextView vtManual120Message, @NonNull TextView vtMessage2Message) {
    // Each assignment stores the reference as given; nothing here touches the views.
    this.rootView = rootView;
    this.swAdFinishTourMsg = swAdFinishTourMsg;
    this.swHome120 = swHome120;
    this.swIsAllowNextTrip = swIsAllowNextTrip;
    this.swManual120 = swManual120;
    this.swRedeemCoupon = swRedeemCoupon;
    this.swShowCar = swShowCar;
    this.swShowHEatmap = swShowHEatmap;
    this.viewLine = viewLine;
    this.viewLine2 = viewLine2;
    this.vtInfo = vtInfo;
    this.vwAdFinishTourMsg = vwAdFinishTourMsg;
    this.vwHome120 = vwHome120;
    this.vwIsAllowNextTrip = vwIsAllowNextTrip;
    this.vwMessage = vwMessage;
    this.vwMessage2 = vwMessage2;
    this.vwMessage2Seprator = vwMessage2Seprator;
    this.vwMessageSeprator = vwMessageSeprator;
    this.vwRedeemCoupon = vwRedeemCoupon;
    this.vwOptions = vwOptions;
    this.vwManual120 = vwManual120;
    this.vwShowCar = vwShowCar;
    this.vwShowHeatmap = vwShowHeatmap;
    this.myAdTemplate = myAdTemplate;
    this.myAdTemplate2 = myAdTemplate2;
    this.txtAdFinishTourMsg = txtAdFinishTourMsg;
    this.txtHome120 = txtHome120;
    this.txtNextTrip = txtNextTrip;
    this.vtTitle2 = vtTitle2;
    this.txtRedeemCoupon = txtRedeemCoupon;
    this.txtShowCar = txtShowCar;
    this.txtShowHeatmap = txtShowHeatmap;
    this.vtHome120 = vtHome120;
    this.vtHome120Message = vtHome120Message;
    this.vtManual120Message = vtManual120Message;
    this.vtMessage2Message = vtMessage2Message;
  }

  @Override
  @NonNull
  public ScrollView getRoot() {
    // Returns the same ScrollView stored at construction, narrowing ViewBinding's View return
    // type.
    return rootView;
  }

  @NonNull
  public static ScrollSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout_ attributes yield no layout parameters until it is
    // attached elsewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ScrollSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false, so the call returns the ScrollView root itself, which is what bind
    // needs; the parent, if any, only supplies layout parameters.
    View root = inflater.inflate(R.layout.scroll_settings, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ScrollSettingsBinding bind(@NonNull View rootView) {
    // Leaving the block early keeps the id of the view that was not found.
    int id;
    missingId: {
      // Lookups run in field declaration order; when several views are missing, only the first in
      // this order is reported.
      id = R.id.swAdFinishTourMsg;
      SwitchMaterial swAdFinishTourMsg = ViewBindings.findChildViewById(rootView, id);
      if (swAdFinishTourMsg == null) {
        break missingId;
      }

      id = R.id.swHome120;
      SwitchMaterial swHome120 = ViewBindings.findChildViewById(rootView, id);
      if (swHome120 == null) {
        break missingId;
      }

      id = R.id.swIsAllowNextTrip;
      SwitchMaterial swIsAllowNextTrip = ViewBindings.findChildViewById(rootView, id);
      if (swIsAllowNextTrip == null) {
        break missingId;
      }

      id = R.id.swManual120;
      SwitchMaterial swManual120 = ViewBindings.findChildViewById(rootView, id);
      if (swManual120 == null) {
        break missingId;
      }

      id = R.id.swRedeemCoupon;
      SwitchMaterial swRedeemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (swRedeemCoupon == null) {
        break missingId;
      }

      id = R.id.swShowCar;
      SwitchMaterial swShowCar = ViewBindings.findChildViewById(rootView, id);
      if (swShowCar == null) {
        break missingId;
      }

      id = R.id.swShowHEatmap;
      SwitchMaterial swShowHEatmap = ViewBindings.findChildViewById(rootView, id);
      if (swShowHEatmap == null) {
        break missingId;
      }

      id = R.id.viewLine;
      // Declared as View, this lookup accepts a view of any class with this id.
      View viewLine = ViewBindings.findChildViewById(rootView, id);
      if (viewLine == null) {
        break missingId;
      }

      id = R.id.viewLine2;
      View viewLine2 = ViewBindings.findChildViewById(rootView, id);
      if (viewLine2 == null) {
        break missingId;
      }

      id = R.id.vtInfo;
      // Declaring a type the layout's view does not have makes the assignment throw
      // ClassCastException, which bypasses the missing-id message.
      AppCompatTextView vtInfo = ViewBindings.findChildViewById(rootView, id);
      if (vtInfo == null) {
        break missingId;
      }

      id = R.id.vwAdFinishTourMsg;
      RelativeLayout vwAdFinishTourMsg = ViewBindings.findChildViewById(rootView, id);
      if (vwAdFinishTourMsg == null) {
        break missingId;
      }

      id = R.id.vwHome120;
      RelativeLayout vwHome120 = ViewBindings.findChildViewById(rootView, id);
      if (vwHome120 == null) {
        break missingId;
      }

      id = R.id.vwIsAllowNextTrip;
      RelativeLayout vwIsAllowNextTrip = ViewBindings.findChildViewById(rootView, id);
      if (vwIsAllowNextTrip == null) {
        break missingId;
      }

      id = R.id.vwMessage;
      AppCompatTextView vwMessage = ViewBindings.findChildViewById(rootView, id);
      if (vwMessage == null) {
        break missingId;
      }

      id = R.id.vwMessage2;
      // The result is assigned as a LinearLayoutCompat, so the layout must use that class or a
      // subclass for vwMessage2.
      LinearLayoutCompat vwMessage2 = ViewBindings.findChildViewById(rootView, id);
      if (vwMessage2 == null) {
        break missingId;
      }

      id = R.id.vwMessage2Seprator;
      RelativeLayout vwMessage2Seprator = ViewBindings.findChildViewById(rootView, id);
      if (vwMessage2Seprator == null) {
        break missingId;
      }

      id = R.id.vwMessageSeprator;
      LinearLayoutCompat vwMessageSeprator = ViewBindings.findChildViewById(rootView, id);
      if (vwMessageSeprator == null) {
        break missingId;
      }

      id = R.id.vwRedeemCoupon;
      RelativeLayout vwRedeemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (vwRedeemCoupon == null) {
        break missingId;
      }

      id = R.id.vwOptions;
      LinearLayoutCompat vwOptions = ViewBindings.findChildViewById(rootView, id);
      if (vwOptions == null) {
        break missingId;
      }

      id = R.id.vwManual120;
      RelativeLayout vwManual120 = ViewBindings.findChildViewById(rootView, id);
      if (vwManual120 == null) {
        break missingId;
      }

      id = R.id.vwShowCar;
      RelativeLayout vwShowCar = ViewBindings.findChildViewById(rootView, id);
      if (vwShowCar == null) {
        break missingId;
      }

      id = R.id.vwShowHeatmap;
      RelativeLayout vwShowHeatmap = ViewBindings.findChildViewById(rootView, id);
      if (vwShowHeatmap == null) {
        break missingId;
      }

      id = R.id.myAdTemplate;
      // Both template lookups follow the container views; a missing myAdTemplate reports its own
      // id even if myAdTemplate2 is also missing.
      TemplateView myAdTemplate = ViewBindings.findChildViewById(rootView, id);
      if (myAdTemplate == null) {
        break missingId;
      }

      id = R.id.myAdTemplate2;
      TemplateView myAdTemplate2 = ViewBindings.findChildViewById(rootView, id);
      if (myAdTemplate2 == null) {
        break missingId;
      }

      id = R.id.txtAdFinishTourMsg;
      AppCompatTextView txtAdFinishTourMsg = ViewBindings.findChildViewById(rootView, id);
      if (txtAdFinishTourMsg == null) {
        break missingId;
      }

      id = R.id.txtHome120;
      AppCompatTextView txtHome120 = ViewBindings.findChildViewById(rootView, id);
      if (txtHome120 == null) {
        break missingId;
      }

      id = R.id.txtNextTrip;
      AppCompatTextView txtNextTrip = ViewBindings.findChildViewById(rootView, id);
      if (txtNextTrip == null) {
        break missingId;
      }

      id = R.id.vtTitle2;
      AppCompatTextView vtTitle2 = ViewBindings.findChildViewById(rootView, id);
      if (vtTitle2 == null) {
        break missingId;
      }

      id = R.id.txtRedeemCoupon;
      AppCompatTextView txtRedeemCoupon = ViewBindings.findChildViewById(rootView, id);
      if (txtRedeemCoupon == null) {
        break missingId;
      }

      id = R.id.txtShowCar;
      AppCompatTextView txtShowCar = ViewBindings.findChildViewById(rootView, id);
      if (txtShowCar == null) {
        break missingId;
      }

      id = R.id.txtShowHeatmap;
      AppCompatTextView txtShowHeatmap = ViewBindings.findChildViewById(rootView, id);
      if (txtShowHeatmap == null) {
        break missingId;
      }

      id = R.id.vtHome120;
      TextView vtHome120 = ViewBindings.findChildViewById(rootView, id);
      if (vtHome120 == null) {
        break missingId;
      }

      id = R.id.vtHome120Message;
      TextView vtHome120Message = ViewBindings.findChildViewById(rootView, id);
      if (vtHome120Message == null) {
        break missingId;
      }

      id = R.id.vtManual120Message;
      TextView vtManual120Message = ViewBindings.findChildViewById(rootView, id);
      if (vtManual120Message == null) {
        break missingId;
      }

      id = R.id.vtMessage2Message;
      TextView vtMessage2Message = ViewBindings.findChildViewById(rootView, id);
      if (vtMessage2Message == null) {
        break missingId;
      }

      // Reached only when all lookups succeeded. The ScrollView cast throws ClassCastException if
      // rootView is another class, and same-typed arguments placed out of order here would bind
      // silently to the wrong fields.
      return new ScrollSettingsBinding((ScrollView) rootView, swAdFinishTourMsg, swHome120,
          swIsAllowNextTrip, swManual120, swRedeemCoupon, swShowCar, swShowHEatmap, viewLine,
          viewLine2, vtInfo, vwAdFinishTourMsg, vwHome120, vwIsAllowNextTrip, vwMessage,
          vwMessage2, vwMessage2Seprator, vwMessageSeprator, vwRedeemCoupon, vwOptions,
          vwManual120, vwShowCar, vwShowHeatmap, myAdTemplate, myAdTemplate2, txtAdFinishTourMsg,
          txtHome120, txtNextTrip, vtTitle2, txtRedeemCoupon, txtShowCar, txtShowHeatmap,
          vtHome120, vtHome120Message, vtManual120Message, vtMessage2Message);
    }
    // id holds the value assigned just before the failed lookup, for example R.id.vwShowCar when
    // every view before it was found but vwShowCar was not; the message then ends with
    // id/vwShowCar.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
