/*
 * Shows a bottom-sheet warning whose confirm button follows an agreement checkbox; confirming runs
 * the caller's callback and then dismisses the sheet. The base class builds the view binding
 * through ProfileWarningInflater. onCreate wires the button and checkbox listeners and then builds
 * the message, turning the EULA and privacy policy phrases into tappable spans that open those
 * pages.
 */
package app.ui.warning;

import android.content.Context;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.CompoundButton;

import app.binding.DialogProfileWarningBinding;
import app.common.ContextUtilsKt;
import app.dialog.BaseBottomSheetDialog;
import app.referrer.App;
import app.resources.ResourceIdsSecondary;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class ProfileWarningDialog extends BaseBottomSheetDialog<DialogProfileWarningBinding> {
    /**
     * Called when the user confirms, before the dialog is dismissed.
     */
    private final Function0 onConfirmClick;

    public ProfileWarningDialog(Context context, Function0<Unit> onConfirmClick) {
        super(context, ProfileWarningInflater.INSTANCE);
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(onConfirmClick, "onConfirmClick");
        this.onConfirmClick = onConfirmClick;
    }

    private static final void onConfirmClicked(ProfileWarningDialog profileWarningDialog, View view) {
        Intrinsics.checkNotNullParameter(profileWarningDialog, "this$0");
        profileWarningDialog.onConfirmClick.invoke();
        // Dismissal comes after the callback, so the callback still runs while the dialog is
        // showing.
        profileWarningDialog.dismiss();
    }

    private static final void onAgreeCheckChanged(ProfileWarningDialog profileWarningDialog, CompoundButton compoundButton, boolean isChecked) {
        Intrinsics.checkNotNullParameter(profileWarningDialog, "this$0");
        // The button tracks every check change, so unchecking the box disables it again.
        profileWarningDialog.getBinding().button.setEnabled(isChecked);
    }

    // Turns the EULA and privacy policy phrases inside the warning text into links.
    private final void applyLinkSpans() {
        App app = App.INSTANCE;
        String message = app.getString(ResourceIdsSecondary.profileWarningMessage);
        String eulaText = app.getString(ResourceIdsSecondary.eulaLinkText);
        String privacyText = app.getString(ResourceIdsSecondary.privacyPolicyLinkText);
        // The search ignores case and finds the first occurrence. For example, in "Read the EULA
        // now" the phrase "eula" starts at 9, giving a span of 9 to 13. Each phrase must appear in
        // the message, because an index of -1 would make setSpan reject the span.
        int eulaStart = StringsKt.indexOf(message, eulaText, 0, true);
        int privacyStart = StringsKt.indexOf(message, privacyText, 0, true);
        SpannableString spannableString = new SpannableString(message);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                Context context = ProfileWarningDialog.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ContextUtilsKt.openEula(context);
            }
        }, eulaStart, eulaText.length() + eulaStart, Spanned.SPAN_INCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View view) {
                Intrinsics.checkNotNullParameter(view, "widget");
                Context context = ProfileWarningDialog.this.getContext();
                Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
                ContextUtilsKt.openPrivacyPolicy(context);
            }
        }, privacyStart, privacyText.length() + privacyStart, 0);
        getBinding().label.setText(spannableString);
        // Without LinkMovementMethod the TextView does not pass taps to the ClickableSpans.
        getBinding().label.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        getBinding().button.setOnClickListener(view -> onConfirmClicked(this, view));
        getBinding().checkBox.setOnCheckedChangeListener((compoundButton, isChecked) -> onAgreeCheckChanged(this, compoundButton, isChecked));
        // Runs after super.onCreate, when getBinding() can return the inflated views.
        applyLinkSpans();
    }
}
