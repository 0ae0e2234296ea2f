/*
 * Sets the app-wide night mode from a ThemeMode. When none is given, it reads the mode name saved
 * in PrefStore under "theme.mode", which requires PrefStore.init to have run.
 */
package app.common;

import androidx.appcompat.app.AppCompatDelegate;

public abstract class ThemeHelper {



    public static final void applyTheme(ThemeMode themeMode) {
        if (themeMode == null) {
            // valueOf needs an exact constant name and throws IllegalArgumentException otherwise;
            // "LIGHT" applies only when the key is absent.
            themeMode = ThemeMode.valueOf(PrefStore.INSTANCE.getString("theme.mode", "LIGHT"));
        }
        switch (themeMode) {
            // DEFAULT and LIGHT both select MODE_NIGHT_NO, and only DARK turns night mode on.
            case DEFAULT:
            case LIGHT:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
                break;
            case DARK:
                AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_YES);
                break;
            default:
                break;
        }
    }

    /**
     * Kotlin-style default wrapper: bit 1 of i nulls themeMode, which makes applyTheme read the
     * saved mode.
     */
    public static void applyTheme$default(ThemeMode themeMode, int i, Object obj) {
        if ((i & 1) != 0) {
            themeMode = null;
        }
        applyTheme(themeMode);
    }

}
