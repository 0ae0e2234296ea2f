package test.support

import android.os.Looper
import android.provider.Settings
import org.junit.Assert.fail
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AlririxServer
import server.User
import java.time.Duration

/** The one server replacement of the tests, started and made the app's server before ApiClient is first used. */
object PayServer {
    val server: AlririxServer by lazy { AlririxServer().start().also { it.setAsAppServer() } }

    /** A new user on the server, signed in on the device (the device key is its token). */
    fun signIn(points: Int = 0): User {
        val user = server.addUser("Tester", "F", points)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, user.token)
        return user
    }

    /** Runs the main looper (and its clock) until [done], for at most 5 s. */
    fun waitFor(done: () -> Boolean) {
        repeat(250) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
            if (done()) return
            Thread.sleep(20)
        }
        fail("Timed out")
    }
}
