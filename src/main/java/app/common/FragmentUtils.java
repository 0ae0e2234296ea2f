/*
 * Resolves a color resource id through the fragment's context; requireContext throws
 * IllegalStateException when the fragment is not attached.
 */
package app.common;

import android.content.Context;

import androidx.fragment.app.Fragment;

import kotlin.jvm.internal.Intrinsics;

public abstract class FragmentUtils {
    public static final int getResolvedValue(Fragment fragment, int i) {
        Intrinsics.checkNotNullParameter(fragment, "<this>");
        Context context = fragment.requireContext();
        Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
        return ContextUtilsKt.getColorCompat(context, i);
    }
}
