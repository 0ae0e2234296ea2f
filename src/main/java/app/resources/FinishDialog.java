/*
 * Dialog whose layout comes from DialogFinishInflater, passed to the superclass. onCreate starts a
 * banner ad load into adLayout and shows an optional message. It then wires two buttons: cancel
 * only dismisses, while confirm dismisses and then calls the listener's b(). getBinding is used
 * only after super.onCreate has run.
 */
package app.resources;

import a7.g_2;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.widget.LinearLayoutCompat;

import kr.pelvara.common.ad.BannerAdLoader;
import ee.Intrinsics;
import app.binding.DialogFinishBinding;

import jg.BaseBottomSheetDialog;

public final class FinishDialog extends BaseBottomSheetDialog {
    private final de.a_2 finishListener;
    private final int messageResId;

    public FinishDialog(Context context, int messageResId, de.a_2 finishListener) {
        super(context, DialogFinishInflater.INSTANCE);
        Intrinsics.f(context, "context");
        Intrinsics.f(finishListener, "finishListener");
        this.messageResId = messageResId;
        this.finishListener = finishListener;
    }

    private static final void onCreate$lambda$1(FinishDialog finishDialog, View view) {
        Intrinsics.f(finishDialog, "this$0");
        finishDialog.dismiss();
    }

    private static final void onCreate$lambda$2(FinishDialog finishDialog, View view) {
        Intrinsics.f(finishDialog, "this$0");
        finishDialog.dismiss();
        // The dialog is dismissed before the listener is called, so the listener runs with the
        // dialog already closed.
        finishDialog.finishListener.b();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Context context = getContext();
        Intrinsics.e(context, "getContext(...)");
        LinearLayoutCompat linearLayoutCompat = ((DialogFinishBinding) getBinding()).adLayout;
        Intrinsics.e(linearLayoutCompat, "adLayout");
        g_2 adSize = g_2.m;
        Intrinsics.e(adSize, "MEDIUM_RECTANGLE");
        // The loader is created and never stored, so nothing here keeps a reference to it.
        new BannerAdLoader(context, linearLayoutCompat, adSize);
        // An id of 0 means no message, and the text view keeps its layout visibility. Any other id
        // is resolved to a string, and the view is set to VISIBLE (0).
        if (this.messageResId != 0) {
            ((DialogFinishBinding) getBinding()).messageText.setText(getContext().getString(this.messageResId));
            ((DialogFinishBinding) getBinding()).messageText.setVisibility(0);
        }
        ((DialogFinishBinding) getBinding()).cancelButton.setOnClickListener(view -> onCreate$lambda$1(this, view));
        ((DialogFinishBinding) getBinding()).confirmButton.setOnClickListener(view -> onCreate$lambda$2(this, view));
    }

    // Default-argument constructor: bit 2 of the mask selects the default message id 0.
    public FinishDialog(Context context, int messageResId, de.a_2 finishListener, int mask, ee.g_2 marker) {
        // For example, mask 2 yields message id 0 whatever was passed, while mask 0 keeps
        // messageResId unchanged.
        this(context, (mask & 2) != 0 ? 0 : messageResId, finishListener);
    }
}
