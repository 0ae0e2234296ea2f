/*
 * Helpers shared by the chat-screen tests: they map a device to a test-server user, start and tear
 * down ChattingActivity instances, and poll the main looper while the server answers on its own
 * threads. Tests call deviceUser before startChat and call closeChats in @After.
 */
package around

import android.provider.Settings
import kr.pelvara.common.chatting.ChattingActivity
import kr.pelvara.common.stomp.StompManager
import org.junit.Assert.assertTrue
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import server.TestServer
import server.User
import java.util.concurrent.TimeUnit

/** The server's user of this test's device (the app's own user). */
fun deviceUser(device: String): User {
    // Sets Settings.Secure's ANDROID_ID before the screen starts, so the screen sees this device.
    Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, device)
    // Returns the server's existing user for this device, or a new one.
    return TestServer.server.userOrNew(device)
}

/**
 * Every controller that startChat made, kept for closeChats to destroy.
 */
private val started = mutableListOf<ActivityController<ChattingActivity>>()

/** Starts the real chat screen (dropping the STOMP connection an earlier screen left). */
fun startChat(): ActivityController<ChattingActivity> {
    StompManager.dispose()
    // setup takes the activity through create, start and resume, then makes it visible.
    return Robolectric.buildActivity(ChattingActivity::class.java).setup().also { started += it }
}

/** Ends the chat screens the test started: their push receivers and bus subscriptions would outlive the test. */
fun closeChats() {
    // Runs each screen through the rest of its lifecycle, so onDestroy releases what it holds.
    started.forEach { it.pause().stop().destroy() }
    started.clear()
    StompManager.dispose()
    // Runs what teardown posted before the next test starts.
    ShadowLooper.idleMainLooper()
}

/** Runs the main looper, its clock going on, until [done] holds (the server answers on other threads). */
fun waitUntil(what: String = "condition", done: () -> Boolean) {
    // At most 200 rounds of about 50 ms each (25 ms of looper clock plus 25 ms of real sleep), so
    // roughly ten seconds before it gives up.
    for (i in 0 until 200) {
        ShadowLooper.idleMainLooper(25, TimeUnit.MILLISECONDS)
        if (done()) return
        Thread.sleep(25)
    }
    // One last check, so a condition that comes true just after the final round still passes;
    // otherwise the test fails and names what it waited for.
    assertTrue("timed out waiting for $what", done())
}
