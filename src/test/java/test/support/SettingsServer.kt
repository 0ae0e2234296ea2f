package test.support

import android.os.Looper
import android.provider.Settings
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import server.AlririxServer
import server.SettingsRoutes
import server.User

/** One server replacement for the settings tests, started before any app code reads its setting. */
object SettingsServer {
    val server = AlririxServer().start().also { it.setAsAppServer() }
    val routes = SettingsRoutes(server)

    /** A new user, signed in on this device (the app sends ANDROID_ID as its token). */
    fun signIn(nickname: String = "Ann", gender: String = "F"): User {
        val user = server.addUser(nickname, gender)
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, user.token)
        return user
    }

    /** Runs the main looper until condition holds (server answers arrive on other threads). */
    fun waitUntil(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
