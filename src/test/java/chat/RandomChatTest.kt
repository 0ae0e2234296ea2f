/*
 * Plays a random chat between the app's chat screen and a second user, who is driven over STOMP
 * and REST. Each test opens a ChatScreen and keeps it in screen for @After, pairs through
 * chatWith, and closes its own partner at the end. The cases cover the partner leaving, the user
 * pressing next or back while chatting, the gender prompt and preference screen before connecting,
 * and the partner's name on typing rows. Checks are made on the rows, on the UserSession values
 * and on what the partner's queue receives.
 */
package chat

import android.app.Activity
import android.graphics.Rect
import androidx.core.view.children
import android.widget.TextView
import app.common.PrefStore
import app.dialog.BaseDialog
import app.binding.RoundedDialogBinding
import app.referrer.UserSession
import app.resources.R
import kr.pelvara.common.chatting.ChattingActivity.State
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.chatting.http.DisconnectForm
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.gender.GenderSelectActivity
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import server.TestServer

/** The random chat from the chat screen: a second user (StompUser) plays the partner through the server. */
@RunWith(RobolectricTestRunner::class)
class RandomChatTest {
    private var screen: ChatScreen? = null

    @After
    fun close() {
        screen?.close()
    }

    @Test
    fun connectWaitsThenConnectPushOpensTheChat() {
        val screen = ChatScreen("chat4-connect").also { screen = it }
        val ann = partner("Ann")
        // Input stays disabled until a partner is paired.
        assertFalse(screen.activity.layoutInputBarBinding.editTextMessage.isEnabled)

        screen.chatWith(ann)

        assertTrue(screen.activity.layoutInputBarBinding.editTextMessage.isEnabled)
        // The newest row comes first: the partner line was added after the connect message.
        assertEquals(listOf("You are chatting with Ann (KR).", "Connected."), screen.texts())
        assertEquals(ann.user.fcmToken, UserSession.getOtherFcmToken())
        assertEquals(ann.user.id, UserSession.getOtherUserId())
        // The server holds MALE, the gender that ChatScreen's default last.gender2 preference
        // gives.
        assertEquals(Gender.MALE, screen.user.gender)
        // The partner's queue gets a CONNECT that names the app user as the sender.
        assertEquals(screen.user.id, ann.push("CONNECT")["fromUserId"].asLong)
        ann.close()
    }

    @Test
    fun partnerLeavingShowsTheDisconnectRow() {
        val screen = ChatScreen("chat4-partner-leaves").also { screen = it }
        val bob = partner("Bob", Gender.MALE)
        screen.chatWith(bob)

        // The partner leaves through REST, not through STOMP.
        TestServer.post(bob.user, "api/v2/disconnect", DisconnectForm(bob.user.id, null, null))

        waitFor("DISCONNECT") { screen.activity.state == State.DISCONNECT }
        assertEquals(Message.MessageType.DISCONNECT, screen.activity.messages[1].messageType)
        assertEquals("Bob left the chat.", screen.activity.messages[0].text)
        assertFalse(screen.activity.layoutInputBarBinding.editTextMessage.isEnabled)
        // The session's connection id is cleared once the partner has left.
        assertNull(UserSession.getConnectionId())
        // The start card shows again, clear of the message rows.
        val card = screen.activity.layoutBinding.cardView
        val list = screen.activity.layoutBinding.contentRecyclerView
        // The geometry is read only after the card is shown and the list has finished its layout;
        // earlier bounds could be stale.
        waitFor("card laid out") { card.isShown && card.height > 0 && !list.isLayoutRequested }
        val cardArea = Rect(card.left, card.top, card.right, card.bottom)
        // Each row's bounds are moved down by list.top before comparing with the card's bounds. No
        // row may intersect the card.
        assertTrue(list.children.none { Rect.intersects(cardArea, Rect(it.left, list.top + it.top, it.right, list.top + it.bottom)) })
        bob.close()
    }

    @Test
    fun userDisconnectsAndThePartnerIsTold() {
        val screen = ChatScreen("chat4-user-disconnects").also { screen = it }
        val cat = partner("Cat")
        screen.chatWith(cat)

        // Next while chatting: disconnect first (the session forgets the partner), then look again.
        screen.activity.layoutBinding.actionButton.performClick()

        // The partner is told, through a DISCONNECT that names the app user.
        assertEquals(screen.user.id, cat.push("DISCONNECT")["fromUserId"].asLong)
        assertNull(UserSession.getConnectionId())
        // The partner's token reads as an empty string after the disconnect, not null.
        assertEquals("", UserSession.getOtherToken())
        waitFor("waiting again") { screen.server.chats.waiting.any { it.first == screen.user } }
        screen.assertState(State.WAITING)
        cat.close()
    }

    @Test
    fun nextAsksGenderThenPreferenceThenConnects() {
        // With empty prefs no own gender is stored, so next asks for it.
        val screen = ChatScreen("chat4-next", prefs = emptyMap()).also { screen = it }
        // The tap waits until the loading ticker is filled.
        waitFor("ad config") { screen.activity.layoutBinding.loadingTicker.text.isNotEmpty() }

        screen.activity.layoutBinding.actionButton.performClick()

        // Own gender unknown: the prompt comes first, then the preference screen for a result.
        @Suppress("UNCHECKED_CAST")
        val prompt = ShadowDialog.getLatestDialog() as BaseDialog<RoundedDialogBinding>
        // The negative button stores FEMALE as the user's own gender and raises signed.count from
        // 0 to 1.
        prompt.binding.negativeButton.performClick()
        assertEquals("FEMALE", PrefStore.getString("last.gender2", ""))
        assertEquals(1, PrefStore.getInt("signed.count", 0))
        val started = shadowOf(screen.activity).nextStartedActivityForResult
        assertEquals(GenderSelectActivity::class.java.name, started.intent.component!!.className)
        // The screen stays DISCONNECT until the preference screen returns.
        screen.assertState(State.DISCONNECT)

        // Only RESULT_OK from the preference screen moves the app to WAITING and onto the server's
        // waiting list.
        shadowOf(screen.activity).receiveResult(started.intent, Activity.RESULT_OK, null)

        screen.assertState(State.WAITING)
        waitFor("connect") { screen.server.chats.waiting.any { it.first == screen.user } }
        // The gender picked in the prompt is what the server records.
        assertEquals(Gender.FEMALE, screen.user.gender)
    }

    @Test
    fun exitDisconnectsAndFinishes() {
        val screen = ChatScreen("chat4-exit").also { screen = it }
        val dan = partner("Dan", Gender.MALE)
        screen.chatWith(dan)

        @Suppress("DEPRECATION")
        screen.activity.onBackPressed()

        // Back while chatting tells the partner first, with a DISCONNECT that names the app user,
        // and then finishes.
        assertEquals(screen.user.id, dan.push("DISCONNECT")["fromUserId"].asLong)
        waitFor("finish") { screen.activity.isFinishing }
        dan.close()
    }

    @Test
    fun partnersRowsShowTheirName() {
        val screen = ChatScreen("chat4-partner-name").also { screen = it }
        val fay = partner("Fay")
        screen.chatWith(fay)
        // The partner's profile must be loaded before typing, so the row can show the name.
        waitFor("partner's profile") { UserSession.getNickname() == "Fay" }

        // A typing event with partial text, sent from the partner's STOMP connection.
        fay.send("typing", mapOf("otherUserId" to screen.user.id, "message" to "Hel"))
        val rows = screen.activity.layoutBinding.contentRecyclerView
        // The newest row, at position 0, must show the partner's nickname in detailText.
        waitFor("Fay's typing row") { rows.findViewHolderForAdapterPosition(0)?.itemView?.findViewById<TextView>(R.id.detailText)?.text == "Fay" }
        assertEquals("FEMALE", UserSession.getGender())
        fay.close()
    }
}
