/*
 * Sets up a Play Store on the Robolectric host: its package, a service with the referrer bind
 * action, and a binder that answers with a fixed referrer. The tests check three things: the
 * server saves what the binder returns, a second start doesn't ask again, and a failing save
 * throws nothing.
 */
package around

import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.os.Bundle
import com.google.android.finsky.externalreferrer.IGetInstallReferrerService
import okhttp3.mockwebserver.MockResponse
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import test.support.uncaughtWhileServerAnswers

/** The install referrer, as this host's Play Store gives it to the real client, is saved once. */
@RunWith(RobolectricTestRunner::class)
class InstallReferrerTest {
    @After
    fun close() = closeChats()

    /**
     * Counts how many times the service answered.
     */
    private var asked = 0

    /** A Play Store on this host whose referrer service answers [referrer]. */
    private fun playStore(referrer: String) {
        val app = RuntimeEnvironment.getApplication()
        val service = ComponentName("com.android.vending", "com.google.android.finsky.externalreferrer.GetInstallReferrerService")
        val pm = shadowOf(app.packageManager)
        // Installs the store package on this host, so its service can be resolved.
        pm.installPackage(PackageInfo().apply { packageName = service.packageName; longVersionCode = 80837300 })
        pm.addServiceIfNotPresent(service)
        // Lets an intent with this action resolve to the service.
        pm.addIntentFilterForService(service, IntentFilter("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE"))
        // On a device, unbinding calls no onServiceDisconnected; Robolectric posts one unless told not to.
        shadowOf(app).setUnbindServiceCallsOnServiceDisconnected(false)
        // Hands this binder to any bind made with this intent.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(
            Intent("com.google.android.finsky.BIND_GET_INSTALL_REFERRER_SERVICE").setComponent(service), service,
            object : IGetInstallReferrerService.Stub() {
                // Answers every call with a bundle holding the referrer under install_referrer,
                // and counts the call.
                override fun c(request: Bundle) = Bundle().apply { asked++; putString("install_referrer", referrer) }
            })
    }

    @Test
    fun referrerSavedOnce() {
        val user = deviceUser("referrer-device")
        playStore("utm_source=test&utm_medium=banner")
        startChat()
        // Polled because the save reaches the server on its own thread.
        waitUntil("referrer saved") { user.referer != null }
        assertEquals("utm_source=test&utm_medium=banner", user.referer)

        // The server now knows it: the next start doesn't ask again.
        val again = startChat().get()
        // The ticker is set after the referrer check, whose service binding would come next.
        waitUntil("user loaded") { !again.layoutBinding.loadingTicker.text.isNullOrEmpty() }
        // Runs anything posted after the ticker was set, so a second bind would have answered
        // before the count is checked.
        ShadowLooper.idleMainLooper()
        // One answer in all, so only the first start asked.
        assertEquals(1, asked)
    }

    @Test
    fun failedSaveIsLetGo() {
        deviceUser("referrer-fail-device")
        playStore("utm_source=test")
        // The save gets a 500 from the server, and uncaughtWhileServerAnswers is expected to
        // return null.
        assertEquals(null, uncaughtWhileServerAnswers("POST", "/api/v1/ranchatusers/install_referer", MockResponse().setResponseCode(500)) {
            startChat()
        })
    }
}
