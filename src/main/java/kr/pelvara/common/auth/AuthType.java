/*
 * Two constants, firebase and sms. getEntries returns a single EnumEntries built from values()
 * when the class loads.
 */
package kr.pelvara.common.auth;

import androidx.annotation.Keep;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

@Keep
public enum AuthType {
    firebase,
    sms;

    private static final EnumEntries $ENTRIES = EnumEntriesKt.enumEntries(values());

    public static EnumEntries getEntries() {
        return $ENTRIES;
    }
}
