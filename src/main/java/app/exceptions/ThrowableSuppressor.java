package app.exceptions;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds exception to cause as a suppressed exception where the runtime supports it, and otherwise
 * defers to the superclass.
 */
public abstract class ThrowableSuppressor extends PlatformImplementations {

    // Reads Build.VERSION.SDK_INT reflectively so this class also loads outside Android.
    private static final class SdkVersionHolder {
        public static final SdkVersionHolder INSTANCE = new SdkVersionHolder();
        public static final Integer SDK_INT;

        static {
            Integer integer = null;
            try {
                Object field = Class.forName("android.os.Build$VERSION").getField("SDK_INT").get(null);
                integer = (Integer) (field instanceof Integer ? field : null);
            } catch (Throwable th) {
                integer = null;
            }
            // A missing, non-Integer or non-positive value leaves SDK_INT null, which counts as
            // supported.
            SDK_INT = integer != null ? integer.intValue() > 0 ? integer : null : null;
        }
    }

    // An unknown SDK version counts as supported.
    private final boolean isApiAtLeast(int version) {
        Integer num = SdkVersionHolder.SDK_INT;
        return num == null || num.intValue() >= version;
    }

    @Override
    public void addSuppressed(Throwable cause, Throwable exception) {
        Intrinsics.checkNotNullParameter(cause, "cause");
        Intrinsics.checkNotNullParameter(exception, "exception");
        // Throwable.addSuppressed exists only from API 19.
        if (isApiAtLeast(19)) {
            cause.addSuppressed(exception);
        } else {
            super.addSuppressed(cause, exception);
        }
    }
}
