/*
 * Runs once at process start, then watches every activity through the lifecycle callbacks it
 * registers on itself. startedActivities counts activities that have started but not stopped, and
 * App.activity follows the most recently created or resumed one. The subscription sync runs on the
 * main thread without being awaited, so onCreate returns before it finishes.
 */
package kr.pelvara.common.common

import android.app.Activity
import android.app.Application
import android.os.Bundle
import app.common.PrefStore
import app.common.ThemeHelper
import app.common.syncSubscriptions
import app.referrer.App
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Sets App's context, opens PrefStore, applies the stored theme, reports Play subscriptions to the
 * server and keeps App's current activity and the foreground state up to date.
 */
class AlririxApplication : Application(), Application.ActivityLifecycleCallbacks {
    /**
     * A screen switch keeps this count above zero: the new activity starts (count 2) before the
     * old one stops (count 1).
     */
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        App.appContext = this
        PrefStore.init()
        ThemeHelper.applyTheme(null)
        CoroutineScope(Dispatchers.Main).launch { syncSubscriptions(this@AlririxApplication) }
        registerActivityLifecycleCallbacks(this)
    }

    /** True while at least one activity is started. */
    fun isInForeground(): Boolean = startedActivities > 0

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
        App.activity = activity
    }

    override fun onActivityStarted(activity: Activity) {
        startedActivities++
    }

    override fun onActivityResumed(activity: Activity) {
        App.activity = activity
    }

    override fun onActivityPaused(activity: Activity) {}

    override fun onActivityStopped(activity: Activity) {
        startedActivities--
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        // Cleared only when the destroyed activity is still the current one, so a newer activity
        // set on create or resume is kept.
        if (App.activity === activity) App.activity = null
    }
}
