/*
 * Drives the single room screen against the test server. Each test seeds a room with the Rooms.kt
 * helpers and opens it through open() with the dto the REST API returns. It then checks the views,
 * the server's stored rooms and messages, or what a second user connected over STOMP receives.
 * Every opened controller is kept in opened, so close() finishes and destroys it after the test.
 */
package room

import android.content.Intent
import android.view.View
import android.widget.TextView
import app.common.ServiceProvider
import app.dialog.AlertDialog
import app.dialog.ProfileDialog
import app.resources.R
import com.google.gson.JsonParser
import kotlinx.coroutines.runBlocking
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.fcm.FcmType
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.room.RoomActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import translatedialog.TranslateDialog
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.fakes.RoboMenuItem
import server.Chats
import server.StompUser
import server.TestServer
import server.TestServer.waitUntil
import server.User
import java.util.concurrent.TimeUnit

/** A room between the app's user and another user (over STOMP), against the server replacement. */
@RunWith(RobolectricTestRunner::class)
class RoomTest {
    private val server = TestServer.server
    private lateinit var me: User
    private val opened = mutableListOf<ActivityController<RoomActivity>>()
    private val ann = server.addUser("Ann", Gender.FEMALE)

    @Before
    fun setUp() {
        // A fixed token, so me is the same server user in every test of this class.
        me = TestServer.appUser("room-device")
    }

    /** Leaves the rooms opened, so their session fields and push receivers go with them. */
    @After
    fun close() = opened.forEach { it.get().finish(); it.pause().stop().destroy() }

    /** Opens [room] as the room list does: with its dto from the server. */
    private fun open(room: Chats.Room): RoomActivity {
        // runBlocking holds the test thread until the call returns; body()!! fails the test if the
        // server answers with an error.
        val dto = runBlocking { ServiceProvider.getService().getRoom(room.id).body()!! }
        // The extra key is the one RoomListTest reads from the intent that a tap on a room starts.
        val intent = Intent(RuntimeEnvironment.getApplication(), RoomActivity::class.java).putExtra("key.room.dto", dto)
        return Robolectric.buildActivity(RoomActivity::class.java, intent).setup().also { opened += it }.get()
    }

    @Test
    fun theOwnerAllowsTheRoomWhileTheOtherSideWaits() {
        val asked = open(server.room(ann, me, allow = false))
        assertEquals(View.VISIBLE, asked.binding.layoutAllow.visibility)
        assertFalse(asked.binding.layoutInputBar.editTextMessage.isEnabled)
        asked.binding.buttonAllow.performClick()
        waitUntil { asked.binding.layoutAllow.visibility == View.GONE }
        assertTrue(server.chats.rooms.values.single { it.creator == ann.id && it.invited == me.id }.allow)
        assertTrue(asked.binding.layoutInputBar.editTextMessage.isEnabled)

        val asking = open(server.room(me, server.addUser("Bea", Gender.FEMALE), allow = false))
        assertEquals(View.VISIBLE, asking.binding.layoutWaiting.visibility)
        assertEquals(View.GONE, asking.binding.layoutAllow.visibility)
        assertFalse(asking.binding.layoutInputBar.buttonSend.isEnabled)
    }

    @Test
    fun sendsTextThatReachesThePartnerAndMarksTheRoomRead() {
        val room = server.room(me, ann, allow = true)
        // An unread message from Ann; opening the room marks it read on the server.
        val unread = server.say(room, ann, "hi there")
        // Ann connects over STOMP so that the pushes meant for her land in received.
        val partner = StompUser(server, ann).apply { connect() }
        val activity = open(room)
        waitUntil { unread.read }

        activity.binding.layoutInputBar.editTextMessage.setText("hello Ann")
        activity.binding.layoutInputBar.buttonSend.performClick()
        // Other push types may arrive before the message, so the loop reads on until one has type
        // MESSAGE; each poll waits at most 5 seconds.
        var pushed = JsonParser.parseString(partner.received.poll(5, TimeUnit.SECONDS)).asJsonObject
        while (pushed["type"].asString != "MESSAGE") pushed = JsonParser.parseString(partner.received.poll(5, TimeUnit.SECONDS)).asJsonObject
        assertEquals("hello Ann", pushed["message"].asString)
        assertEquals(room.id, pushed["roomId"].asLong)
        // messages.first() is the newest message; the test waits until its sentAt is filled in.
        waitUntil { activity.adapter().messages.first().sentAt != null }
        assertEquals("hello Ann", activity.adapter().messages.first().text)
        assertTrue(server.chats.messages.any { it.roomId == room.id && it.from == me.id && it.content == "hello Ann" })
        partner.close()

        // the partner's typing push (as the STOMP queue hands it on) shows the typing row
        FcmType.TYPING.handle(activity, """{"type": "TYPING", "roomId": ${room.id}, "message": ""}""")
        // The typing push puts a TYPING row at the head of the adapter.
        waitUntil { activity.adapter().firstMessage?.type == Message.MessageType.TYPING }
    }

    @Test
    fun opensWithPhotosVideosAndVoiceMessagesInItsHistory() {
        val room = server.room(me, ann, allow = true)
        val kinds = listOf("IMAGE_MESSAGE", "VIDEO_MESSAGE", "AUDIO_MESSAGE")
        // Six messages: Ann's image, video and audio, then mine in the same order. Each text is a
        // file link under the server's base URL.
        for (from in listOf(ann, me)) for (type in kinds) server.say(room, from, server.baseUrl + "files/$type", read = true, type = type)
        // Ann's 300x200 photo, sent as her app sends it: the history keeps its size, so its card is drawn.
        val photo = MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("image", "photo.png", ByteArray(1).toRequestBody())
        for ((key, value) in listOf("roomId" to room.id, "otherUserId" to me.id, "width" to 300, "height" to 200)) photo.addFormDataPart(key, "$value")
        // A seventh message from Ann, sent through the REST route with its width and height.
        assertEquals(200, TestServer.post(ann, "api/v3/image-message/send", photo.build()))
        val activity = open(room)
        val list = activity.binding.recyclerView
        // Seven rows in all: six seeded and the photo.
        waitUntil { activity.adapter().itemCount == 7 }
        // Each row is drawn once it is scrolled to.
        for (i in 0 until 7) {
            list.scrollToPosition(i)
            waitUntil { list.findViewHolderForAdapterPosition(i) != null }
        }
        // The newest comes first: Ann's photo, then my audio, video and image in reverse order of
        // sending, then Ann's three the same way.
        assertEquals(listOf("IMAGE") + listOf("AUDIO", "VIDEO", "IMAGE").let { it + it }, activity.adapter().messages.map { it.media!!.type.name })
        list.scrollToPosition(0)
        // The card gets a height only once the photo's size is known, so a height above 0 shows
        // the size was kept.
        waitUntil { list.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<View>(R.id.cardView)?.height ?: 0 > 0 }
    }

    @Test
    fun pagesOlderMessagesWhenScrolledToTheTop() {
        val room = server.room(me, ann, allow = true)
        // Message i is 130 − i minutes old, so "message 129" is the newest (1 minute) and "message
        // 0" the oldest (130 minutes).
        repeat(130) { server.say(room, if (it % 2 == 0) ann else me, "message $it", minutesAgo = 130 - it, read = true) }
        val activity = open(room)
        // The first page holds 100 of the 130 messages, newest first.
        waitUntil { activity.adapter().itemCount == 100 }
        assertEquals("message 129", activity.adapter().messages.first().text)

        // Scrolling to position 99, the oldest loaded row, loads the other 30: 100 + 30 = 130,
        // ending with "message 0".
        activity.binding.recyclerView.scrollToPosition(99)
        waitUntil { activity.adapter().itemCount == 130 }
        assertEquals("message 0", activity.adapter().messages.last().text)
    }

    @Test
    fun leavingTheRoomDeletesItAndTheOwnerCanRejectIt() {
        val room = server.room(me, ann, allow = true)
        val activity = open(room)
        // The profile menu item opens ProfileDialog, whose first menu entry is "Leave room".
        activity.onOptionsItemSelected(RoboMenuItem(R.id.actionProfile))
        val profile = waitForDialog(ProfileDialog::class.java)
        val leave = profile.binding.layoutMenu.getChildAt(0) as TextView
        assertEquals("Leave room", leave.text.toString())
        leave.performClick()
        // Leaving needs the confirm; the room is then deleted on the server and the screen
        // finishes.
        waitForDialog(AlertDialog::class.java).binding.primaryButton.performClick()
        waitUntil { activity.isFinishing }
        assertFalse(server.chats.rooms.containsKey(room.id))

        val asked = server.room(ann, me, allow = false)
        val rejecting = open(asked)
        rejecting.binding.buttonReject.performClick()
        waitUntil { rejecting.isFinishing }
        assertFalse(server.chats.rooms.containsKey(asked.id))
    }

    @Test
    fun theTranslateButtonTurnsTranslationOffOrOpensTheLanguages() {
        // Languages set on my server user make the room open with the translating bar showing.
        me.translateFrom = "ko"
        me.translateTo = "en"
        val activity = open(server.room(me, ann, allow = true))
        waitUntil { activity.binding.layoutTranslating.visibility == View.VISIBLE }
        // With translation on, the button turns it off and clears translateFrom on the server.
        activity.binding.layoutInputBar.buttonTranslate.performClick()
        waitUntil { activity.binding.layoutTranslating.visibility == View.GONE }
        assertEquals(null, me.translateFrom)

        // With translation off, the same button opens the language dialog.
        activity.binding.layoutInputBar.buttonTranslate.performClick()
        waitForDialog(TranslateDialog::class.java)
    }

    private fun RoomActivity.adapter() = binding.recyclerView.adapter as kr.pelvara.common.chatting.MessageAdapter
}
