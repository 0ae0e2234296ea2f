package app.common;

import android.app.Activity;
import android.content.Context;

import androidx.fragment.app.h_2;
import androidx.fragment.app.j_2;

import a7.AdSize;
import de.Function0;
import ee.Intrinsics;
import app.referrer.App;
import app.dialog.AlertDialog;
import me.StringsKt;
import rd.TuplesKt;
import app.resources.ResourceIdsSecondary;

/**
 * Stateless helpers on Context and Activity.
 */
public abstract class ContextUtils {

    public static final AdSize getAdaptiveBannerAdSize(Context context) {
        Intrinsics.f(context, "<this>");
        float density = context.getResources().getDisplayMetrics().density;

        // Width is in dp: screen pixels divided by density, truncated. For example, 1080 px at
        // density 2.625 gives 411.
        AdSize adSize = AdSize.a(context, (int) (ViewExtensions.getScreenWidth(context) / density));
        Intrinsics.e(adSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
        return adSize;
    }

    public static final boolean isFinishingOrDestroyed(Activity activity) {
        Intrinsics.f(activity, "<this>");
        return activity.isFinishing() || activity.isDestroyed();
    }

    /**
     * Store detection rests on the package name alone.
     */
    public static final boolean isGalaxyStore(Context context) {
        Intrinsics.f(context, "<this>");
        String packageName = context.getPackageName();
        Intrinsics.e(packageName, "getPackageName(...)");
        return StringsKt.I(packageName, "galaxy", false, 2, null);
    }

    public static final boolean isDefaultStore(Context context) {
        Intrinsics.f(context, "<this>");
        // True when neither store check matches. A name matching both stores is also not default.
        return !isOneStore(context) && !isGalaxyStore(context);
    }

    public static final boolean isOneStore(Context context) {
        Intrinsics.f(context, "<this>");
        String packageName = context.getPackageName();
        Intrinsics.e(packageName, "getPackageName(...)");
        return StringsKt.I(packageName, "onestore", false, 2, null);
    }

    /**
     * Shows a message dialog, or a toast when there is no host to show it on.
     */
    public static final void showMessageDialog(j_2 activity,
                               String title,
                               String message,
                               String textPositive,
                               String textNegative,
                               Function0 callbackPositive,
                               Function0 callbackNegative) {

        if (activity != null) {
            // A null message shows as "unknown error" in both the dialog and the toast.
            String message2 = message == null ? "unknown error" : message;
            String positiveText;
            if (textPositive == null) {
                // The fallback label is read through the application context, not the activity.
                positiveText = App.INSTANCE.getContext().getString(ResourceIdsSecondary.default_positive_text);
                Intrinsics.e(positiveText, "getString(...)");
            } else {
                positiveText = textPositive;
            }

            // The negative label is passed even when null. The positive callback travels in its
            // pair, and the negative callback is passed separately.
            new AlertDialog(activity, null, null, null, null, title, message2,

                    TuplesKt.a(positiveText, callbackPositive),

                    TuplesKt.a(textNegative, null), callbackNegative, 30, null).show();
        } else {
            ContextUtilsKt.showToastText(App.INSTANCE.getContext(), message == null ? "unknown error" : message, 1);
        }
    }

    public static void showMessageDialog$default(j_2 activity,
                         String title,
                         String message,
                         String textPositive,
                         String textNegative,
                         Function0 callbackPositive,
                         Function0 callbackNegative,
                         int i, Object o) {

        // Mask bits 1 through 0x20 each replace one argument with null, in parameter order.
        if ((i & 1) != 0) {
            title = null;
        }
        if ((i & 2) != 0) {
            message = null;
        }
        if ((i & 4) != 0) {
            textPositive = null;
        }
        if ((i & 8) != 0) {
            textNegative = null;
        }
        if ((i & 0x10) != 0) {
            callbackPositive = null;
        }
        if ((i & 0x20) != 0) {
            callbackNegative = null;
        }

        showMessageDialog(activity, title, message, textPositive, textNegative, callbackPositive, callbackNegative);
    }

    /**
     * Adds the dialog under the given name in a fragment transaction.
     */
    public static final void addDialog(j_2 activity, h_2 dialog, String name) {
        Intrinsics.f(activity, "<this>");
        Intrinsics.f(dialog, "dialog");
        Intrinsics.f(name, "name");

        activity.l0().m().d(dialog, name).g();
    }



}
