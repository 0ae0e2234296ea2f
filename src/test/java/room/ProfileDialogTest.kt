/*
 * Exercises another user's profile dialog against the test server: loading, favourites, room
 * creation, point transfer, reporting, blocking and posting. Each test starts a ChatScreen for its
 * own device, gives that user 100 points and adds a second user. open shows the dialog for that
 * user and waits until the nickname is filled, which marks the profile as loaded. Results are
 * checked on the server's records and through the dialogs each button opens. One test holds the
 * profile request on latches so a premium event arrives mid-load.
 */
package room

import app.alririx.SendPostDialog
import app.dialog.AlertDialog
import app.dialog.PointTransferDialog
import app.dialog.ProfileDialog
import app.dialog.ReportDialog
import app.eventbus.EventBus
import app.events.PremiumEvent
import chat.ChatScreen
import kr.pelvara.common.chatting.ChattingActivity
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.AlririxServer
import server.TestServer
import server.TestServer.waitUntil
import server.User
import server.toOther
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/** Another user's profile sheet, opened on the launcher, against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class ProfileDialogTest {
    private val server = TestServer.server
    private lateinit var me: User
    private lateinit var other: User
    private lateinit var screen: ChatScreen
    private val activity get() = screen.activity
    /**
     * Holds the id the dialog reports through its action listener; it stays 0 unless an action
     * such as blocking calls back.
     */
    private var removed = 0L

    @Before
    fun setUp() {
        screen = ChatScreen("profile-device")
        me = screen.user.apply { points = 100 }
        // The country code is what the dialog turns into the country name checked as Japan below.
        other = server.addUser("Mia", Gender.FEMALE).apply { countryCode = "JP" }
    }

    @After
    fun close() = screen.close()

    private fun open(): ProfileDialog {
        val dialog = ProfileDialog(activity, ChattingActivity.permissionRequester, other.id, showChatButton = true,
            onActionListener = { removed = it })
        dialog.show()
        // An empty nickname means the profile request has not been answered yet.
        waitUntil { dialog.binding.textViewNickname.text.isNotEmpty() }
        return dialog
    }

    @Test
    fun showsTheUserAndAddsAndRemovesTheFavourite() {
        val dialog = open()
        assertEquals("Mia", dialog.binding.textViewNickname.text.toString())
        assertTrue(dialog.binding.textViewCountry.text.contains("Japan"))
        assertTrue(dialog.binding.textViewInfo.text.startsWith("Female"))

        // The filter before the click marks the inactive state. The wait needs both the
        // server-side favourite and a changed filter.
        val inactive = dialog.binding.imageViewFavorite.colorFilter
        dialog.binding.imageViewFavorite.performClick()
        waitUntil { me.favorites.containsKey(other.id) && dialog.binding.imageViewFavorite.colorFilter != inactive }
        Thread.sleep(250)
        dialog.binding.imageViewFavorite.performClick()
        waitUntil { !me.favorites.containsKey(other.id) }
    }

    @Test
    fun premiumChangeWhileTheProfileLoads() {
        val asked = CountDownLatch(1)
        val answer = CountDownLatch(1)
        // Route that holds the profile request. It counts down asked when the request arrives,
        // then waits up to five seconds for answer before replying with the other user as seen by
        // me.
        val slow = AlririxServer.Route("GET", Regex("/api/v1/ranchatusers/${other.id}")) { _, _, _ ->
            asked.countDown()
            answer.await(5, TimeUnit.SECONDS)
            server.json(200, other.toOther(me))
        }
        // Put first in the route list, ahead of the server's other routes.
        server.routes.add(0, slow)
        // What would crash the app on a device ends here.
        val crashes = mutableListOf<Throwable>()
        val main = Thread.currentThread()
        val handler = main.uncaughtExceptionHandler
        // Exceptions thrown on the main thread, where Robolectric runs the UI, are collected here;
        // the old handler is put back in finally.
        main.setUncaughtExceptionHandler { _, e -> crashes += e }
        try {
            val dialog = ProfileDialog(activity, ChattingActivity.permissionRequester, other.id)
            dialog.show()
            waitUntil { asked.count == 0L }
            // The event is posted while the request is held and only then is the answer released.
            // The dialog therefore handles the premium change before its profile has loaded.
            EventBus.instance.post(PremiumEvent(true))
            answer.countDown()
            waitUntil { dialog.binding.textViewNickname.text.toString() == "Mia" }
        } finally {
            // Done in finally so the route and handler do not carry into later tests when a wait
            // fails.
            server.routes.remove(slow)
            main.uncaughtExceptionHandler = handler
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun leavesNoProgressOverTheSheetOrAfterIt() {
        val dialog = open()
        // The progress indicator must be gone once the profile shows and must not come back when
        // the sheet is cancelled.
        assertFalse(progressShowing())
        dialog.cancel()
        assertFalse(progressShowing())
    }

    @Test
    fun createsARoomWithTheUser() {
        open().binding.buttonCall.performClick()
        // Passes once the server holds a room created by me that invites the other user.
        waitUntil { server.chats.rooms.values.any { it.creator == me.id && it.invited == other.id } }
    }

    @Test
    fun transfersPointsAndRefusesMoreThanTheBalance() {
        open().binding.buttonPointTransfer.performClick()
        val transfer = waitForDialog(PointTransferDialog::class.java)
        waitUntil { transfer.binding.editTextPointAmount.isEnabled }
        // The balance shown is the 100 points given in setUp.
        assertEquals("100", transfer.binding.textCurrentPoint.text.toString())

        // 101 is one more than the balance, so the button stays disabled; 30 fits and enables it.
        transfer.binding.editTextPointAmount.setText("101")
        assertFalse(transfer.binding.buttonTransfer.isEnabled)
        transfer.binding.editTextPointAmount.setText("30")
        assertTrue(transfer.binding.buttonTransfer.isEnabled)
        transfer.binding.buttonTransfer.performClick()
        waitUntil { !transfer.isShowing }
        // 100 − 30 leaves 70 for me, and the other user ends with the 30 sent.
        assertEquals(70, me.points)
        assertEquals(30, other.points)
    }

    @Test
    fun reportsTheUser() {
        val profile = open()
        profile.binding.buttonReport.performClick()
        val report = waitForDialog(ReportDialog::class.java)
        // The first reason reaches the server as SPAM, as the checks below show.
        report.binding.radioOne.performClick()
        report.binding.buttonReport.performClick()
        waitUntil { !profile.isShowing }
        // single fails if this user sent no report or more than one.
        val sent = server.people.reports.single { it.from == me.id }
        assertEquals(other.id, sent.to)
        assertEquals("SPAM", sent.reasonType)
    }

    @Test
    fun blocksTheUserAfterTheConfirm() {
        val profile = open()
        profile.binding.buttonMore.performClick()
        // Confirming closes the profile, adds the block on the server and reports the other user's
        // id through the listener.
        waitForDialog(AlertDialog::class.java).binding.primaryButton.performClick()
        waitUntil { !profile.isShowing }
        assertTrue(other.id in me.blocked)
        assertEquals(other.id, removed)
    }

    @Test
    fun sendsAPostForPoints() {
        open().binding.buttonPost.performClick()
        val post = waitForDialog(SendPostDialog::class.java)
        post.binding.inputField.setText("Hello Mia")
        // The secondary button sends the post once the confirm dialog's primary button accepts it.
        post.binding.secondaryButton.performClick()
        waitForDialog(AlertDialog::class.java).binding.primaryButton.performClick()
        waitUntil { !post.isShowing }
        assertFalse(progressShowing())
        assertTrue(server.posts.mails.any { it.from == me.id && it.to == other.id && it.content == "Hello Mia" })
    }
}
