package kr.pelvara.common.auth;

import androidx.annotation.Keep;

import xd.a_2;
import xd.b_2;

/**
 * A constant's name() is its spelling here, so renaming one changes that string.
 */
@Keep
public enum AuthType {
    firebase,
    sms;

    /**
     * Built once from values(), in declaration order.
     */
    private static final a_2 $ENTRIES = b_2.a(values());

    public static a_2 getEntries() {
        return $ENTRIES;
    }
}
