/*
 * Exercises the room list screen against the shared test server: each test seeds rooms and
 * messages straight into the server, starts the list through start(), and reads the screen back
 * through rows() and texts(). setUp binds the device to one fixed user and removes that user's
 * rooms, so every group count starts from what the test creates. The unread list gathers each
 * UnreadStateEvent posted on the bus. tearDown cancels that collector and destroys every opened
 * activity.
 */
package room

import android.view.ActionMode
import app.dialog.AlertDialog
import app.eventbus.EventBus
import app.events.NewRoomEvent
import app.events.RoomAllowEvent
import app.events.RoomReadEvent
import app.events.UnreadStateEvent
import app.resources.R
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kr.pelvara.common.fcm.dto.ImageMessageFcmDto
import kr.pelvara.common.fcm.dto.TextMessageFcmDto
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.room.RoomActivity
import kr.pelvara.common.room.RoomDto
import kr.pelvara.common.room.RoomListActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.android.controller.ActivityController
import org.robolectric.Shadows.shadowOf
import server.TestServer
import server.TestServer.waitUntil
import server.User

/** The room list against the server replacement: groups, action mode, events of the bus. */
@RunWith(RobolectricTestRunner::class)
class RoomListTest {
    private val server = TestServer.server
    private lateinit var me: User
    /**
     * JUnit builds a new instance for each test, so these four users are added again for every
     * test, each with a new id.
     */
    private val ann = server.addUser("Ann", Gender.FEMALE)
    private val bob = server.addUser("Bob", Gender.MALE)
    private val cid = server.addUser("Cid", Gender.MALE)
    private val dan = server.addUser("Dan", Gender.FEMALE)
    /**
     * Each UnreadStateEvent's hasUnread is appended in arrival order, so last() is the most recent
     * state.
     */
    private val unread = mutableListOf<Boolean>()
    /**
     * With Unconfined, the launched block starts running on the calling thread, so the
     * subscription is begun inside setUp itself.
     */
    private val scope = CoroutineScope(Dispatchers.Unconfined)
    private val opened = mutableListOf<ActivityController<RoomListActivity>>()

    @Before
    fun setUp() {
        // The token is the same for every test, so me is the same server user each time; the next
        // line clears what earlier tests left.
        me = TestServer.appUser("rooms-device")
        server.chats.rooms.values.removeIf { it.creator == me.id || it.invited == me.id }
        scope.launch { EventBus.instance.subscribe(UnreadStateEvent::class.java) { unread += it.hasUnread } }
    }

    /** Ends the lists started, so their bus subscribers go with them. */
    @After
    fun tearDown() {
        // Cancelling the scope stops the UnreadStateEvent collector before the next test
        // subscribes a new one.
        scope.cancel()
        opened.forEach { it.pause().stop().destroy() }
    }

    /**
     * setup() runs the activity through create, start and resume. The controller is kept for
     * tearDown, then the test waits until the adapter holds exactly rows entries, headers
     * included.
     */
    private fun start(rows: Int): RoomListActivity {
        val activity = Robolectric.buildActivity(RoomListActivity::class.java).setup().also { opened += it }.get()
        waitUntil { rows(activity).size == rows }
        return activity
    }

    /**
     * The items are the sticky group headers and the rooms, in screen order.
     */
    private fun rows(activity: RoomListActivity): List<RoomDto> = (activity.binding.roomRecyclerView.adapter as RoomListActivity.RoomAdapter).items

    /**
     * A header shows its nickname alone, such as "Chats (2)"; a room shows as "nickname:
     * lastMessage". One list can then check the whole order of the screen.
     */
    private fun texts(activity: RoomListActivity) = rows(activity).map { if (it.isSticky) it.nickname else "${it.nickname}: ${it.lastMessage}" }

    /**
     * Takes the first row with that nickname. The !! throws if the row has no view holder yet,
     * which is why tests wait for a bound position before each tap.
     */
    private fun row(activity: RoomListActivity, nickname: String) =
        activity.binding.roomRecyclerView.findViewHolderForAdapterPosition(rows(activity).indexOfFirst { it.nickname == nickname })!!.itemView

    /**
     * actionMode is a private field of the activity, read by reflection; null means no action mode
     * is open.
     */
    private fun actionMode(activity: RoomListActivity) =
        RoomListActivity::class.java.getDeclaredField("actionMode").apply { isAccessible = true }.get(activity) as ActionMode?

    @Test
    fun loadsTheRoomsInGroupsWithCountsRefreshesAndOpensOne() {
        // Ann's chat has a read message from five minutes ago; Bob's has an unread one from a
        // minute ago.
        server.say(server.room(me, ann, allow = true), ann, "hello", minutesAgo = 5, read = true)
        val bobRoom = server.room(bob, me, allow = true).also { server.say(it, bob, "are you there?", minutesAgo = 1) }
        server.room(cid, me, allow = false)
        server.room(me, dan, allow = false)

        // Seven rows: three headers, two chats, one request each way. Bob's newer message puts him
        // above Ann. Rooms with no messages show "No messages yet.".
        val activity = start(7)
        assertEquals(listOf("Chats (2)", "Bob: are you there?", "Ann: hello", "Your requests (1)", "Dan: No messages yet.",
            "Requests to you (1)", "Cid: No messages yet."), texts(activity))
        // Bob's unread message makes the latest unread state true.
        assertEquals(true, unread.last())

        // a tap opens the room with its dto; its new-message mark is cleared
        waitUntil { activity.binding.roomRecyclerView.findViewHolderForAdapterPosition(1) != null }
        row(activity, "Bob").performClick()
        // The tap's intent is taken from the shadow, since Robolectric does not start the next
        // activity itself.
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(RoomActivity::class.java.name, started.component!!.className)
        assertEquals(bobRoom.id, started.getParcelableExtra<RoomDto>("key.room.dto")!!.roomId)
        // Bob's was the only unread message, so opening it posts false.
        assertEquals(false, unread.last())

        // a pull to refresh loads the room made meanwhile
        server.room(me, server.addUser("Eve", Gender.FEMALE), allow = true).also { server.say(it, me, "hi Eve") }
        // The refresh reloads from the server. Eve's room has the newest message, so it heads
        // "Chats (3)", and the list grows from 7 to 8 rows.
        activity.onRefresh()
        waitUntil { rows(activity).size == 8 }
        assertEquals(listOf("Chats (3)", "Eve: hi Eve"), texts(activity).take(2))
    }

    @Test
    fun deletesAndBlocksTheSelectedRoomsAfterTheConfirm() {
        val annRoom = server.room(me, ann, allow = true)
        val bobRoom = server.room(bob, me, allow = true)
        server.room(me, cid, allow = true)
        // Three allowed rooms under one header make four rows.
        val activity = start(4)
        waitUntil { activity.binding.roomRecyclerView.findViewHolderForAdapterPosition(3) != null }

        // The long click opens the action mode with Ann selected; while it is open, a plain tap on
        // Bob adds him.
        row(activity, "Ann").performLongClick()
        row(activity, "Bob").performClick()
        val mode = actionMode(activity)!!
        assertEquals("2 Selected", mode.title)
        // Select all takes the three rooms, not their header; a tap on Cid leaves Ann and Bob.
        mode.menu.performIdentifierAction(R.id.menuSelectAll, 0)
        assertEquals("3 Selected", mode.title)
        waitUntil { activity.binding.roomRecyclerView.findViewHolderForAdapterPosition(3) != null }
        row(activity, "Cid").performClick()
        assertEquals("2 Selected", mode.title)
        // The menu item only asks for confirmation; the rooms go once the dialog's primary button
        // is clicked.
        mode.menu.performIdentifierAction(R.id.menuDelete, 0)
        waitForDialog(AlertDialog::class.java).binding.primaryButton.performClick()
        // Ann's and Bob's rooms go from the server, leaving Cid under a "Chats (1)" header, and
        // the action mode closes.
        waitUntil { rows(activity).size == 2 }
        assertTrue(!server.chats.rooms.containsKey(annRoom.id) && !server.chats.rooms.containsKey(bobRoom.id))
        assertEquals(listOf("Chats (1)", "Cid: No messages yet."), texts(activity))
        assertNull(actionMode(activity))

        waitUntil { activity.binding.roomRecyclerView.findViewHolderForAdapterPosition(1) != null }
        // A single selected room is blocked through the same confirm dialog; the server then lists
        // Cid among my blocked users.
        row(activity, "Cid").performLongClick()
        actionMode(activity)!!.menu.performIdentifierAction(R.id.menuBlock, 0)
        waitForDialog(AlertDialog::class.java).binding.primaryButton.performClick()
        waitUntil { rows(activity).none { it.nickname == "Cid" } }
        assertTrue(cid.id in me.blocked)
    }

    @Test
    fun followsTheRoomEventsOfTheBus() {
        val annRoom = server.room(me, ann, allow = true).also { server.say(it, me, "hi Ann", minutesAgo = 10) }
        // One chat under its header: two rows.
        val activity = start(2)

        val bobRoom = server.room(bob, me, allow = false)
        // The event carries only the id, so the room shown comes from the server; Bob asked me, so
        // it joins a new "Requests to you" group.
        EventBus.instance.post(NewRoomEvent(bobRoom.id))
        waitUntil { rows(activity).size == 4 }
        assertEquals(listOf("Chats (1)", "Ann: hi Ann", "Requests to you (1)", "Bob: No messages yet."), texts(activity))

        // Allowing moves Bob's room into Chats, whose count becomes 2.
        EventBus.instance.post(RoomAllowEvent(bobRoom.id))
        waitUntil { texts(activity).first() == "Chats (2)" }

        // Gson builds the push dto from JSON, the way it arrives; the text becomes Ann's last
        // message and marks her room as having a new message.
        EventBus.instance.post(Gson().fromJson("""{"roomId": ${annRoom.id}, "message": "new text"}""", TextMessageFcmDto::class.java))
        waitUntil { texts(activity)[1] == "Ann: new text" }
        assertTrue(rows(activity)[1].hasNewMessage)
        // An image message shows as "Photo" in the list, not as its link.
        EventBus.instance.post(Gson().fromJson("""{"roomId": ${annRoom.id}, "message": "http://x/1.png"}""", ImageMessageFcmDto::class.java))
        waitUntil { texts(activity)[1] == "Ann: Photo" }

        // After the read event the list holds only the header and Bob, and the last unread state
        // posted is false.
        EventBus.instance.post(RoomReadEvent(annRoom.id))
        waitUntil { rows(activity).size == 2 }
        assertEquals(listOf("Chats (1)", "Bob: No messages yet."), texts(activity))
        assertEquals(false, unread.last())
    }
}
