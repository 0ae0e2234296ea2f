/*
 * Null-tolerant string checks built on TextUtils.isEmpty, which treats both null and "" as empty.
 */
package app.common;

import android.text.TextUtils;

public abstract class StringUtils {

    /**
     * Returns "" for null or "" and the string unchanged otherwise, so a whitespace-only string
     * such as "  " is kept.
     */
    public static String emptyIfBlank(String str) {
        return anyEmpty(str) ? "" : str;
    }

    public static boolean anyEmpty(String... strArr) {
        for (String str : strArr) {
            if (TextUtils.isEmpty(str)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Any null or empty argument gives false; with zero arguments anyEmpty is false, and reading
     * strArr[0] throws ArrayIndexOutOfBoundsException.
     */
    public static boolean allEqual(String... strArr) {
        if (anyEmpty(strArr)) {
            return false;
        }
        String first = strArr[0];
        for (String str : strArr) {
            if (!first.equals(str)) {
                return false;
            }
        }
        return true;
    }
}
