/*
 * Binds the flash post screen's root and its three required children. inflate builds the tree and
 * passes it to bind. bind finds the ad area, the list and the action button in that order. It
 * returns a full binding or throws, naming the first id not found.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * Binds activity_flashpost: the ad banner area, the list of flash posts and the write button.
 */
public final class ActivityFlashpostBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout adLayout;

  /**
   * The field and its id are both listView, yet its type is RecyclerView, so the layout must use a
   * RecyclerView under that id.
   */
  @NonNull
  public final RecyclerView listView;

  @NonNull
  public final Button actionButton;

  private ActivityFlashpostBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout adLayout, @NonNull RecyclerView listView, @NonNull Button actionButton) {
    this.rootView = rootView;
    this.adLayout = adLayout;
    this.listView = listView;
    this.actionButton = actionButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityFlashpostBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityFlashpostBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // parent supplies layout parameters only; attaching needs a non-null parent, or addView throws
    // NullPointerException.
    View root = inflater.inflate(R.layout.activity_flashpost, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityFlashpostBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.adLayout;
      FrameLayout adLayout = ViewBindings.findChildViewById(rootView, id);
      if (adLayout == null) {
        break missingId;
      }

      id = R.id.listView;
      // A view of another class under listView fails here with ClassCastException rather than with
      // the missing-view error.
      RecyclerView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.actionButton;
      Button actionButton = ViewBindings.findChildViewById(rootView, id);
      if (actionButton == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or this cast throws ClassCastException.
      return new ActivityFlashpostBinding((LinearLayout) rootView, adLayout, listView, actionButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
