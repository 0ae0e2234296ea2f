// Stands in for another user's app on the server replacement (AlririxServer), for tests and runs:
// connects over STOMP with the app's own StompClient, subscribes to its queue and sends forms.
package server

import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.runBlocking
import kr.pelvara.common.stomp.Event
import kr.pelvara.common.stomp.ReceiptResult
import kr.pelvara.common.stomp.StompClient
import okhttp3.OkHttpClient
import java.util.concurrent.LinkedBlockingQueue

class StompUser(private val server: AlririxServer, val user: User, private val queueSuffix: String = "user") {
    private val scope = CoroutineScope(Dispatchers.IO)
    private val client = StompClient(OkHttpClient.Builder().addInterceptor {
        it.proceed(it.request().newBuilder().header("Authorization", "Bearer ${user.token}").build())
    }.build(), 0L).also { it.setUrl(server.wsUrl) }

    /** Bodies of the MESSAGE frames received on this user's queue. */
    val received = LinkedBlockingQueue<String>()

    /** Connects and subscribes; returns once the server has the subscription. */
    fun connect(timeoutMillis: Long = 5000) {
        client.connect().onEach {
            if (it.type == Event.Type.OPENED) {
                client.subscribe("/queue/users/${user.id}-$queueSuffix").onEach { f -> received += f.payload }.launchIn(scope)
            }
        }.launchIn(scope)
        val end = System.currentTimeMillis() + timeoutMillis
        while (!server.isOnline(user.id)) {
            check(System.currentTimeMillis() < end) { "${user.nickname} did not connect" }
            Thread.sleep(10)
        }
    }

    /** Sends [form] (a JSON object) to /alririx/[topic] and waits for the receipt. */
    fun send(topic: String, form: Any): ReceiptResult = runBlocking {
        client.send("/alririx/$topic", Gson().toJson(form), true)
            .map { Gson().fromJson(it.payload, ReceiptResult::class.java) }.first()
    }

    fun close() = scope.cancel()
}
