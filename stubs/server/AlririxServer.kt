// Stands in for the app's server (REST under https://api.service.example/, STOMP over WebSocket at
// wss://api.backend.example/ws/websocket), which can't be had: OkHttp's MockWebServer on 127.0.0.1,
// data kept in memory. Clients are told apart by "Authorization: Bearer <token>" (HTTP header of any
// request, or header of the STOMP CONNECT frame); a STOMP session without it takes the user of its
// queue subscription. A failed SEND answers an ERROR frame only when it asked for a receipt, and
// the connection stays open (the app never reconnects).
package server

import com.google.gson.Gson
import com.google.gson.JsonObject
import kr.pelvara.common.stomp.StompClient.Frame
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import java.net.InetAddress
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class User(val id: Long, val token: String, var nickname: String, var gender: String, var points: Int)

class ChatMessage(val id: Long, val fromUserId: Long, val toUserId: Long, val message: String?, val sentAt: Long)

class AlririxServer {
    val server = MockWebServer()
    val users = ConcurrentHashMap<Long, User>()
    val messages = CopyOnWriteArrayList<ChatMessage>()
    val gson = Gson()
    private val ids = AtomicLong()
    private val sessions = CopyOnWriteArrayList<StompSession>()

    /** A handler gets the request, its user (null without a valid token) and the path's match. */
    class Route(val method: String, val path: Regex, val handle: (RecordedRequest, User?, MatchResult) -> MockResponse)

    /** HTTP routes, tried in order; REST endpoints are added with [route]. */
    val routes = CopyOnWriteArrayList<Route>()

    /** STOMP SEND destinations: handler(sender, recipient, form) returns an error status or null. */
    val sends = ConcurrentHashMap<String, (User, User, JsonObject) -> Int?>()

    /** Products, subscription, payment cards and charges (PaymentRoutes.kt). */
    val payments = PaymentRoutes(this)

    val baseUrl get() = "http://127.0.0.1:${server.port}/"
    val wsUrl get() = baseUrl.replaceFirst("http", "ws") + "ws/websocket"

    init {
        route("GET", "/ws/websocket") { request, _, _ -> MockResponse().withWebSocketUpgrade(StompSession(request)) }
        sends["/alririx/typing"] = { from, to, form ->
            push(to.id, "TYPING", "fromToken" to from.token, "fromUserId" to from.id, "message" to form["message"]?.asString)
            null
        }
        sends["/alririx/read_message"] = { from, to, _ ->
            push(to.id, "READ_MESSAGE", "fromToken" to from.token, "fromUserId" to from.id)
            null
        }
        sends["/alririx/text_message"] = { from, to, form ->
            val m = ChatMessage(ids.incrementAndGet(), from.id, to.id, form["message"]?.asString, System.currentTimeMillis())
            messages += m
            push(to.id, "MESSAGE", "fromToken" to from.token, "fromUserId" to from.id, "messageId" to m.id,
                "message" to m.message, "sentAt" to m.sentAt)
            null
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                for (r in routes) {
                    if (r.method != request.method) continue
                    r.path.matchEntire(path)?.let { return r.handle(request, userOf { name -> request.getHeader(name) }, it) }
                }
                return MockResponse().setResponseCode(404)
            }
        }
    }

    fun route(method: String, path: String, handle: (RecordedRequest, User?, MatchResult) -> MockResponse) {
        routes += Route(method, Regex(path), handle)
    }

    fun start(): AlririxServer = apply { server.start(InetAddress.getByName("127.0.0.1"), 0) }

    /** Points the app's setting (the system properties its clients read) at this server. */
    fun setAsAppServer() {
        System.setProperty("alririx.api.url", baseUrl)
        System.setProperty("alririx.ws.url", wsUrl)
    }

    fun shutdown() = server.shutdown()

    fun addUser(nickname: String, gender: String, points: Int = 0): User {
        val user = User(ids.incrementAndGet(), UUID.randomUUID().toString(), nickname, gender, points)
        users[user.id] = user
        return user
    }

    fun userOf(header: (String) -> String?): User? {
        val token = header("Authorization")?.removePrefix("Bearer ") ?: return null
        return users.values.firstOrNull { it.token == token }
    }

    /** Whether [userId] has a live subscription to its queue. */
    fun isOnline(userId: Long) = sessions.any { s -> s.subscriptions.values.any { queueUser(it) == userId } }

    /** Sends a MESSAGE frame, JSON with "type" (an FcmType name) and [fields], to the user's queue. */
    fun push(userId: Long, type: String, vararg fields: Pair<String, Any?>) {
        val body = gson.toJson(mapOf("type" to type) + fields)
        for (session in sessions) for ((id, destination) in session.subscriptions) {
            if (queueUser(destination) != userId) continue
            val headers = mapOf("subscription" to id, "message-id" to "${ids.incrementAndGet()}",
                "destination" to destination, "content-type" to "application/json")
            session.socket?.send(Frame("MESSAGE", headers, body).encode())
        }
    }

    private fun queueUser(destination: String) =
        Regex("/queue/users/(\\d+)-.+").matchEntire(destination)?.groupValues?.get(1)?.toLong()

    /** One STOMP connection; [upgrade] is its WebSocket upgrade request. */
    inner class StompSession(private val upgrade: RecordedRequest) : WebSocketListener() {
        var user: User? = null
        var socket: WebSocket? = null
        val subscriptions = ConcurrentHashMap<String, String>()

        override fun onMessage(webSocket: WebSocket, text: String) {
            val frame = Frame.parse(text) ?: return
            when (frame.command) {
                "CONNECT", "STOMP" -> {
                    user = userOf { frame.headers[it] ?: upgrade.getHeader(it) }
                    socket = webSocket
                    sessions += this
                    webSocket.send(Frame("CONNECTED", mapOf("version" to "1.2", "heart-beat" to "0,0")).encode())
                }
                "SUBSCRIBE" -> subscribe(webSocket, frame)
                "UNSUBSCRIBE" -> subscriptions.remove(frame.headers["id"])
                "SEND" -> {
                    val (status, message) = handleSend(frame)
                    val receipt = frame.headers["receipt"] ?: return
                    val body = gson.toJson(mapOf("status" to status, "message" to message))
                    val headers = mapOf("receipt-id" to receipt, "content-type" to "application/json")
                    if (status == 200) webSocket.send(Frame("RECEIPT", headers, body).encode())
                    else webSocket.send(Frame("ERROR", headers + ("message" to message!!), body).encode())
                }
                "DISCONNECT" -> webSocket.close(1000, null)
            }
        }

        private fun subscribe(webSocket: WebSocket, frame: Frame) {
            val destination = frame.headers["destination"].orEmpty()
            val owner = queueUser(destination)?.let { users[it] }
            if (user == null) user = owner
            if (owner == null || owner != user) {
                webSocket.send(Frame("ERROR", mapOf("message" to "Forbidden destination $destination")).encode())
                return
            }
            subscriptions[frame.headers["id"].orEmpty()] = destination
        }

        private fun handleSend(frame: Frame): Pair<Int, String?> {
            val from = user ?: return 401 to "Unauthorized"
            val destination = frame.headers["destination"]
            val handler = sends[destination] ?: return 404 to "No such destination: $destination"
            val form = runCatching { gson.fromJson(frame.payload, JsonObject::class.java) }.getOrNull()
                ?: return 400 to "Bad request"
            val to = form["otherUserId"]?.asLong?.let { users[it] }
                ?: form["otherToken"]?.asString?.let { t -> users.values.firstOrNull { it.token == t } }
                ?: return 404 to "No such user"
            val status = handler(from, to, form) ?: return 200 to null
            return status to "Failed with status $status"
        }

        override fun onClosing(webSocket: WebSocket, code: Int, reason: String) {
            webSocket.close(1000, null)
        }

        override fun onClosed(webSocket: WebSocket, code: Int, reason: String) {
            sessions -= this
        }

        override fun onFailure(webSocket: WebSocket, t: Throwable, response: okhttp3.Response?) {
            sessions -= this
        }
    }
}

/** Runs the server alone until stopped. */
fun main() {
    val server = AlririxServer().start()
    println("Alririx server replacement: ${server.baseUrl} (STOMP at ${server.wsUrl})")
    Thread.sleep(Long.MAX_VALUE)
}
