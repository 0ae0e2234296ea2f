/*
 * Bottom sheet with one checkbox and a close button. Each checkbox change is written at once to
 * PrefStore as a boolean, and the button only dismisses the sheet.
 */
package app.dialog;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.CompoundButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.binding.CheckableItemBinding;
import app.common.PrefStore;

public final class SecretChatDialog extends BaseBottomSheetDialog<CheckableItemBinding> {

        public SecretChatDialog(@NonNull Context context) {
            super(context, CheckableItemBinding::inflate);
        }

        private static void onSecretChatToggled(CompoundButton button, boolean isChecked) {
            // This writes on every toggle, so checking and then unchecking leaves false stored.
            // Closing the dialog writes nothing further.
            PrefStore.INSTANCE.putBoolean("do.not.ask.encrypted.chat", isChecked);
        }

        private static void onCloseClick(SecretChatDialog dialog, View view) {
            dialog.dismiss();
        }

        @Override
        protected void onCreate(@Nullable Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            getBinding().checkBox.setOnCheckedChangeListener(SecretChatDialog::onSecretChatToggled);
            getBinding().actionButton.setOnClickListener(v -> onCloseClick(this, v));
        }
    }
