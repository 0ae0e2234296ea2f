package app.dialog;

import android.app.Dialog;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import kotlin.jvm.functions.Function1;

/**
 * Immutable holder for one option: text and icon resource ids plus a click callback, which gets
 * the dialog the option is shown in.
 */
public final class DialogOption {
        private final @StringRes int textRes;
        private final @DrawableRes int iconRes;
        private final Function1<? super Dialog, ?> onClick;

        public DialogOption(
                @StringRes int textRes,
                @DrawableRes int iconRes,
                Function1<? super Dialog, ?> onClick
        ) {
            this.textRes = textRes;
            this.iconRes = iconRes;
            this.onClick = onClick;
        }

        public @DrawableRes int getIconRes() {
            return this.iconRes;
        }

        public Function1<? super Dialog, ?> getOnClick() {
            return this.onClick;
        }

        public @StringRes int getTextRes() {
            return this.textRes;
        }
    }
