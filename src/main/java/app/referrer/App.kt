/*
 * Holds the process's application context and the activity in front. Every getter here returns one
 * of those two values under another name, for Kotlin and Java callers. Reading any of them before
 * appContext is assigned throws, because it is lateinit.
 */
package app.referrer

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.annotation.StringRes
import app.common.ContextUtils
import app.common.PrefStore

/**
 * The application context and the activity in front. AlririxApplication sets both: the context
 * first thing in onCreate, the activity from its ActivityLifecycleCallbacks.
 */
object App {
    /** Java reads this as the static field App.appContext. */
    lateinit var appContext: Context

    /** The resumed activity, or null while none is in front. */
    @JvmStatic var activity: Activity? = null

    @JvmStatic val context: Context get() = appContext

    /**
     * The cast throws ClassCastException if appContext holds anything other than the Application.
     */
    val application: Application get() = appContext as Application

    val instance: Context get() = appContext

    fun context(): Context = appContext

    fun appContext(): Context = appContext

    fun currentActivity(): Activity? = activity

    fun getCurrentActivity(): Activity? = activity

    /** The activity in front, else the application context. */
    fun activityContext(): Context = activity ?: appContext

    /**
     * With no arguments the unformatted getString is used, so a string containing a percent sign
     * is not run through format expansion.
     */
    @JvmStatic
    fun getString(@StringRes id: Int, vararg args: Any?): String =
        if (args.isEmpty()) appContext.getString(id) else appContext.getString(id, *args)

    fun isDebug(): Boolean = ContextUtils.isDebugBuild()

    /** Stored by LoadUserSuspend from the server's user. */
    fun isPremiumUser(): Boolean = PrefStore.getBoolean("is.premium", false)

    /** Screenshots are allowed only in the ONE store build, as in TwilioVideoActivity. */
    fun isScreenCaptureAllowed(): Boolean = ContextUtils.isOneStoreDevice(appContext)
}
