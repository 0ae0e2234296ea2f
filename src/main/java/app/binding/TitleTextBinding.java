/*
 * Wraps a RelativeLayout root and one AppCompatTextView found under the id title_label. inflate
 * builds the tree from the title_text layout and hands its root to bind, which returns the binding
 * or throws naming title_label.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * Binding for title_text. It offers only inflate and bind, with no parentless inflate.
 */
public final class TitleTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  /**
   * Filled from the view with id title_label, whatever its field name suggests.
   */
  @NonNull
  public final AppCompatTextView textView;

  private TitleTextBinding(@NonNull RelativeLayout rootView, @NonNull AppCompatTextView textView) {
    this.rootView = rootView;
    this.textView = textView;
  }

  @NonNull
  @Override
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static TitleTextBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean enable) {
    // parent supplies layout parameters only. When enable is true, the root is added to parent,
    // which must then be non-null.
    View root = inflater.inflate(R.layout.title_text, parent, false);
    if (enable) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static TitleTextBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.title_label;
      AppCompatTextView textView = ViewBindings.findChildViewById(rootView, id);
      if (textView == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a RelativeLayout.
      return new TitleTextBinding((RelativeLayout) rootView, textView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
