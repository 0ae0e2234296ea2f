/*
 * Covers the FCM listener service in three ways: its output to the local broadcast and the event
 * bus, its token handling against the server, and its pushes to an open chat screen. receive
 * builds a RemoteMessage from key pairs and idles the main looper, so posted work runs before the
 * assertions. The last two tests open a ChatScreen and keep it in screen so that @After closes it.
 * Each then feeds CONNECT or DISCONNECT pushes through the service, plus one unknown type over
 * STOMP.
 */
package chat

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.provider.Settings
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.PrefStore
import app.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.ChattingActivity.State
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.fcm.AlririxFcmListenerService
import kr.pelvara.common.fcm.FcmType
import kr.pelvara.common.fcm.dto.AbstractFcmDto
import kr.pelvara.common.fcm.dto.NoticeFcmDto
import com.google.firebase.messaging.RemoteMessage
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.SocketPolicy
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.TestServer
import test.support.uncaughtWhileServerAnswers

/** Pushes: the FCM service and the STOMP queue hand each FcmType to the bus and the local broadcast. */
@RunWith(RobolectricTestRunner::class)
class FcmTest {
    /**
     * JUnit creates a new instance for each test, so each test gets a fresh service.
     */
    private val service = Robolectric.setupService(AlririxFcmListenerService::class.java)
    private var screen: ChatScreen? = null

    @After
    fun close() {
        screen?.close()
    }

    private fun receive(vararg data: Pair<String, String>) {
        service.onMessageReceived(RemoteMessage(mapOf(*data)))
        ShadowLooper.idleMainLooper()
    }

    @Test
    fun serviceDispatchesToTheBusAndTheBroadcast() {
        val broadcasts = mutableListOf<Intent>()
        val receiver = object : BroadcastReceiver() {
            override fun onReceive(context: Context, intent: Intent) {
                broadcasts += intent
            }
        }
        val local = LocalBroadcastManager.getInstance(service)
        // The filter holds every FcmType name plus UNKNOWN, so any action the service broadcasts
        // lands in the list.
        local.registerReceiver(receiver, IntentFilter().apply { FcmType.values().forEach { addAction(it.name) }; addAction("UNKNOWN") })
        val posted = mutableListOf<AbstractFcmDto>()
        // With Dispatchers.Unconfined, launch runs the subscription at once on this thread, so the
        // subscription is in place before the first receive.
        val bus = CoroutineScope(Dispatchers.Unconfined)
        bus.launch { EventBus.instance.subscribe(AbstractFcmDto::class.java) { posted += it } }

        receive("type" to "NOTICE", "countryCode" to "KR", "message" to "Maintenance at noon")
        // An unrecognised type is expected to be broadcast as UNKNOWN but not posted to the bus.
        receive("type" to "NO_SUCH_TYPE")
        // A message carrying uninstall is expected to give neither a broadcast nor a bus post,
        // even though its type is NOTICE.
        receive("uninstall" to "true", "type" to "NOTICE")
        // The bus and the receiver are detached before the assertions, so the lists cannot change
        // while they are checked.
        bus.cancel()
        local.unregisterReceiver(receiver)

        // Three messages give two broadcasts in arrival order: NOTICE, then UNKNOWN.
        assertEquals(listOf("NOTICE", "UNKNOWN"), broadcasts.map { it.action })
        assertEquals("Maintenance at noon", (broadcasts[0].getSerializableExtra("fcmDto") as NoticeFcmDto).message)
        // Only the notice reaches the bus.
        assertEquals(listOf("Maintenance at noon"), posted.map { (it as NoticeFcmDto).message })
    }

    @Test
    fun newTokenIsStoredAndSent() {
        Settings.Secure.putString(RuntimeEnvironment.getApplication().contentResolver, Settings.Secure.ANDROID_ID, "chat4-token")
        val user = TestServer.server.userOrNew("chat4-token")

        // A call the server drops is let go: the token stays stored and nothing crashes.
        val drop = MockResponse().setSocketPolicy(SocketPolicy.DISCONNECT_AFTER_REQUEST)
        assertEquals(null, uncaughtWhileServerAnswers("PUT", "/api/v1/ranchatusers/fcm-token", drop) { service.onNewToken("fcm-chat4-lost") })
        assertEquals("fcm-chat4-lost", PrefStore.getString("fcm.token", ""))

        // This time the server answers normally.
        service.onNewToken("fcm-chat4-token")

        assertEquals("fcm-chat4-token", PrefStore.getString("fcm.token", ""))
        // The stored value is checked without waiting because it is set at once; the upload
        // reaches the server asynchronously, hence waitFor.
        waitFor("token on the server") { user.fcmToken == "fcm-chat4-token" }
    }

    @Test
    fun fcmConnectOpensTheChatWithNoticeAndLink() {
        val screen = ChatScreen("chat4-fcm-connect").also { screen = it }

        // A CONNECT push arrives while the screen is not paired, and it carries the partner and
        // connection ids along with a notice and a link.
        receive("type" to "CONNECT", "connectionId" to "c-1", "partnerId" to "77", "fromUserId" to "77",
            "fromToken" to "fcm-77", "clientType" to "ANDROID", "message" to "Connected.",
            "notice" to "Be kind.", "link" to "https://app.example/event")

        screen.assertState(State.CHATTING)
        assertTrue(screen.activity.layoutInputBarBinding.editTextMessage.isEnabled)
        // The newest row comes first: the link, then the notice, then the connect message.
        assertEquals(listOf("https://app.example/event", "Be kind.", "Connected."), screen.texts())
        assertEquals(Message.MessageType.LINK, screen.activity.messages[0].messageType)
        // A link that no installed app opens: the tap does nothing, and the screen stays.
        org.robolectric.Shadows.shadowOf(screen.activity.application).checkActivities(true)
        val list = screen.activity.layoutBinding.contentRecyclerView
        waitFor("link row") { list.findViewHolderForAdapterPosition(0) != null }
        list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<android.view.View>(app.resources.R.id.link_text).performClick()
        screen.assertState(State.CHATTING)
    }

    @Test
    fun pushForAnotherConnectionIsIgnoredAndUnknownTypeShowsUnknownRow() {
        val screen = ChatScreen("chat4-fcm-other").also { screen = it }
        val eve = partner("Eve")
        screen.chatWith(eve)
        val rows = screen.activity.messages.size

        // The fromToken is not the partner's, so the push must change neither the state nor the
        // row count.
        receive("type" to "DISCONNECT", "fromToken" to "fcm-someone-else", "message" to "Left.", "sentAt" to "1")
        screen.assertState(State.CHATTING)
        assertEquals(rows, screen.activity.messages.size)

        // This type arrives over STOMP from the server, not through the FCM service.
        TestServer.server.push(screen.user.id, "NO_SUCH_TYPE")
        waitFor("UNKNOWN row") { screen.activity.messages.size > rows }
        // The new row is at index 0, since the newest row comes first.
        assertEquals(Message.MessageType.UNKNOWN, screen.activity.messages[0].messageType)

        // The same DISCONNECT carrying the partner's token does end the chat.
        receive("type" to "DISCONNECT", "fromToken" to eve.user.fcmToken!!, "message" to "Eve left.", "sentAt" to "2")
        screen.assertState(State.DISCONNECT)
        eve.close()
    }
}
