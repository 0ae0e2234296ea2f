package test.support

import android.os.Looper
import android.provider.Settings
import app.referrer.App
import org.robolectric.Shadows.shadowOf
import server.AlririxServer
import server.User

/**
 * The one server replacement of these tests, started before app code first reads the setting
 * (ApiClient reads it once per class loader).
 */
object ScreensServer {
    val server: AlririxServer by lazy { AlririxServer().start().also { it.setAsAppServer() } }

    /** A new user, signed in on this device: the app sends the device key as its token. */
    fun signIn(nickname: String, gender: String = "MALE", points: Int = 0): User =
        server.addUser(nickname, gender, points).also {
            Settings.Secure.putString(App.context.contentResolver, Settings.Secure.ANDROID_ID, it.token)
        }

    /** Runs the main looper until condition holds (server answers arrive on other threads). */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (true) {
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            check(System.currentTimeMillis() < end) { "timed out" }
            Thread.sleep(10)
        }
    }
}
