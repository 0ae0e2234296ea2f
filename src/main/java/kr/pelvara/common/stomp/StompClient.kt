/*
 * Runs a STOMP session on one socket. Collecting connect opens the socket and sends CONNECT, and
 * the socket is published for send and subscribe only after CONNECTED arrives, so both throw if
 * called earlier. Incoming frames are routed by header: MESSAGE goes to the subscription channel
 * named by its id, and RECEIPT or ERROR goes to the send waiting on that receipt id. The pending
 * receipts and live subscriptions are shared across threads and are torn down together by closed
 * when the socket ends.
 */
package kr.pelvara.common.stomp

import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.launch
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.Response
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import java.io.IOException
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicLong

/**
 * STOMP 1.2 over OkHttp's WebSocket, one text message per frame. [connect] opens the socket and
 * keeps it while collected; [send] and [subscribe] use the socket that is open.
 * [heartbeat] is how often (ms) this side offers to send heart-beats; 0 sends none.
 */
class StompClient(private val okHttpClient: OkHttpClient, private val heartbeat: Long) {
    /**
     * Read when connect's flow starts collecting, so setUrl must come before that.
     */
    private var url = ""

    /**
     * Written from the listener thread and read by send and subscribe on callers' threads. It is
     * non-null only between CONNECTED and closed.
     */
    @Volatile
    private var webSocket: WebSocket? = null
    /**
     * One counter serves receipts and subscriptions, so a receipt and then a subscription get
     * receipt-1 and sub-2.
     */
    private val ids = AtomicLong()
    /**
     * Maps a receipt id to the send waiting for its answer.
     */
    private val receipts = ConcurrentHashMap<String, CompletableDeferred<Frame>>()
    /**
     * Maps a subscription id to the channel of the flow collecting it.
     */
    private val subscriptions = ConcurrentHashMap<String, SendChannel<Frame>>()

    fun setUrl(url: String) {
        this.url = url
    }

    /**
     * Events keep coming after CLOSED or ERROR. The flow ends only when its collector stops, and
     * that sends DISCONNECT.
     */
    fun connect(): Flow<Event> = callbackFlow {
        val listener = object : WebSocketListener() {
            override fun onOpen(webSocket: WebSocket, response: Response) {
                val host = response.request.url.host
                // Offers heartbeat as this side's sending interval and 0 as what it wants, so the
                // server is never asked to beat: heartbeat 10000 gives "10000,0".
                webSocket.send(Frame("CONNECT", mapOf("accept-version" to "1.2", "host" to host, "heart-beat" to "$heartbeat,0")).encode())
            }

            override fun onMessage(webSocket: WebSocket, text: String) {
                // Heart-beat newlines parse to null and are dropped.
                val frame = Frame.parse(text) ?: return
                when (frame.command) {
                    "CONNECTED" -> {
                        // Only from here on may send and subscribe use the socket.
                        this@StompClient.webSocket = webSocket
                        // The server's wish to hear from us; both sides must want heart-beats.
                        val wanted = frame.headers["heart-beat"]?.substringAfter(',')?.toLongOrNull() ?: 0
                        // With heartbeat 10000 and a server header of "0,20000", a newline goes
                        // out every 20000 ms. A server header of "0,0", or heartbeat 0, starts no
                        // loop. The coroutine belongs to the flow's scope and stops with it.
                        if (heartbeat > 0 && wanted > 0) launch {
                            // send returns false once the socket is closing or closed, which ends
                            // the loop.
                            do delay(maxOf(heartbeat, wanted)) while (webSocket.send("\n"))
                        }
                        trySend(Event(Event.Type.OPENED))
                    }
                    "MESSAGE" -> subscriptions[frame.headers["subscription"]]?.trySend(frame)
                    "RECEIPT", "ERROR" -> {
                        // Removing the entry means a second frame with the same receipt-id finds
                        // nothing.
                        val waiting = frame.headers["receipt-id"]?.let { receipts.remove(it) }
                        // An ERROR that answers a receipt completes that send normally. Only an
                        // ERROR that answers no receipt becomes an ERROR event.
                        if (waiting != null) waiting.complete(frame)
                        else if (frame.command == "ERROR") trySend(Event(Event.Type.ERROR, IOException(frame.headers["message"])))
                    }
                }
            }

            override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
                // Answers the server's close with a normal close, so onClosed follows.
                webSocket.close(1000, null)
            }

            override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
                // Pending sends fail with this exception and subscription flows end before CLOSED
                // is emitted.
                closed(webSocket, IOException("closed: $code $reason"))
                trySend(Event(Event.Type.CLOSED))
            }

            override fun onFailure(webSocket: WebSocket, t: Throwable, response: Response?) {
                // The failure's own cause is what waiting sends throw.
                closed(webSocket, t)
                trySend(Event(Event.Type.ERROR, t))
            }
        }
        // The socket opens asynchronously, and the listener above drives everything after.
        val socket = okHttpClient.newWebSocket(Request.Builder().url(url).build(), listener)
        awaitClose {
            // DISCONNECT goes out before the close frame. closed then fails whatever is pending,
            // and does nothing if CONNECTED never set this socket.
            socket.send(Frame("DISCONNECT", emptyMap()).encode())
            socket.close(1000, null)
            closed(socket, IOException("disconnected"))
        }
    }

    /**
     * Emits the RECEIPT or ERROR frame answering this SEND when [receipt] is asked for; else
     * emits nothing.
     */
    fun send(destination: String, body: String, receipt: Boolean): Flow<Frame> = flow {
        // The socket is read when the flow is collected, not when send is called.
        val socket = webSocket ?: throw IOException("not connected")
        val headers = mutableMapOf("destination" to destination, "content-type" to "application/json")
        // Without a receipt, the send result is not checked and the flow completes without
        // emitting.
        if (!receipt) {
            socket.send(Frame("SEND", headers, body).encode())
            return@flow
        }
        val id = "receipt-${ids.incrementAndGet()}"
        val answer = CompletableDeferred<Frame>()
        // Registered before the frame goes out, so a fast RECEIPT finds it.
        receipts[id] = answer
        headers["receipt"] = id
        try {
            // false means the frame was not queued, such as on a closing socket.
            if (!socket.send(Frame("SEND", headers, body).encode())) throw IOException("not connected")
            // Suspends until the RECEIPT or ERROR arrives, or throws the cause passed to closed.
            emit(answer.await())
        } finally {
            // Runs on success, failure and cancellation, so no entry outlives its call.
            receipts.remove(id)
        }
    }

    /**
     * The MESSAGE frames of one subscription, while collected; ends when the connection does.
     */
    fun subscribe(destination: String): Flow<Frame> = callbackFlow {
        val socket = webSocket ?: throw IOException("not connected")
        val id = "sub-${ids.incrementAndGet()}"
        // Registered before SUBSCRIBE is sent, so the first MESSAGE always finds its channel.
        subscriptions[id] = channel
        // With ack set to auto, the server needs no ACK frames.
        socket.send(Frame("SUBSCRIBE", mapOf("id" to id, "destination" to destination, "ack" to "auto")).encode())
        awaitClose {
            // If closed has already removed the entry, the socket is gone and no UNSUBSCRIBE is
            // sent.
            if (subscriptions.remove(id) != null) socket.send(Frame("UNSUBSCRIBE", mapOf("id" to id)).encode())
        }
    }

    // Receipts and subscriptions live only as long as their connection.
    private fun closed(socket: WebSocket, cause: Throwable) {
        // A socket that is no longer current is ignored, such as a late onClosed after awaitClose
        // has already torn it down, so a newer connection's state survives.
        if (webSocket !== socket) return
        webSocket = null
        // Waiting sends then throw the cause from await.
        receipts.values.forEach { it.completeExceptionally(cause) }
        receipts.clear()
        // Closing each channel ends its subscribe flow.
        subscriptions.values.forEach { it.close() }
        subscriptions.clear()
    }

    class Frame(val command: String, val headers: Map<String, String>, val payload: String? = null) {
        /**
         * Frame("SEND", mapOf("destination" to "/a"), "{}") encodes to
         * "SEND\ndestination:/a\n\n{}" followed by a NUL.
         */
        fun encode() = buildString {
            append(command).append('\n')
            headers.forEach { (name, value) -> append(escape(name)).append(':').append(escape(value)).append('\n') }
            append('\n').append(payload.orEmpty()).append('\u0000')
        }

        companion object {
            /** Null for a heart-beat (end-of-line only). */
            fun parse(text: String): Frame? {
                // A heart-beat message holds only newlines.
                if (text.isBlank()) return null
                // Leading newlines are dropped, then the first blank line splits the headers from
                // the body, so blank lines inside the body are kept.
                val parts = text.trimStart('\r', '\n').split(Regex("\r?\n\r?\n"), limit = 2)
                val lines = parts[0].lines().map { it.trimEnd('\r') }
                val headers = LinkedHashMap<String, String>()
                // A repeated header keeps its first value.
                lines.drop(1).forEach { headers.putIfAbsent(unescape(it.substringBefore(':')), unescape(it.substringAfter(':'))) }
                // The body ends at the first NUL. An empty body becomes null, as does a frame with
                // no blank line.
                val body = parts.getOrNull(1)?.substringBefore('\u0000')
                // The first line is the command, such as MESSAGE.
                return Frame(lines[0], headers, body?.ifEmpty { null })
            }

            /**
             * The backslash is escaped first, or it would double the backslashes that the other
             * replacements add. "a:b" becomes "a\cb".
             */
            private fun escape(s: String) =
                s.replace("\\", "\\\\").replace("\r", "\\r").replace("\n", "\\n").replace(":", "\\c")

            /**
             * Any other escaped character maps to itself, so an escaped backslash gives one
             * backslash.
             */
            private fun unescape(s: String) = Regex("\\\\(.)").replace(s) {
                when (it.groupValues[1]) { "r" -> "\r"; "n" -> "\n"; "c" -> ":"; else -> it.groupValues[1] }
            }
        }
    }
}
