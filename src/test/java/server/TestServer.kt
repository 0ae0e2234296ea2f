/*
 * Owns the one test server per class loader, with the tools every test uses on it: pointing the
 * app at it, making REST calls as another user, binding the device to a user, and pumping the main
 * looper while waiting. Each read of server starts it on first use and points the app at it again.
 * appUser sets the device id the app sends as its token, so it comes before the screen or call
 * under test.
 */
package server

import android.os.Looper
import android.provider.Settings
import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.UUID

/** One server replacement per class loader, set as the app's server before any app code reads the setting. */
object TestServer {
    /**
     * lazy starts the server once, on first read, and reuses it after that.
     */
    private val started: AlririxServer by lazy { AlririxServer().start() }

    /**
     * The setting is one per JVM but read once per class loader, so each use points it at this
     * loader's server again: a test class in another sandbox (another graphics mode) may have
     * pointed it at its own.
     */
    val server: AlririxServer get() = started.also { it.setAsAppServer() }

    /** A REST call made by [user] (not the app) with a JSON [body] (or a multipart one as it is); returns the status code. */
    fun post(user: User, path: String, body: Any): Int {
        // The user's token goes as a Bearer header, so the server treats the call as coming from
        // that user, not the app.
        val request = Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer ${user.token}")
            .post(body as? RequestBody ?: Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
        // use closes the response once the code is read.
        return OkHttpClient().newCall(request).execute().use { it.code }
    }

    /** The app's own user: [token] becomes this device's ANDROID_ID, which the app sends as its token. */
    fun appUser(token: String = "device-${UUID.randomUUID()}"): User {
        // The app reads its token from ANDROID_ID, so setting it here binds the device to this
        // user.
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, token)
        // A known token returns the same user, so fixed tokens keep one user across tests.
        return server.userOrNew(token)
    }

    /** Runs the main looper until [condition] holds (server answers arrive on other threads). */
    fun waitUntil(condition: () -> Boolean) {
        // Five seconds from now.
        val end = System.currentTimeMillis() + 5000
        while (true) {
            // Robolectric's main looper runs posted work only when idled, so each round delivers
            // what other threads have posted.
            shadowOf(Looper.getMainLooper()).idle()
            if (condition()) return
            // Past the deadline, check throws IllegalStateException("timed out") and fails the
            // test.
            check(System.currentTimeMillis() < end) { "timed out" }
            // A short pause gives server threads time to answer before the next round.
            Thread.sleep(10)
        }
    }
}
