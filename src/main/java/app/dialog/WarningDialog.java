/*
 * Bottom sheet whose message contains two tappable phrases, the terms-of-service text and the
 * privacy-policy text. Tapping them calls ContextUtilsKt.openEula or openPrivacyPolicy. Its single
 * button closes the sheet and then runs the callback from the constructor. onCreate locates each
 * phrase in the message, wraps it in a ClickableSpan and enables link handling on the label.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.dialog.BaseBottomSheetDialog;
import app.binding.LabelButtonBinding;
import app.common.ContextUtilsKt;
import app.resources.ResourceIdsSecondary;

import kotlin.jvm.functions.Function0;
import kotlin.text.StringsKt;

public final class WarningDialog extends BaseBottomSheetDialog<LabelButtonBinding> {
        private final Function0<?> onConfirmListener;

        public WarningDialog(@NonNull Context context, Function0<?> onConfirmListener) {
            super(context, LabelButtonBinding::inflate);

            this.onConfirmListener = onConfirmListener;
        }

        /**
         * The sheet is dismissed before the callback is invoked. The callback has no null check,
         * so a non-null listener is required.
         */
        private static void onConfirmClick(WarningDialog dialog, View view) {
            dialog.dismiss();
            dialog.onConfirmListener.invoke();
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);

            getBinding().actionButton.setText(ResourceIdsSecondary.confirm);
            getBinding().actionButton.setOnClickListener(v -> onConfirmClick(WarningDialog.this, v));
            String message = getContext().getString(ResourceIdsSecondary.subtext_read_terms_of_service);
            final String eula = getContext().getString(ResourceIdsSecondary.kakao_button_terms_of_service);
            final String privacyPolicy = getContext().getString(ResourceIdsSecondary.privacy_policy);

            // Locate both link phrases in the message, ignoring case
            final int eulaStartIdx = StringsKt.indexOf(message, eula, 0, true);
            // indexOf returns -1 for a phrase that is absent, and setSpan rejects a negative
            // start. Each localized message must therefore contain both phrases, though their case
            // may differ.
            final int privacyStartIdx = StringsKt.indexOf(message, privacyPolicy, 0, true);

            final SpannableString spannable = new SpannableString(message);
            final ClickableSpan eulaSpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ContextUtilsKt.openEula(getContext());
                }
            };
            // Example: if the terms phrase has 16 characters and starts at index 9, the span
            // covers indices 9 up to 25, end exclusive.
            spannable.setSpan(eulaSpan, eulaStartIdx, eulaStartIdx + eula.length(), Spanned.SPAN_INCLUSIVE_INCLUSIVE);

            final ClickableSpan policySpan = new ClickableSpan() {
                @Override
                public void onClick(@NonNull View widget) {
                    ContextUtilsKt.openPrivacyPolicy(getContext());
                }
            };
            spannable.setSpan(policySpan, privacyStartIdx, privacyStartIdx + privacyPolicy.length(), 0);
            getBinding().labelText.setText(spannable);
            // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans, so
            // neither phrase would respond.
            getBinding().labelText.setMovementMethod(LinkMovementMethod.getInstance());
        }
    }
