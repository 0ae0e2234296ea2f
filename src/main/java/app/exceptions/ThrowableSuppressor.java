package app.exceptions;

import kotlin.internal.PlatformImplementations;
import kotlin.jvm.internal.Intrinsics;

/**
 * Adds t2 to t as a suppressed exception where the runtime supports it, and otherwise defers to
 * the superclass.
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
    private final boolean isApiAtLeast(int i) {
        Integer num = SdkVersionHolder.SDK_INT;
        return num == null || num.intValue() >= i;
    }

    @Override
    public void addSuppressed(Throwable t, Throwable t2) {
        Intrinsics.checkNotNullParameter(t, "cause");
        Intrinsics.checkNotNullParameter(t2, "exception");
        // Throwable.addSuppressed exists only from API 19.
        if (isApiAtLeast(19)) {
            t.addSuppressed(t2);
        } else {
            super.addSuppressed(t, t2);
        }
    }
}
