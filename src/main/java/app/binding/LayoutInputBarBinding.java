/*
 * Binds an already inflated input bar: three icon views, an input container with an EditText, and
 * a send FrameLayout with its own icon. There is no inflate method, so an instance comes only from
 * bind, called with the bar's root view from the layout that contains it. bind looks up each id in
 * order and either constructs the binding or throws, naming the first missing id.
 */
package app.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * The message input bar of the chat screens. Only bind exists; the bar is included in their
 * layouts.
 */
public final class LayoutInputBarBinding implements ViewBinding {
  /**
   * Whatever view is passed to bind must be a LinearLayout, because bind casts it before
   * constructing the binding.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final AppCompatImageView buttonExtra;

  @NonNull
  public final AppCompatImageView buttonAttach;

  /**
   * layoutInput and editTextMessage are found separately by searching the whole root, so both ids
   * must exist even if the EditText sits inside layoutInput.
   */
  @NonNull
  public final LinearLayout layoutInput;

  @NonNull
  public final EditText editTextMessage;

  @NonNull
  public final AppCompatImageView buttonTranslate;

  /**
   * The send control is a FrameLayout, not a button. Clicks go on this container, and imgSend is
   * bound separately for its icon.
   */
  @NonNull
  public final FrameLayout buttonSend;

  @NonNull
  public final AppCompatImageView imgSend;

  private LayoutInputBarBinding(@NonNull LinearLayout rootView,
      @NonNull AppCompatImageView buttonExtra, @NonNull AppCompatImageView buttonAttach,
      @NonNull LinearLayout layoutInput, @NonNull EditText editTextMessage,
      @NonNull AppCompatImageView buttonTranslate, @NonNull FrameLayout buttonSend,
      @NonNull AppCompatImageView imgSend) {
    this.rootView = rootView;
    this.buttonExtra = buttonExtra;
    this.buttonAttach = buttonAttach;
    this.layoutInput = layoutInput;
    this.editTextMessage = editTextMessage;
    this.buttonTranslate = buttonTranslate;
    this.buttonSend = buttonSend;
    this.imgSend = imgSend;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LayoutInputBarBinding bind(@NonNull View rootView) {
    int id;
    // Ids are checked from button_extra to img_send. If edit_text_message is missing, id holds it
    // at the break and button_translate onward are skipped.
    missingId: {
      id = R.id.button_extra;
      AppCompatImageView buttonExtra = ViewBindings.findChildViewById(rootView, id);
      if (buttonExtra == null) {
        break missingId;
      }

      id = R.id.button_attach;
      AppCompatImageView buttonAttach = ViewBindings.findChildViewById(rootView, id);
      if (buttonAttach == null) {
        break missingId;
      }

      id = R.id.layout_input;
      LinearLayout layoutInput = ViewBindings.findChildViewById(rootView, id);
      if (layoutInput == null) {
        break missingId;
      }

      id = R.id.edit_text_message;
      EditText editTextMessage = ViewBindings.findChildViewById(rootView, id);
      if (editTextMessage == null) {
        break missingId;
      }

      id = R.id.button_translate;
      AppCompatImageView buttonTranslate = ViewBindings.findChildViewById(rootView, id);
      if (buttonTranslate == null) {
        break missingId;
      }

      id = R.id.button_send;
      FrameLayout buttonSend = ViewBindings.findChildViewById(rootView, id);
      if (buttonSend == null) {
        break missingId;
      }

      id = R.id.img_send;
      AppCompatImageView imgSend = ViewBindings.findChildViewById(rootView, id);
      if (imgSend == null) {
        break missingId;
      }

      return new LayoutInputBarBinding((LinearLayout) rootView, buttonExtra, buttonAttach,
          layoutInput, editTextMessage, buttonTranslate, buttonSend, imgSend);
    }
    // Reached only when a lookup returned null, and reports the full resource name of that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
