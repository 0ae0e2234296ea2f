/*
 * Shared setup for the chat tests. waitFor polls the main looper with a bounded retry, and push
 * reads a STOMP user's queue until it finds a given type. ChatScreen resets the shared STOMP
 * connection and the server's waiting list, then starts ChattingActivity for a device id. chatWith
 * moves the app into WAITING and has the partner connect over REST until the screen is CHATTING.
 * close must end every test that builds a screen, because StompManager is shared. partner adds a
 * server user and connects it.
 */
package chat

import android.provider.Settings
import app.common.PrefStore
import app.referrer.UserSession
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import kr.pelvara.common.chatting.ChattingActivity
import kr.pelvara.common.chatting.http.ConnectForm
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.stomp.StompManager
import org.junit.Assert.assertEquals
import org.junit.Assert.fail
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowLooper
import server.StompUser
import server.TestServer
import java.util.concurrent.TimeUnit

/** Idles the main looper until [condition] holds (STOMP and REST answers arrive on other threads). */
fun waitFor(what: String, condition: () -> Boolean) {
    // 300 tries with a 20 ms sleep each give about six seconds before the test fails. The
    // condition is checked right after idling, so work posted to the main thread has already run.
    repeat(300) {
        ShadowLooper.idleMainLooper()
        if (condition()) return
        Thread.sleep(20)
    }
    fail("timed out waiting: $what")
}

/** The next push of [type] that [user] receives. */
fun StompUser.push(type: String): JsonObject {
    while (true) {
        // Waits up to five seconds per message, and a null from poll fails with
        // IllegalStateException. Pushes of other types are taken off the queue and dropped, so a
        // later push call can no longer see them.
        val body = checkNotNull(received.poll(5, TimeUnit.SECONDS)) { "no $type push" }
        val json = JsonParser.parseString(body).asJsonObject
        if (json["type"].asString == type) return json
    }
}

/** The chat screen of the app user [device] on the test server, once its user is loaded and its STOMP queue subscribed. */
class ChatScreen(device: String, prefs: Map<String, String> = mapOf("last.gender2" to "MALE")) {
    val server = TestServer.server
    val app = RuntimeEnvironment.getApplication()
    val user = server.userOrNew(device)
    val controller: ActivityController<ChattingActivity>
    val activity get() = controller.get()

    init {
        // A screen of an earlier test may still hold the connection (one StompManager per class loader).
        StompManager.dispose()
        // Clears entries left by earlier tests, so the waiting checks in chatWith see only this
        // screen's user.
        server.chats.waiting.clear()
        // The ANDROID_ID must be set before the activity is built; the wait below confirms that
        // the session took the id of the server user made for this device.
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        prefs.forEach { (key, value) -> PrefStore.putString(key, value) }
        controller = Robolectric.buildActivity(ChattingActivity::class.java).setup()
        waitFor("user loaded and subscribed") { UserSession.getUserId() == user.id && server.isOnline(user.id) }
    }

    /** Start (no prompt asked): the app waits, then [partner] connects and both are paired. */
    fun chatWith(partner: StompUser) {
        PrefStore.putBoolean("do.not.ask.gender", true)
        activity.layoutBinding.actionButton.performClick()
        assertState(ChattingActivity.State.WAITING)
        waitFor("app waiting on the server") { server.chats.waiting.any { it.first == user } }
        // The partner connects only once the app is in the waiting list, so the app is already
        // waiting when the partner arrives.
        TestServer.post(partner.user, "api/v3/connect", ConnectForm(partner.user.gender.name, Gender.UNKNOWN.name))
        waitFor("CONNECT") { activity.state == ChattingActivity.State.CHATTING }
    }

    fun assertState(state: ChattingActivity.State) = assertEquals(state, activity.state)

    fun texts() = activity.messages.map { it.text }

    /** Destroys the screen (its push receiver stays registered otherwise) and drops its connection. */
    fun close() {
        // Lifecycle calls run in Android order, and the connection is disposed after the destroy.
        controller.pause().stop().destroy()
        StompManager.dispose()
        ShadowLooper.idleMainLooper()
        server.chats.waiting.clear()
    }
}

fun partner(name: String, gender: Gender = Gender.FEMALE) =
    StompUser(TestServer.server, TestServer.server.addUser(name, gender)).apply { connect() }
