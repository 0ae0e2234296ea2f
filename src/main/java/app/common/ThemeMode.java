package app.common;

import xd.EnumEntries;
import xd.EnumEntriesKt;

/**
 * Stored by name under theme.mode. DEFAULT is applied the same as LIGHT.
 */
public enum ThemeMode {
    LIGHT, DARK, DEFAULT;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());
}
