/*
 * Bottom sheet with two buttons. The left button only closes the sheet, and the right one closes
 * it and then runs the callback passed to the constructor. onCreate also creates a BannerAdLoader
 * for the ad layout at medium-rectangle size.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import kr.pelvara.common.ad.BannerAdLoader;
import app.base.BaseBottomSheetDialog;
import app.binding.DialogDisconnectBinding;

import com.google.android.gms.ads.AdSize;

import kotlin.jvm.functions.Function0;

public final class DisconnectDialog extends BaseBottomSheetDialog<DialogDisconnectBinding> {
        private final Function0<?> onConfirmClickListener;

        public DisconnectDialog(@NonNull Context context, Function0<?> onConfirmClickListener) {
            super(context, DialogDisconnectBinding::inflate);
            this.onConfirmClickListener = onConfirmClickListener;
        }

        private static void onCancelClick(DisconnectDialog dialog, View view) {
            dialog.dismiss();
        }

        /**
         * dismiss() is called before the callback. The listener is invoked with no null check, so
         * the constructor must receive a non-null one.
         */
        private static void onConfirmClick(DisconnectDialog dialog, View view) {
            dialog.dismiss();
            dialog.onConfirmClickListener.invoke();
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // The loader instance is not stored; only its constructor runs here, with the context,
            // the ad container and the size.
            new BannerAdLoader(getContext(), getBinding().adLayout, AdSize.MEDIUM_RECTANGLE);
            getBinding().leftButton.setOnClickListener(v -> onCancelClick(this, v));
            getBinding().rightButton.setOnClickListener(v -> onConfirmClick(this, v));
        }
    }
