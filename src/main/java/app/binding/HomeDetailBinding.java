/*
 * Binds the home detail layout, inflated from ResourceIdsPrimary.homeDetail, to twenty-four public
 * view fields plus the private root. inflate builds the view tree and passes its root to bind.
 * bind checks twenty-three ids one after another and stops at the first one not found, naming it
 * in a NullPointerException. The remaining field, container, is not looked up: it is the root
 * itself, so getRoot() and container return the same RelativeLayout. Because the fields are final
 * and filled only through bind, a binding either holds all twenty-four views or is never created.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.ads.nativetemplates.TemplateView;
import com.robinhood.ticker.TickerView;

import app.resources.ResourceIds;
import app.resources.ResourceIdsPrimary;

import de.hdodenhof.circleimageview.CircleImageView;

public final class HomeDetailBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat headerLayout;

  @NonNull
  public final AppCompatTextView headerTitle;

  /**
   * Holds the same object as rootView rather than a child view, because bind passes the cast root
   * for both constructor arguments.
   */
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final CircleImageView avatar;

  @NonNull
  public final AppCompatTextView nameText;

  @NonNull
  public final AppCompatTextView subtitleText;

  @NonNull
  public final LinearLayout leftPanel;

  @NonNull
  public final LinearLayout rightPanel;

  @NonNull
  public final LinearLayoutCompat footerLayout;

  @NonNull
  public final RelativeLayout contentLayout;

  @NonNull
  public final LinearLayout bottomPanel;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TemplateView adTemplate;

  @NonNull
  public final TickerView priceTicker;

  @NonNull
  public final AppCompatTextView itemLabel1;

  @NonNull
  public final AppCompatTextView itemLabel2;

  @NonNull
  public final AppCompatTextView itemLabel3;

  @NonNull
  public final AppCompatTextView itemLabel4;

  @NonNull
  public final AppCompatTextView itemLabel5;

  @NonNull
  public final AppCompatTextView itemLabel6;

  @NonNull
  public final AppCompatTextView itemLabel7;

  @NonNull
  public final AppCompatTextView itemLabel8;

  @NonNull
  public final AppCompatTextView itemLabel9;

  @NonNull
  public final AppCompatTextView itemLabel10;

  /**
   * Takes every view already resolved. The argument order must match the order in bind's return
   * statement. Many arguments share the AppCompatTextView type, so a swapped pair would still
   * compile and silently bind the wrong views.
   */
  private HomeDetailBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat headerLayout, @NonNull AppCompatTextView headerTitle,
      @NonNull RelativeLayout container, @NonNull CircleImageView avatar,
      @NonNull AppCompatTextView nameText, @NonNull AppCompatTextView subtitleText,
      @NonNull LinearLayout leftPanel, @NonNull LinearLayout rightPanel,
      @NonNull LinearLayoutCompat footerLayout, @NonNull RelativeLayout contentLayout,
      @NonNull LinearLayout bottomPanel, @NonNull ScrollView scrollView,
      @NonNull TemplateView adTemplate, @NonNull TickerView priceTicker,
      @NonNull AppCompatTextView itemLabel1, @NonNull AppCompatTextView itemLabel2,
      @NonNull AppCompatTextView itemLabel3, @NonNull AppCompatTextView itemLabel4,
      @NonNull AppCompatTextView itemLabel5, @NonNull AppCompatTextView itemLabel6,
      @NonNull AppCompatTextView itemLabel7, @NonNull AppCompatTextView itemLabel8,
      @NonNull AppCompatTextView itemLabel9, @NonNull AppCompatTextView itemLabel10) {
    this.rootView = rootView;
    this.headerLayout = headerLayout;
    this.headerTitle = headerTitle;
    this.container = container;
    this.avatar = avatar;
    this.nameText = nameText;
    this.subtitleText = subtitleText;
    this.leftPanel = leftPanel;
    this.rightPanel = rightPanel;
    this.footerLayout = footerLayout;
    this.contentLayout = contentLayout;
    this.bottomPanel = bottomPanel;
    this.scrollView = scrollView;
    this.adTemplate = adTemplate;
    this.priceTicker = priceTicker;
    this.itemLabel1 = itemLabel1;
    this.itemLabel2 = itemLabel2;
    this.itemLabel3 = itemLabel3;
    this.itemLabel4 = itemLabel4;
    this.itemLabel5 = itemLabel5;
    this.itemLabel6 = itemLabel6;
    this.itemLabel7 = itemLabel7;
    this.itemLabel8 = itemLabel8;
    this.itemLabel9 = itemLabel9;
    this.itemLabel10 = itemLabel10;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  /**
   * Only this three-argument form exists here, unlike the bindings that also offer a one-argument
   * inflate, so callers must state parent and attachToParent.
   */
  @NonNull
  public static HomeDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToParent false so the parent only supplies layout params. The root is
    // added below when requested, which requires parent to be non-null in that case.
    View root = inflater.inflate(ResourceIdsPrimary.homeDetail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static HomeDetailBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first required view that is missing.
    int id;
    missingId: {
      // The lookups run in the order of the fields, so when several views are missing, the
      // exception names whichever comes first here: headerLayout before headerTitle, and so on.
      id = ResourceIds.headerLayout;
      // Each cast assumes the view carrying the id has this type. A view of another type under the
      // id throws ClassCastException rather than the missing-view NullPointerException.
      LinearLayoutCompat headerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (headerLayout == null) {
        break missingId;
      }

      id = ResourceIds.headerTitle;
      AppCompatTextView headerTitle = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerTitle == null) {
        break missingId;
      }

      // The root is cast without a lookup. A root that is not a RelativeLayout throws
      // ClassCastException here, after headerLayout and headerTitle have already been found but
      // before any later id is checked.
      RelativeLayout container = (RelativeLayout) rootView;

      id = ResourceIds.avatar;
      CircleImageView avatar = (CircleImageView) ViewBindings.findChildViewById(rootView, id);
      if (avatar == null) {
        break missingId;
      }

      id = ResourceIds.nameText;
      AppCompatTextView nameText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (nameText == null) {
        break missingId;
      }

      id = ResourceIds.subtitleText;
      AppCompatTextView subtitleText = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (subtitleText == null) {
        break missingId;
      }

      id = ResourceIds.leftPanel;
      LinearLayout leftPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (leftPanel == null) {
        break missingId;
      }

      id = ResourceIds.rightPanel;
      LinearLayout rightPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (rightPanel == null) {
        break missingId;
      }

      id = ResourceIds.footerLayout;
      LinearLayoutCompat footerLayout = (LinearLayoutCompat) ViewBindings.findChildViewById(rootView, id);
      if (footerLayout == null) {
        break missingId;
      }

      id = ResourceIds.contentLayout;
      RelativeLayout contentLayout = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = ResourceIds.bottomPanel;
      LinearLayout bottomPanel = (LinearLayout) ViewBindings.findChildViewById(rootView, id);
      if (bottomPanel == null) {
        break missingId;
      }

      id = ResourceIds.scrollView;
      ScrollView scrollView = (ScrollView) ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      id = ResourceIds.adTemplate;
      TemplateView adTemplate = (TemplateView) ViewBindings.findChildViewById(rootView, id);
      if (adTemplate == null) {
        break missingId;
      }

      id = ResourceIds.priceTicker;
      TickerView priceTicker = (TickerView) ViewBindings.findChildViewById(rootView, id);
      if (priceTicker == null) {
        break missingId;
      }

      // The ten labels come from ten separate ids, checked in numeric order from itemLabel1 to
      // itemLabel10.
      id = ResourceIds.itemLabel1;
      AppCompatTextView itemLabel1 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel1 == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel2;
      AppCompatTextView itemLabel2 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel2 == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel3;
      AppCompatTextView itemLabel3 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel3 == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel4;
      AppCompatTextView itemLabel4 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel4 == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel5;
      AppCompatTextView itemLabel5 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel5 == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel6;
      AppCompatTextView itemLabel6 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel6 == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel7;
      AppCompatTextView itemLabel7 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel7 == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel8;
      AppCompatTextView itemLabel8 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel8 == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel9;
      AppCompatTextView itemLabel9 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel9 == null) {
        break missingId;
      }

      id = ResourceIds.itemLabel10;
      AppCompatTextView itemLabel10 = (AppCompatTextView) ViewBindings.findChildViewById(rootView, id);
      if (itemLabel10 == null) {
        break missingId;
      }

      // container is passed twice, as rootView and as the container field, so both refer to the
      // root. All other arguments follow the constructor's field order.
      return new HomeDetailBinding(container, headerLayout, headerTitle, container, avatar,
          nameText, subtitleText, leftPanel, rightPanel, footerLayout, contentLayout, bottomPanel,
          scrollView, adTemplate, priceTicker, itemLabel1, itemLabel2, itemLabel3, itemLabel4,
          itemLabel5, itemLabel6, itemLabel7, itemLabel8, itemLabel9, itemLabel10);
    }
    // Reached only through a break, with id left at the failing lookup. For example, if every view
    // up to priceTicker exists but itemLabel1 does not, id is ResourceIds.itemLabel1 and its
    // resource name ends the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
