/*
 * Theme choices stored by name in PrefStore and mapped to night modes by ThemeHelper, where
 * DEFAULT is handled the same as LIGHT.
 */
package app.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ThemeMode {
    LIGHT, DARK, DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
