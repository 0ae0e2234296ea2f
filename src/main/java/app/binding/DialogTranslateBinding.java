/*
 * Gives typed access to the views of the dialog_translate layout: two LinearLayout rows, each with
 * a TextView for a language, plus a ProgressBar and a submit Button. Callers get an instance from
 * inflate or bind. Both converge on bind, which resolves every id under the root in a fixed order
 * and throws on the first one that is absent. The references are fixed at construction, so showing
 * loadingView or changing the language texts is left to the code holding the binding.
 */
package app.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import app.resources.R;

/**
 * The translation dialog: the language translated from and the one translated to, each a button showing it.
 */
public final class DialogTranslateBinding implements ViewBinding {
  /**
   * getRoot returns this view. bind casts the root it is given to LinearLayout, so
   * dialog_translate must have a LinearLayout as its top element.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * This row is a LinearLayout, not a Button, so a click listener goes on the row itself.
   * fromLanguageText is a separate lookup and is the view whose text is set.
   */
  @NonNull
  public final LinearLayout fromLanguageButton;

  @NonNull
  public final TextView fromLanguageText;

  /**
   * Same arrangement as the from row: the click target is this container, and toLanguageText holds
   * the shown language.
   */
  @NonNull
  public final LinearLayout toLanguageButton;

  @NonNull
  public final TextView toLanguageText;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final Button submitButton;

  private DialogTranslateBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout fromLanguageButton,
      @NonNull TextView fromLanguageText,
      @NonNull LinearLayout toLanguageButton,
      @NonNull TextView toLanguageText,
      @NonNull ProgressBar loadingView,
      @NonNull Button submitButton) {
    this.rootView = rootView;
    this.fromLanguageButton = fromLanguageButton;
    this.fromLanguageText = fromLanguageText;
    this.toLanguageButton = toLanguageButton;
    this.toLanguageText = toLanguageText;
    this.loadingView = loadingView;
    this.submitButton = submitButton;
  }

  @NonNull
  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the root's layout params from the XML are not applied to anything until it
    // is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogTranslateBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so parent only provides layout params; the addView below does
    // the attaching. Passing attachToParent true with a null parent therefore throws at
    // parent.addView.
    View root = inflater.inflate(R.layout.dialog_translate, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogTranslateBinding bind(@NonNull View rootView) {
    int id;
    // The first lookup that returns null breaks out with id set to that view's id. For example, a
    // missing loading_view stops the checks before submit_button and reports loading_view.
    missingId: {
      id = R.id.from_language_button;
      LinearLayout fromLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (fromLanguageButton == null) {
        break missingId;
      }

      id = R.id.from_language_text;
      TextView fromLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (fromLanguageText == null) {
        break missingId;
      }

      id = R.id.to_language_button;
      LinearLayout toLanguageButton = ViewBindings.findChildViewById(rootView, id);
      if (toLanguageButton == null) {
        break missingId;
      }

      id = R.id.to_language_text;
      TextView toLanguageText = ViewBindings.findChildViewById(rootView, id);
      if (toLanguageText == null) {
        break missingId;
      }

      id = R.id.loading_view;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.submit_button;
      Button submitButton = ViewBindings.findChildViewById(rootView, id);
      if (submitButton == null) {
        break missingId;
      }

      return new DialogTranslateBinding((LinearLayout) rootView, fromLanguageButton, fromLanguageText, toLanguageButton, toLanguageText, loadingView, submitButton);
    }
    // The resource name turns the failing integer id into a readable package:id/name string for
    // the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
