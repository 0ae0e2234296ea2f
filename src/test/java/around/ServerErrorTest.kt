/*
 * Each test puts an error route in front of the shared server's routes so that the chat screen's
 * translate-state request gets a chosen status, starts the chat screen, then waits for the dialog
 * text or the started activity that follows. The added route is kept in failing, and the @After
 * method removes it, so later tests get normal answers again. The STOMP case takes a different
 * path: a second user lists the device user as blocked, a message is sent to that user, and the
 * test waits for the receipt error dialog and the failure callback.
 */
package around

import app.dialog.AlertDialog
import kr.pelvara.common.chatting.http.ChatForm
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.stomp.StompManager
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.AlririxServer
import server.TestServer

/** Error answers of the server show their dialogs over the chat screen, or open the payment screen (402). */
@RunWith(RobolectricTestRunner::class)
class ServerErrorTest {
    private val server = TestServer.server
    private var failing: AlririxServer.Route? = null

    /** The server answers [code] (and [body]) to the chat screen's translate-state call (made at its start). */
    private fun failTranslateState(code: Int, body: String = "") {
        // The route is inserted at index 0, ahead of the routes already in the list, and is
        // remembered in failing so that it can be removed after the test.
        failing = AlririxServer.Route("GET", Regex("/api/v1/translate/languages/current")) { _, _, _ -> MockResponse().setResponseCode(code).setBody(body) }
            .also { server.routes.add(0, it) }
    }

    /**
     * Returns the message of the most recently shown AlertDialog, or null while none has been
     * shown; lastOrNull means an older dialog in the same test never matches once a newer one is
     * up.
     */
    private fun errorDialogText() = ShadowDialog.getShownDialogs().filterIsInstance<AlertDialog>().lastOrNull()?.binding?.messageText?.text?.toString()

    @After
    fun serverWorksAgain() {
        // TestServer.server is shared by every test, so this route would otherwise stay in front
        // for the tests that run later.
        failing?.let { server.routes.remove(it) }
        closeChats()
    }

    @Test
    fun serverErrorShowsItsDialog() {
        deviceUser("error-5xx-device")
        failTranslateState(503)
        startChat()
        waitUntil("error dialog") { errorDialogText() == "Something went wrong. Please try again." }
    }

    @Test
    fun unauthorizedWithAPlainTextBodyAsksToOpenTheAppAgain() {
        deviceUser("error-401-device")
        failTranslateState(401, "Unauthorized")
        startChat()
        waitUntil("log-in dialog") { errorDialogText() == "Your session has ended. Please open the app again." }
    }

    @Test
    fun paymentRequiredOpensThePaymentScreen() {
        deviceUser("error-402-device")
        failTranslateState(402)
        val activity = startChat().get()
        waitUntil("payment screen") { shadowOf(activity).peekNextStartedActivity() != null }
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("PaymentActivity"))
    }

    @Test
    fun stompReceiptErrorShowsItsDialog() {
        val user = deviceUser("error-stomp-device")
        val other = server.addUser("Blocker", Gender.FEMALE).apply { blocked += user.id }
        val activity = startChat().get()
        waitUntil("user loaded, STOMP subscribed") { server.isOnline(user.id) }

        var failed = false
        // Only the last lambda, the error callback, sets failed. The dialog wait below runs first,
        // so the flag is checked after the error has arrived.
        StompManager.sendMessage("text_message", ChatForm(other.id, other.fcmToken!!, "hi", "ANDROID", null, false), {}, { failed = true })
        waitUntil("receipt error dialog") { errorDialogText() == "Blocked" }
        assertTrue(failed)
        // After the dialog, the chat activity is still the app's current activity.
        assertEquals(activity, app.referrer.App.getCurrentActivity())
    }
}
