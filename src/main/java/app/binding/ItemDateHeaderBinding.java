/*
 * Wraps an inflated item_date_header view, a FrameLayout holding one TextView, and builds the
 * binding only after that TextView is found; otherwise bind throws a NullPointerException naming
 * the missing id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * Binds item_date_header: the day above the dating cards made on it.
 */
public final class ItemDateHeaderBinding implements ViewBinding {
  /**
   * Unlike most bindings here, the root is a FrameLayout, so bind casts to FrameLayout and getRoot
   * returns that type.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final TextView date;

  private ItemDateHeaderBinding(@NonNull FrameLayout rootView, @NonNull TextView date) {
    this.rootView = rootView;
    this.date = date;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ItemDateHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Attach is always false at inflation, so parent only provides layout params. The row is added
    // manually below when requested, which requires a non-null parent.
    View root = inflater.inflate(R.layout.item_date_header, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ItemDateHeaderBinding bind(@NonNull View rootView) {
    int id;
    // With a single lookup, the only way out of this block without returning is a missing date
    // view.
    missingId: {
      id = R.id.date;
      TextView date = ViewBindings.findChildViewById(rootView, id);
      if (date == null) {
        break missingId;
      }

      return new ItemDateHeaderBinding((FrameLayout) rootView, date);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
