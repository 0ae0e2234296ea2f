package app.common;

import xd.EnumEntries;
import xd.EnumEntriesKt;

/**
 * Media access level. PARTIAL means only user-selected media is granted.
 */
public enum PermissionState {
    FULL, PARTIAL, DENIED;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.a(values());
}
