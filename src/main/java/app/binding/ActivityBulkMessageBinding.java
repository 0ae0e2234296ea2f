/*
 * Gives typed, final references to the views of the bulk message layout, so callers never look
 * them up by id again. Either inflate overload builds the view tree and hands its root to bind.
 * bind finds each required child in a fixed order and builds the instance only when all nine
 * exist. Otherwise it throws, naming the first id it could not find, so a binding always stays
 * tied to the one complete tree it was built from.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import app.resources.R;

/**
 * Binds activity_bulk_message: the gender, count and option choices, the message and its total
 * price.
 */
public final class ActivityBulkMessageBinding implements ViewBinding {
  /**
   * The root bind received, cast to LinearLayout. It is kept private and exposed only through
   * getRoot.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final MaterialButtonToggleGroup genderGroup;

  @NonNull
  public final MaterialButtonToggleGroup countGroup;

  @NonNull
  public final MaterialButton count10;

  @NonNull
  public final MaterialButton count30;

  @NonNull
  public final MaterialButton count50;

  @NonNull
  public final MaterialButtonToggleGroup optionGroup;

  @NonNull
  public final EditText messageInput;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final Button sendButton;

  private ActivityBulkMessageBinding(@NonNull LinearLayout rootView, @NonNull MaterialButtonToggleGroup genderGroup, @NonNull MaterialButtonToggleGroup countGroup, @NonNull MaterialButton count10, @NonNull MaterialButton count30, @NonNull MaterialButton count50, @NonNull MaterialButtonToggleGroup optionGroup, @NonNull EditText messageInput, @NonNull TextView totalText, @NonNull Button sendButton) {
    this.rootView = rootView;
    this.genderGroup = genderGroup;
    this.countGroup = countGroup;
    this.count10 = count10;
    this.count30 = count30;
    this.count50 = count50;
    this.optionGroup = optionGroup;
    this.messageInput = messageInput;
    this.totalText = totalText;
    this.sendButton = sendButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityBulkMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityBulkMessageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent,
      boolean attachToParent) {
    // Passing parent while attachToParent is false lets the inflater take layout parameters from
    // parent without adding the view. Attaching happens below, so bind always gets the new root
    // itself.
    View root = inflater.inflate(R.layout.activity_bulk_message, parent, false);
    // A true attachToParent needs a non-null parent; with null, addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityBulkMessageBinding bind(@NonNull View rootView) {
    // id always holds the lookup in progress, so after a break it still names the view that was
    // absent.
    int id;
    missingId: {
      id = R.id.genderGroup;
      // findChildViewById searches below rootView's children and returns null when rootView is not
      // a ViewGroup. A view of another class under this id fails with ClassCastException at the
      // assignment, not with the missing-view error.
      MaterialButtonToggleGroup genderGroup = ViewBindings.findChildViewById(rootView, id);
      if (genderGroup == null) {
        break missingId;
      }

      id = R.id.countGroup;
      MaterialButtonToggleGroup countGroup = ViewBindings.findChildViewById(rootView, id);
      if (countGroup == null) {
        break missingId;
      }

      id = R.id.count_10;
      MaterialButton count10 = ViewBindings.findChildViewById(rootView, id);
      if (count10 == null) {
        break missingId;
      }

      id = R.id.count_30;
      MaterialButton count30 = ViewBindings.findChildViewById(rootView, id);
      if (count30 == null) {
        break missingId;
      }

      id = R.id.count_50;
      MaterialButton count50 = ViewBindings.findChildViewById(rootView, id);
      if (count50 == null) {
        break missingId;
      }

      id = R.id.optionGroup;
      MaterialButtonToggleGroup optionGroup = ViewBindings.findChildViewById(rootView, id);
      if (optionGroup == null) {
        break missingId;
      }

      id = R.id.messageInput;
      EditText messageInput = ViewBindings.findChildViewById(rootView, id);
      if (messageInput == null) {
        break missingId;
      }

      id = R.id.totalText;
      TextView totalText = ViewBindings.findChildViewById(rootView, id);
      if (totalText == null) {
        break missingId;
      }

      id = R.id.sendButton;
      Button sendButton = ViewBindings.findChildViewById(rootView, id);
      if (sendButton == null) {
        break missingId;
      }

      // The cast requires the layout's root to be a LinearLayout; any other root throws
      // ClassCastException here.
      return new ActivityBulkMessageBinding((LinearLayout) rootView, genderGroup, countGroup, count10, count30, count50, optionGroup, messageInput, totalText, sendButton);
    }
    // getResourceName gives the full package:id/entry name, so a missing countGroup reads as
    // Missing required view with ID: <package>:id/countGroup.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
