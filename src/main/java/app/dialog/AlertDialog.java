/*
 * Builds a bottom-sheet alert from optional parts: a title, a message and up to two buttons. Each
 * part is given either as a string resource id or as a ready string. The constructor only stores
 * the parts, and onCreate fills the FormInputBinding views. Resource-based parts are applied first
 * and string-based parts second, so a string part overrides the text and click handler set by its
 * resource counterpart. Every button click runs the same sequence: the button's own callback, then
 * the shared dismissAction, then dismiss().
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.StringRes;

import app.binding.FormInputBinding;

import kotlin.Pair;
import kotlin.jvm.functions.Function0;

public final class AlertDialog extends BaseBottomSheetDialog<FormInputBinding> {
        /**
         * onCreate skips each nullable part left null. The title and message each have a resource
         * form here and a string form in title and message.
         */
        private final @StringRes Integer titleRes;
        private final @StringRes Integer messageRes;
        /**
         * Pairs a label resource id with a click callback, and either half may be null; a null
         * pair leaves the button untouched.
         */
        private final Pair<Integer, Function0<?>> primaryButton;
        private final Pair<Integer, Function0<?>> secondaryButton;
        private final String title;
        private final String message;
        private final Pair<String, Function0<?>> primaryAction;
        private final Pair<String, Function0<?>> secondaryAction;
        /**
         * Only the four click handlers invoke this, each after the clicked button's own callback
         * and before dismiss(); other ways of closing the sheet do not reach it.
         */
        private final Function0<?> dismissAction;

        public AlertDialog(
                @NonNull Context context,
                @StringRes Integer titleRes,
                @StringRes Integer messageRes,
                Pair<Integer, Function0<?>> primaryButton,
                Pair<Integer, Function0<?>> secondaryButton,
                String title,
                String message,
                Pair<String, Function0<?>> primaryAction,
                Pair<String, Function0<?>> secondaryAction,
                Function0<?> dismissAction
        ) {
            // The inflate method reference goes to the base class, and onCreate reads the views
            // through getBinding() only after super.onCreate has returned.
            super(context, FormInputBinding::inflate);
            this.titleRes = titleRes;
            this.messageRes = messageRes;
            this.primaryButton = primaryButton;
            this.secondaryButton = secondaryButton;
            this.title = title;
            this.message = message;
            this.primaryAction = primaryAction;
            this.secondaryAction = secondaryAction;
            this.dismissAction = dismissAction;
        }

        /**
         * Shared click sequence: the pair's callback if present, then dismissAction if present,
         * then dismiss(), and the three handlers below repeat it for their pair types. Because
         * dismiss() comes last, both callbacks run while the dialog is still showing.
         */
        private static void onPrimaryActionClick(Pair<String, Function0<?>> action, AlertDialog dialog, View view) {
            final Function0<?> listener = action.getSecond();
            if (listener != null) {
                listener.invoke();
            }

            if (dialog.dismissAction != null) {
                dialog.dismissAction.invoke();
            }

            dialog.dismiss();
        }

        private static void onSecondaryActionClick(Pair<String, Function0<?>> action, AlertDialog dialog, View view) {
            final Function0<?> listener = action.getSecond();
            if (listener != null) {
                listener.invoke();
            }

            if (dialog.dismissAction != null) {
                dialog.dismissAction.invoke();
            }

            dialog.dismiss();
        }

        private static void onPrimaryButtonClick(Pair<Integer, Function0<?>> action, AlertDialog dialog, View view) {
            final Function0<?> listener = action.getSecond();
            if (listener != null) {
                listener.invoke();
            }

            if (dialog.dismissAction != null) {
                dialog.dismissAction.invoke();
            }

            dialog.dismiss();
        }

        private static void onSecondaryButtonClick(Pair<Integer, Function0<?>> action, AlertDialog dialog, View view) {
            final Function0<?> listener = action.getSecond();
            if (listener != null) {
                listener.invoke();
            }

            if (dialog.dismissAction != null) {
                dialog.dismissAction.invoke();
            }

            dialog.dismiss();
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Only VISIBLE is ever set in this method, so a view whose part is null keeps whatever
            // visibility the layout gives it.
            if (this.titleRes != null) {
                getBinding().titleText.setText(getContext().getString(this.titleRes));
                getBinding().titleText.setVisibility(View.VISIBLE);
            }
            if (this.messageRes != null) {
                getBinding().messageText.setText(getContext().getString(this.messageRes));
                getBinding().messageText.setVisibility(View.VISIBLE);
            }
            // A non-null pair always makes the primary button visible, even with a null label, in
            // which case the button keeps the layout's text.
            if (this.primaryButton != null) {
                final @StringRes Integer label = this.primaryButton.getFirst();
                if (label != null) {
                    getBinding().primaryButton.setText(getContext().getString(label));
                }

                getBinding().primaryButton.setOnClickListener(v -> onPrimaryButtonClick(this.primaryButton, this, v));
                getBinding().primaryButton.setVisibility(View.VISIBLE);
            }
            if (this.secondaryButton != null) {
                final @StringRes Integer label = this.secondaryButton.getFirst();
                if (label != null) {
                    getBinding().secondaryButton.setText(getContext().getString(label));
                }

                getBinding().secondaryButton.setOnClickListener(v -> onSecondaryButtonClick(this.secondaryButton, this, v));

                // Unlike the primary button, the secondary one is made visible only when its label
                // or callback is non-null. A pair with both halves null gets a click listener but
                // no visibility change.
                if (this.secondaryButton.getFirst() != null || this.secondaryButton.getSecond() != null) {
                    getBinding().secondaryButton.setVisibility(View.VISIBLE);
                }
            }

            // Example: with titleRes and title both set, the title view first gets the resource
            // string above, and this line then replaces it with title.
            if (this.title != null) {
                getBinding().titleText.setText(this.title);
                getBinding().titleText.setVisibility(View.VISIBLE);
            }
            if (this.message != null) {
                getBinding().messageText.setText(this.message);
                getBinding().messageText.setVisibility(View.VISIBLE);
            }
            if (this.primaryAction != null) {
                final String label = this.primaryAction.getFirst();
                if (label != null) {
                    getBinding().primaryButton.setText(label);
                }

                // This replaces any listener set from primaryButton above, so when both primary
                // forms are given, a click runs only primaryAction's callback.
                getBinding().primaryButton.setOnClickListener(v -> onPrimaryActionClick(this.primaryAction, this, v));
                getBinding().primaryButton.setVisibility(View.VISIBLE);
            }
            if (this.secondaryAction != null) {
                final String label = this.secondaryAction.getFirst();
                if (label != null) {
                    getBinding().secondaryButton.setText(label);
                }

                getBinding().secondaryButton.setOnClickListener(v -> onSecondaryActionClick(this.secondaryAction, this, v));

                // Same rule as for secondaryButton: the button is shown only if the label or the
                // callback is non-null.
                if (this.secondaryAction.getFirst() != null || this.secondaryAction.getSecond() != null) {
                    getBinding().secondaryButton.setVisibility(View.VISIBLE);
                }
            }
        }
    }
