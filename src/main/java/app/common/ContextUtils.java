/*
 * Collects static helpers over Android contexts and activities. They size an adaptive banner from
 * the screen width and check whether an activity is finishing or destroyed. They classify the
 * install store by substrings of the package name, and isDefaultStore combines the two store
 * checks. The message helper shows an AlertDialog when an activity is given and a toast otherwise.
 * The rest commits a dialog fragment and exposes the app-wide context, current activity and
 * debuggable flag held by App.
 */
package app.common;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.widget.Toast;

import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.ads.AdSize;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import app.referrer.App;
import app.dialog.AlertDialog;
import kotlin.text.StringsKt;
import kotlin.TuplesKt;
import app.resources.ResourceIdsSecondary;

public abstract class ContextUtils {

    public static final AdSize getAdaptiveBannerSize(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        float density = context.getResources().getDisplayMetrics().density;

        // The adaptive banner API takes a width in dp, so the pixel width is divided by density
        // and truncated; e.g. 1080 px at density 2.625 gives 411 dp.
        AdSize adSize = AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(context, (int) (ViewExtensions.screenWidth(context) / density));
        Intrinsics.checkNotNullExpressionValue(adSize, "getCurrentOrientationAnc\u2026AdaptiveBannerAdSize(...)");
        return adSize;
    }

    public static final boolean isActivityDestroyed(Activity activity) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        // isFinishing catches an activity that is closing but not yet torn down, and isDestroyed
        // one already torn down; either one means no new UI should be attached.
        return activity.isFinishing() || activity.isDestroyed();
    }

    public static final boolean isGalaxyDevice(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        // The match is a case-sensitive substring test (ignoreCase is false), so a package name
        // containing "Galaxy" with a capital G would not count.
        return StringsKt.contains(packageName, "galaxy", false);
    }

    public static final boolean isDefaultStore(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        // True only when neither substring check matches, so a package name containing both
        // substrings is classed as both of those stores and never as default.
        return !isOneStoreDevice(context) && !isGalaxyDevice(context);
    }

    public static final boolean isOneStoreDevice(Context context) {
        Intrinsics.checkNotNullParameter(context, "<this>");
        String packageName = context.getPackageName();
        Intrinsics.checkNotNullExpressionValue(packageName, "getPackageName(...)");
        return StringsKt.contains(packageName, "onestore", false);
    }

    /**
     * Shows a message dialog, or a toast when there is no host to show it on.
     */
    public static final void showMessageDialog(FragmentActivity activity,
                               String title,
                               String message,
                               String textPositive,
                               String textNegative,
                               Function0 callbackPositive,
                               Function0 callbackNegative) {

        if (activity != null) {
            // A null message becomes the fixed text "unknown error", and the toast branch below
            // applies the same substitution.
            String shownMessage = message == null ? "unknown error" : message;
            String positiveText;
            if (textPositive == null) {
                // Only the positive label falls back to a string resource; a null negative label
                // is passed on unchanged.
                positiveText = App.INSTANCE.getContext().getString(ResourceIdsSecondary.default_positive_text);
                Intrinsics.checkNotNullExpressionValue(positiveText, "getString(...)");
            } else {
                positiveText = textPositive;
            }

            // The positive label and its callback travel together as one pair, while the negative
            // label is paired with null and callbackNegative is passed separately as the last
            // argument.
            new AlertDialog(activity, null, null, null, null, title, shownMessage,

                    TuplesKt.to(positiveText, callbackPositive),

                    TuplesKt.to(textNegative, null), callbackNegative).show();
        } else {
            // With no activity, the title, both button texts and both callbacks are dropped, and
            // only the message reaches the user, as a long toast.
            ContextUtilsKt.showToastText(App.INSTANCE.getContext(), message == null ? "unknown error" : message, Toast.LENGTH_LONG);
        }
    }

    /**
     * Kotlin-style default wrapper: each set bit in i nulls one parameter, from 1 for title
     * through 0x20 for callbackNegative; e.g. i = 0x30 clears both callbacks. The activity is
     * never defaulted, and o is not read.
     */
    public static void showMessageDialog$default(FragmentActivity activity,
                         String title,
                         String message,
                         String textPositive,
                         String textNegative,
                         Function0 callbackPositive,
                         Function0 callbackNegative,
                         int i, Object o) {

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
    public static final void addDialog(FragmentActivity activity, DialogFragment dialog, String name) {
        Intrinsics.checkNotNullParameter(activity, "<this>");
        Intrinsics.checkNotNullParameter(dialog, "dialog");
        Intrinsics.checkNotNullParameter(name, "name");

        // commit() only schedules the transaction, so the dialog is not yet attached when this
        // returns, and calling it after the activity has saved its state throws
        // IllegalStateException.
        activity.getSupportFragmentManager().beginTransaction().add(dialog, name).commit();
    }

    public static final boolean isDebugBuild() {
        // Tests the debuggable bit of the installed application info, so the answer follows the
        // manifest flag of the running package rather than any compile-time constant.
        return (App.appContext.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
    }

    public static final Context appContext() {
        return App.appContext;
    }

    public static final Activity currentActivity() {
        return App.getActivity();
    }
}
