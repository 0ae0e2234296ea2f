/*
 * Binds the list_dialog layout: a RoundableLayout root holding a ListView and two TextViews. The
 * inflate methods create the tree and delegate to bind, which fetches the three children in order
 * and throws naming the first absent id.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.tistory.zladnrms.roundablelayout.RoundableLayout;

import app.resources.R;

public final class ListDialogBinding implements ViewBinding {
  @NonNull
  private final RoundableLayout rootView;

  @NonNull
  public final ListView listView;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView messageText;

  private ListDialogBinding(@NonNull RoundableLayout rootView, @NonNull ListView listView,
      @NonNull TextView titleText, @NonNull TextView messageText) {
    this.rootView = rootView;
    this.listView = listView;
    this.titleText = titleText;
    this.messageText = messageText;
  }

  @NonNull
  @Override
  public RoundableLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ListDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as inflateAndAttach with no parent and enable false, so the root stays detached and
    // gets no layout parameters from a container.
    return inflateAndAttach(inflater, null, false);
  }

  @NonNull
  public static ListDialogBinding inflateAndAttach(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean enable) {
    View root = inflater.inflate(R.layout.list_dialog, parent, false);
    if (enable) {
      // If enable is true and parent is null, addView throws a NullPointerException here, before
      // bind runs.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ListDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.list_view;
      ListView listView = ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      // The title view is found under dialog_title_text while the field is titleText; message_text
      // fills messageText.
      id = R.id.dialog_title_text;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      id = R.id.message_text;
      TextView messageText = ViewBindings.findChildViewById(rootView, id);
      if (messageText == null) {
        break missingId;
      }

      // The RoundableLayout cast fails with ClassCastException if bind is given a root of another
      // type.
      return new ListDialogBinding((RoundableLayout) rootView, listView, titleText, messageText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
