/*
 * Ties the activity_room layout to typed fields on a LinearLayout root. Two of its children are
 * included layouts, and bind wraps each in its own binding object, so callers reach their inner
 * views through LayoutNewMessageBinding and LayoutInputBarBinding rather than directly. Inflating
 * always ends in bind. Every lookup must succeed, in the order written, before a binding exists.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import kr.pelvara.common.room.RoomMessageResponse;
import kr.pelvara.common.widget.view.AttachView;
import kr.pelvara.common.widget.view.InfiniteRecyclerView;

import app.resources.R;

/**
 * A room: its messages (newest at the bottom), the allow/reject overlay for its owner, the waiting
 * notice for the other side, the input bar and the attach panel.
 */
public final class ActivityRoomBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adViewRoom;

  /**
   * Generics are erased, so the lookup cannot check the type argument. Only the code that fills
   * this list keeps its items RoomMessageResponse.
   */
  @NonNull
  public final InfiniteRecyclerView<RoomMessageResponse> recyclerView;

  /**
   * This holds a nested binding rather than a view. Its root is the included view found under the
   * layout_new_message id.
   */
  @NonNull
  public final LayoutNewMessageBinding layoutNewMessage;

  @NonNull
  public final LinearLayout layoutAllow;

  @NonNull
  public final Button buttonAllow;

  @NonNull
  public final Button buttonReject;

  @NonNull
  public final LinearLayout layoutWaiting;

  @NonNull
  public final LinearLayout layoutTranslating;

  @NonNull
  public final LayoutInputBarBinding layoutInputBar;

  @NonNull
  public final AttachView attachView;

  private ActivityRoomBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adViewRoom,
      @NonNull InfiniteRecyclerView<RoomMessageResponse> recyclerView,
      @NonNull LayoutNewMessageBinding layoutNewMessage, @NonNull LinearLayout layoutAllow,
      @NonNull Button buttonAllow, @NonNull Button buttonReject,
      @NonNull LinearLayout layoutWaiting, @NonNull LinearLayout layoutTranslating,
      @NonNull LayoutInputBarBinding layoutInputBar, @NonNull AttachView attachView) {
    this.rootView = rootView;
    this.adViewRoom = adViewRoom;
    this.recyclerView = recyclerView;
    this.layoutNewMessage = layoutNewMessage;
    this.layoutAllow = layoutAllow;
    this.buttonAllow = buttonAllow;
    this.buttonReject = buttonReject;
    this.layoutWaiting = layoutWaiting;
    this.layoutTranslating = layoutTranslating;
    this.layoutInputBar = layoutInputBar;
    this.attachView = attachView;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityRoomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added to the parent by hand below, so attachToParent true needs a non-null
    // parent.
    View root = inflater.inflate(R.layout.activity_room, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityRoomBinding bind(@NonNull View rootView) {
    int id;
    // id is reassigned before each lookup. A break exits with it naming the first absent view, and
    // the code after the block reports it.
    missingId: {
      id = R.id.ad_view_room;
      FrameLayout adViewRoom = ViewBindings.findChildViewById(rootView, id);
      if (adViewRoom == null) {
        break missingId;
      }

      id = R.id.recycler_view;
      InfiniteRecyclerView<RoomMessageResponse> recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.layout_new_message;
      View layoutNewMessage = ViewBindings.findChildViewById(rootView, id);
      if (layoutNewMessage == null) {
        break missingId;
      }
      // The included view is handed to its own binding right away, before the ids below are looked
      // up. Whatever that bind does with its layout happens before the remaining checks here.
      LayoutNewMessageBinding binding_layoutNewMessage = LayoutNewMessageBinding.bind(layoutNewMessage);

      id = R.id.layout_allow;
      LinearLayout layoutAllow = ViewBindings.findChildViewById(rootView, id);
      if (layoutAllow == null) {
        break missingId;
      }

      id = R.id.button_allow;
      Button buttonAllow = ViewBindings.findChildViewById(rootView, id);
      if (buttonAllow == null) {
        break missingId;
      }

      id = R.id.button_reject;
      Button buttonReject = ViewBindings.findChildViewById(rootView, id);
      if (buttonReject == null) {
        break missingId;
      }

      id = R.id.layout_waiting;
      LinearLayout layoutWaiting = ViewBindings.findChildViewById(rootView, id);
      if (layoutWaiting == null) {
        break missingId;
      }

      id = R.id.layout_translating;
      LinearLayout layoutTranslating = ViewBindings.findChildViewById(rootView, id);
      if (layoutTranslating == null) {
        break missingId;
      }

      id = R.id.layout_input_bar;
      View layoutInputBar = ViewBindings.findChildViewById(rootView, id);
      if (layoutInputBar == null) {
        break missingId;
      }
      // As with the new message include, the input bar is wrapped in its own binding before
      // attach_view is looked up.
      LayoutInputBarBinding binding_layoutInputBar = LayoutInputBarBinding.bind(layoutInputBar);

      id = R.id.attach_view;
      AttachView attachView = ViewBindings.findChildViewById(rootView, id);
      if (attachView == null) {
        break missingId;
      }

      // This is reached only after all ten lookups pass. The root must be a LinearLayout, or the
      // cast throws.
      return new ActivityRoomBinding((LinearLayout) rootView, adViewRoom, recyclerView,
          binding_layoutNewMessage, layoutAllow, buttonAllow, buttonReject, layoutWaiting,
          layoutTranslating, binding_layoutInputBar, attachView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
