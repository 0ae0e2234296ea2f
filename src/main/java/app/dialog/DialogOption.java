package app.dialog;

import androidx.annotation.DrawableRes;
import androidx.annotation.StringRes;

import kotlin.jvm.functions.Function1;

/**
 * Immutable holder for one option: text and icon resource ids plus a click callback. onClick is a
 * raw Function1, so its argument type is unchecked here.
 */
public final class DialogOption {
        private final @StringRes int textRes;
        private final @DrawableRes int iconRes;
        private final Function1 onClick;

        public DialogOption(
                @StringRes int textRes,
                @DrawableRes int iconRes,
                Function1 onClick
        ) {
            this.textRes = textRes;
            this.iconRes = iconRes;
            this.onClick = onClick;
        }

        public @DrawableRes int getIconRes() {
            return this.iconRes;
        }

        public Function1 getOnClick() {
            return this.onClick;
        }

        public @StringRes int getTextRes() {
            return this.textRes;
        }
    }
