/*
 * Wraps dialog_profile, the largest binding here. Inflate builds a LinearLayout tree and bind
 * looks up nineteen children in a fixed order: progress bar, avatar, favourite icon, three texts,
 * the location-permission and distance groups, the map, six buttons, the menu group and the ad
 * frame. Every one is required, so each layout variant must contain all nineteen ids or bind
 * throws. The object only keeps references; showing or hiding the groups, loading the avatar and
 * driving the map are left to the caller.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.gms.maps.MapView;
import de.hdodenhof.circleimageview.CircleImageView;

import app.resources.R;

/**
 * Another user's profile sheet: avatar, name, country and info, their distance or place on the map,
 * the action buttons and the extra menu rows.
 */
public final class DialogProfileBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * A ProgressBar that this class never shows or hides.
   */
  @NonNull
  public final ProgressBar progress;

  /**
   * A CircleImageView from the de.hdodenhof library; the cast in bind depends on the layout
   * declaring that exact view type.
   */
  @NonNull
  public final CircleImageView imageViewAvatar;

  @NonNull
  public final ImageView imageViewFavorite;

  @NonNull
  public final TextView textViewNickname;

  @NonNull
  public final TextView textViewCountry;

  @NonNull
  public final TextView textViewInfo;

  /**
   * Kept apart from layoutDistance so the caller can show one group or the other; this class sets
   * neither's visibility.
   */
  @NonNull
  public final LinearLayout layoutLocationPermission;

  @NonNull
  public final Button buttonRequestLocation;

  @NonNull
  public final LinearLayout layoutDistance;

  @NonNull
  public final TextView textViewDistance;

  /**
   * The Maps SDK expects the owner to forward lifecycle calls such as onCreate, onResume and
   * onDestroy to a MapView; this binding only finds it and forwards nothing.
   */
  @NonNull
  public final MapView map;

  /**
   * Six Buttons from buttonPost to buttonPayment share one type, so the compiler cannot catch two
   * of them swapped in the constructor call.
   */
  @NonNull
  public final Button buttonPost;

  @NonNull
  public final Button buttonCall;

  @NonNull
  public final Button buttonPointTransfer;

  @NonNull
  public final Button buttonReport;

  @NonNull
  public final Button buttonMore;

  @NonNull
  public final Button buttonPayment;

  @NonNull
  public final LinearLayout layoutMenu;

  /**
   * A FrameLayout container; whatever is shown inside it is added by other code.
   */
  @NonNull
  public final FrameLayout adView;

  /**
   * Takes twenty arguments in field order; since several share a type, any reordering must be
   * matched exactly in bind's call.
   */
  private DialogProfileBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar progress,
      @NonNull CircleImageView imageViewAvatar, @NonNull ImageView imageViewFavorite,
      @NonNull TextView textViewNickname, @NonNull TextView textViewCountry,
      @NonNull TextView textViewInfo, @NonNull LinearLayout layoutLocationPermission,
      @NonNull Button buttonRequestLocation, @NonNull LinearLayout layoutDistance,
      @NonNull TextView textViewDistance, @NonNull MapView map, @NonNull Button buttonPost,
      @NonNull Button buttonCall, @NonNull Button buttonPointTransfer,
      @NonNull Button buttonReport, @NonNull Button buttonMore, @NonNull Button buttonPayment,
      @NonNull LinearLayout layoutMenu, @NonNull FrameLayout adView) {
    this.rootView = rootView;
    this.progress = progress;
    this.imageViewAvatar = imageViewAvatar;
    this.imageViewFavorite = imageViewFavorite;
    this.textViewNickname = textViewNickname;
    this.textViewCountry = textViewCountry;
    this.textViewInfo = textViewInfo;
    this.layoutLocationPermission = layoutLocationPermission;
    this.buttonRequestLocation = buttonRequestLocation;
    this.layoutDistance = layoutDistance;
    this.textViewDistance = textViewDistance;
    this.map = map;
    this.buttonPost = buttonPost;
    this.buttonCall = buttonCall;
    this.buttonPointTransfer = buttonPointTransfer;
    this.buttonReport = buttonReport;
    this.buttonMore = buttonMore;
    this.buttonPayment = buttonPayment;
    this.layoutMenu = layoutMenu;
    this.adView = adView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent the root's layout attributes stay unapplied until the sheet is placed in a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogProfileBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching, so the return value is always this layout's root.
    View root = inflater.inflate(R.layout.dialog_profile, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if parent is null while attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogProfileBinding bind(@NonNull View rootView) {
    int id;
    // Nineteen lookups in field order; the first one returning null ends the block with id still
    // pointing at it.
    missingId: {
      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      id = R.id.image_view_avatar;
      CircleImageView imageViewAvatar = ViewBindings.findChildViewById(rootView, id);
      if (imageViewAvatar == null) {
        break missingId;
      }

      id = R.id.image_view_favorite;
      ImageView imageViewFavorite = ViewBindings.findChildViewById(rootView, id);
      if (imageViewFavorite == null) {
        break missingId;
      }

      id = R.id.text_view_nickname;
      TextView textViewNickname = ViewBindings.findChildViewById(rootView, id);
      if (textViewNickname == null) {
        break missingId;
      }

      id = R.id.text_view_country;
      TextView textViewCountry = ViewBindings.findChildViewById(rootView, id);
      if (textViewCountry == null) {
        break missingId;
      }

      id = R.id.text_view_info;
      TextView textViewInfo = ViewBindings.findChildViewById(rootView, id);
      if (textViewInfo == null) {
        break missingId;
      }

      id = R.id.layout_location_permission;
      LinearLayout layoutLocationPermission = ViewBindings.findChildViewById(rootView, id);
      if (layoutLocationPermission == null) {
        break missingId;
      }

      id = R.id.button_request_location;
      Button buttonRequestLocation = ViewBindings.findChildViewById(rootView, id);
      if (buttonRequestLocation == null) {
        break missingId;
      }

      id = R.id.layout_distance;
      LinearLayout layoutDistance = ViewBindings.findChildViewById(rootView, id);
      if (layoutDistance == null) {
        break missingId;
      }

      id = R.id.text_view_distance;
      TextView textViewDistance = ViewBindings.findChildViewById(rootView, id);
      if (textViewDistance == null) {
        break missingId;
      }

      // Found like any other child; nothing here creates or starts the map.
      id = R.id.map;
      MapView map = ViewBindings.findChildViewById(rootView, id);
      if (map == null) {
        break missingId;
      }

      id = R.id.button_post;
      Button buttonPost = ViewBindings.findChildViewById(rootView, id);
      if (buttonPost == null) {
        break missingId;
      }

      id = R.id.button_call;
      Button buttonCall = ViewBindings.findChildViewById(rootView, id);
      if (buttonCall == null) {
        break missingId;
      }

      id = R.id.button_point_transfer;
      Button buttonPointTransfer = ViewBindings.findChildViewById(rootView, id);
      if (buttonPointTransfer == null) {
        break missingId;
      }

      id = R.id.button_report;
      Button buttonReport = ViewBindings.findChildViewById(rootView, id);
      if (buttonReport == null) {
        break missingId;
      }

      id = R.id.button_more;
      Button buttonMore = ViewBindings.findChildViewById(rootView, id);
      if (buttonMore == null) {
        break missingId;
      }

      id = R.id.button_payment;
      Button buttonPayment = ViewBindings.findChildViewById(rootView, id);
      if (buttonPayment == null) {
        break missingId;
      }

      id = R.id.layout_menu;
      LinearLayout layoutMenu = ViewBindings.findChildViewById(rootView, id);
      if (layoutMenu == null) {
        break missingId;
      }

      // The last lookup: reaching the constructor below means all nineteen children were found.
      id = R.id.ad_view;
      FrameLayout adView = ViewBindings.findChildViewById(rootView, id);
      if (adView == null) {
        break missingId;
      }

      // rootView is cast to LinearLayout here and throws ClassCastException if the layout's root
      // is another type.
      return new DialogProfileBinding((LinearLayout) rootView, progress, imageViewAvatar,
          imageViewFavorite, textViewNickname, textViewCountry, textViewInfo,
          layoutLocationPermission, buttonRequestLocation, layoutDistance, textViewDistance, map,
          buttonPost, buttonCall, buttonPointTransfer, buttonReport, buttonMore, buttonPayment,
          layoutMenu, adView);
    }
    // Example: with only ad_view absent, the message ends in a name of the form
    // <package>:id/ad_view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
