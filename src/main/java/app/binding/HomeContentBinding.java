/*
 * Binds an already inflated home content tree whose root is a RelativeLayout; it has no inflate
 * method, so the caller must inflate the layout itself. bind resolves sixteen children in a fixed
 * order. Three of them, pagerHeader, infoSection and detailSection, are included sub-layouts whose
 * roots are passed to their own binding classes, so the result holds nested bindings for those
 * instead of plain views.
 */
package app.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.airbnb.lottie.LottieAnimationView;
import com.google.android.material.progressindicator.LinearProgressIndicator;
import com.robinhood.ticker.TickerView;

import kr.pelvara.common.widget.view.AttachView;

import app.resources.R;

/**
 * Every field is final and set once in the private constructor, which only bind calls. The three
 * nested bindings reach views inside the included layouts through their own fields.
 */
public final class HomeContentBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final LinearLayoutCompat headerContainer;

  @NonNull
  public final LinearLayoutCompat bottomContainer;

  @NonNull
  public final AttachView attachView;

  @NonNull
  public final AppCompatButton actionButton;

  @NonNull
  public final AppCompatImageView iconImage;

  @NonNull
  public final RelativeLayout contentLayout;

  /**
   * Bound from the view with id pager_header; its fields give access to the images and ViewPager2
   * of that included layout.
   */
  @NonNull
  public final PagerHeaderBinding pagerHeader;

  @NonNull
  public final LinearLayoutCompat infoContainer;

  /**
   * Built from the info_section view by LayoutInputBarBinding.bind, and detailSection is built the
   * same way from detail_section by LinearProfileBinding.bind.
   */
  @NonNull
  public final LayoutInputBarBinding infoSection;

  @NonNull
  public final LinearProfileBinding detailSection;

  /**
   * Comes from the id content_card, not card_view.
   */
  @NonNull
  public final CardView cardView;

  @NonNull
  public final LinearLayoutCompat listContainer;

  @NonNull
  public final RecyclerView contentRecyclerView;

  @NonNull
  public final LottieAnimationView contentAnimationView;

  @NonNull
  public final LinearProgressIndicator progressIndicator;

  @NonNull
  public final TickerView loadingTicker;

  private HomeContentBinding(@NonNull RelativeLayout rootView,
      @NonNull LinearLayoutCompat headerContainer, @NonNull LinearLayoutCompat bottomContainer,
      @NonNull AttachView attachView, @NonNull AppCompatButton actionButton,
      @NonNull AppCompatImageView iconImage, @NonNull RelativeLayout contentLayout,
      @NonNull PagerHeaderBinding pagerHeader, @NonNull LinearLayoutCompat infoContainer,
      @NonNull LayoutInputBarBinding infoSection, @NonNull LinearProfileBinding detailSection,
      @NonNull CardView cardView, @NonNull LinearLayoutCompat listContainer,
      @NonNull RecyclerView contentRecyclerView, @NonNull LottieAnimationView contentAnimationView,
      @NonNull LinearProgressIndicator progressIndicator, @NonNull TickerView loadingTicker) {
    this.rootView = rootView;
    this.headerContainer = headerContainer;
    this.bottomContainer = bottomContainer;
    this.attachView = attachView;
    this.actionButton = actionButton;
    this.iconImage = iconImage;
    this.contentLayout = contentLayout;
    this.pagerHeader = pagerHeader;
    this.infoContainer = infoContainer;
    this.infoSection = infoSection;
    this.detailSection = detailSection;
    this.cardView = cardView;
    this.listContainer = listContainer;
    this.contentRecyclerView = contentRecyclerView;
    this.contentAnimationView = contentAnimationView;
    this.progressIndicator = progressIndicator;
    this.loadingTicker = loadingTicker;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static HomeContentBinding bind(@NonNull View rootView) {
    int id;
    // The sixteen lookups run in field order and stop at the first absent id. id is reassigned
    // before each search, so the error after the block names exactly that one. For example, with
    // attach_view and loading_ticker both absent, the message names attach_view.
    missingId: {
      id = R.id.header_container;
      LinearLayoutCompat headerContainer = ViewBindings.findChildViewById(rootView, id);
      if (headerContainer == null) {
        break missingId;
      }

      id = R.id.bottom_container;
      LinearLayoutCompat bottomContainer = ViewBindings.findChildViewById(rootView, id);
      if (bottomContainer == null) {
        break missingId;
      }

      id = R.id.attach_view;
      AttachView attachView = ViewBindings.findChildViewById(rootView, id);
      if (attachView == null) {
        break missingId;
      }

      id = R.id.action_button;
      AppCompatButton actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      id = R.id.icon_image;
      AppCompatImageView iconImage = ViewBindings.findChildViewById(rootView, id);
      if (iconImage == null) {
        break missingId;
      }

      id = R.id.content_layout;
      RelativeLayout contentLayout = ViewBindings.findChildViewById(rootView, id);
      if (contentLayout == null) {
        break missingId;
      }

      id = R.id.pager_header;
      // Typed as View because only its presence is checked here; the nested bind then resolves the
      // views inside it.
      View pagerHeader = ViewBindings.findChildViewById(rootView, id);
      if (pagerHeader == null) {
        break missingId;
      }
      // PagerHeaderBinding.bind runs at once, before info_container is looked up. A view missing
      // inside the pager header therefore throws its own NullPointerException naming that inner
      // id, and the later ids in this method are never checked.
      PagerHeaderBinding binding_pagerHeader = PagerHeaderBinding.bind(pagerHeader);

      id = R.id.info_container;
      LinearLayoutCompat infoContainer = ViewBindings.findChildViewById(rootView, id);
      if (infoContainer == null) {
        break missingId;
      }

      id = R.id.info_section;
      View infoSection = ViewBindings.findChildViewById(rootView, id);
      if (infoSection == null) {
        break missingId;
      }
      // Any exception this nested bind throws leaves this method at once; the check above only
      // proves that the info_section root exists.
      LayoutInputBarBinding binding_infoSection = LayoutInputBarBinding.bind(infoSection);

      id = R.id.detail_section;
      View detailSection = ViewBindings.findChildViewById(rootView, id);
      if (detailSection == null) {
        break missingId;
      }
      LinearProfileBinding binding_detailSection = LinearProfileBinding.bind(detailSection);

      id = R.id.content_card;
      CardView cardView = ViewBindings.findChildViewById(rootView, id);
      if (cardView == null) {
        break missingId;
      }

      id = R.id.list_container;
      LinearLayoutCompat listContainer = ViewBindings.findChildViewById(rootView, id);
      if (listContainer == null) {
        break missingId;
      }

      id = R.id.content_recycler_view;
      RecyclerView contentRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (contentRecyclerView == null) {
        break missingId;
      }

      id = R.id.content_animation_view;
      LottieAnimationView contentAnimationView = ViewBindings.findChildViewById(rootView, id);
      if (contentAnimationView == null) {
        break missingId;
      }

      id = R.id.progress_indicator;
      LinearProgressIndicator progressIndicator = ViewBindings.findChildViewById(rootView, id);
      if (progressIndicator == null) {
        break missingId;
      }

      id = R.id.loading_ticker;
      TickerView loadingTicker = ViewBindings.findChildViewById(rootView, id);
      if (loadingTicker == null) {
        break missingId;
      }

      // The cast is applied to the rootView argument, so a root that is not a RelativeLayout fails
      // here with ClassCastException, after all lookups have succeeded.
      return new HomeContentBinding((RelativeLayout) rootView, headerContainer, bottomContainer,
          attachView, actionButton, iconImage, contentLayout, binding_pagerHeader, infoContainer,
          binding_infoSection, binding_detailSection, cardView, listContainer, contentRecyclerView,
          contentAnimationView, progressIndicator, loadingTicker);
    }
    // getResourceName turns the numeric id into its full resource name for the message; this runs
    // only when some lookup failed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
