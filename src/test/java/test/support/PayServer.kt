/*
 * Gives payment tests the shared test server and two tools: signIn makes a fresh device user with
 * a given balance, and waitFor pumps the main looper. Unlike TestServer.waitUntil, waitFor also
 * moves the looper's clock forward by 20 ms each round, so delayed posts come due.
 */
package test.support

import android.os.Looper
import org.junit.Assert.fail
import org.robolectric.Shadows.shadowOf
import server.AlririxServer
import server.TestServer
import server.User
import java.time.Duration
import java.util.UUID

/** The payment tests' access to the one server replacement (TestServer, set as the app's server on first use). */
object PayServer {
    /**
     * Goes through TestServer.server, so each read points the app at this loader's server again.
     */
    val server: AlririxServer get() = TestServer.server

    /** A new user on the server, signed in on the device (the device key is its token). */
    fun signIn(points: Int = 0): User = TestServer.appUser("pay-" + UUID.randomUUID()).also { it.points = points }

    /** Runs the main looper (and its clock) until [done], for at most 5 s. */
    fun waitFor(done: () -> Boolean) {
        // 250 rounds of 20 ms of looper time and 20 ms of sleep: about 5 seconds each way.
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        // Reached only if done() never held.
        fail("Timed out")
    }
}
