/*
 * Grades media access as returned by getMediaPermissionState: FULL, PARTIAL (user-selected only)
 * or DENIED.
 */
package app.common;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PermissionState {
    FULL, PARTIAL, DENIED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());
}
