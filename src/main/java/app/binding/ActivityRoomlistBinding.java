/*
 * Binds the activity_roomlist layout, whose root is a LinearLayout, to five typed child views.
 * inflate creates the tree without attaching, adds it to the parent if asked, then calls bind.
 * bind can also be used alone on a root inflated elsewhere. A binding never holds only some of its
 * views, because bind either fills every field or throws.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * The room list screen: a banner on top, the rooms under a pull-to-refresh, the empty text and the
 * progress bar.
 */
public final class ActivityRoomlistBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  @NonNull
  public final SwipeRefreshLayout swipeRefresh;

  /**
   * This is typed as a plain RecyclerView, so the caller chooses the adapter and item type.
   */
  @NonNull
  public final RecyclerView roomRecyclerView;

  @NonNull
  public final TextView emptyText;

  @NonNull
  public final ProgressBar progressBar;

  private ActivityRoomlistBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout,
      @NonNull SwipeRefreshLayout swipeRefresh, @NonNull RecyclerView roomRecyclerView,
      @NonNull TextView emptyText, @NonNull ProgressBar progressBar) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.swipeRefresh = swipeRefresh;
    this.roomRecyclerView = roomRecyclerView;
    this.emptyText = emptyText;
    this.progressBar = progressBar;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomlistBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomlistBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attaching is left to the addView below, which needs a non-null parent whenever
    // attachToParent is true.
    View root = inflater.inflate(R.layout.activity_roomlist, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomlistBinding bind(@NonNull View rootView) {
    int id;
    // The first id that is not found ends the search and ids after it are not checked. Adding one
    // missing view can therefore reveal another on the next run.
    missingId: {
      id = R.id.ad_layout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.swipe_refresh;
      SwipeRefreshLayout swipeRefresh = ViewBindings.findChildViewById(rootView, id);
      if (swipeRefresh == null) {
        break missingId;
      }

      id = R.id.room_recycler_view;
      RecyclerView roomRecyclerView = ViewBindings.findChildViewById(rootView, id);
      if (roomRecyclerView == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      id = R.id.progress_bar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      // The root must be a LinearLayout. Another root type throws ClassCastException here even
      // though every child was found.
      return new ActivityRoomlistBinding((LinearLayout) rootView, adLayout, swipeRefresh,
          roomRecyclerView, emptyText, progressBar);
    }
    // This is reached only through a break. id then holds the absent view's id, which is turned
    // into its resource name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
