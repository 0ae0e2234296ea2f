/*
 * Resolves the four views of one faq_item row and wraps them with their LinearLayout root: a
 * header row holding the title and arrow, and a separate answer text. inflate creates the row and
 * defers to bind. bind looks up the ids in the order header, title, arrow, answer and throws a
 * NullPointerException naming the first one that is absent. Nothing here shows or hides the
 * answer; code using these fields does that.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * Binding for faq_item: a question header with its arrow, over the answer.
 */
public final class FaqItemBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  /**
   * header is its own lookup. title and arrow are found by searching the whole root, not by
   * searching inside header.
   */
  @NonNull
  public final LinearLayout header;

  @NonNull
  public final TextView title;

  @NonNull
  public final ImageView arrow;

  @NonNull
  public final TextView answer;

  private FaqItemBinding(
      @NonNull LinearLayout rootView,
      @NonNull LinearLayout header,
      @NonNull TextView title,
      @NonNull ImageView arrow,
      @NonNull TextView answer) {
    this.rootView = rootView;
    this.header = header;
    this.title = title;
    this.arrow = arrow;
    this.answer = answer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FaqItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent set the layout params. The row is added only when
    // attachToParent is true, which then requires a non-null parent.
    View root = inflater.inflate(R.layout.faq_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FaqItemBinding bind(@NonNull View rootView) {
    int id;
    // Each null result breaks out of the block at once. If arrow is missing, id holds R.id.arrow
    // and answer is never looked up.
    missingId: {
      id = R.id.header;
      LinearLayout header = ViewBindings.findChildViewById(rootView, id);
      if (header == null) {
        break missingId;
      }

      id = R.id.title;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      id = R.id.arrow;
      ImageView arrow = ViewBindings.findChildViewById(rootView, id);
      if (arrow == null) {
        break missingId;
      }

      id = R.id.answer;
      TextView answer = ViewBindings.findChildViewById(rootView, id);
      if (answer == null) {
        break missingId;
      }

      return new FaqItemBinding((LinearLayout) rootView, header, title, arrow, answer);
    }
    // Reached only through a break, so id is always the first id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
