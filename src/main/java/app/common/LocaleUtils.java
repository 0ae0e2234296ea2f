/*
 * Builds a label made of the language name followed by the country in parentheses, both named in
 * the default locale's language; a locale without a country gives only the language name.
 */
package app.common;

import java.util.Locale;

import kotlin.jvm.internal.Intrinsics;

public abstract class LocaleUtils {
    public static final String getDisplayName(Locale locale) {
        Intrinsics.checkNotNullParameter(locale, "<this>");
        String displayLanguage = locale.getDisplayLanguage();
        String displayCountry = locale.getDisplayCountry();
        Intrinsics.checkNotNullExpressionValue(displayCountry, "getDisplayCountry(...)");
        return displayLanguage + (displayCountry.length() > 0 ? " (" + locale.getDisplayCountry() + ")" : "");
    }
}
