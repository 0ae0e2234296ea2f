// Stands in for the app's server (REST under https://api.service.example/, STOMP over WebSocket at
// wss://api.backend.example/ws/websocket), which can't be had: OkHttp's MockWebServer on 127.0.0.1,
// data kept in memory, seed data from seed.json beside this file (its avatar images in avatars/, served
// from this server's base URL). Clients are told apart by
// "Authorization: Bearer <token>" (HTTP header of any request, or header of the STOMP CONNECT frame);
// an HTTP request with an unknown token makes that user's account. A STOMP session without it takes
// the user of its queue subscription. A failed SEND answers an ERROR frame only when it asked for a
// receipt, and the connection stays open (the app never reconnects).
// REST endpoints by area: UserRoutes.kt, ChatRoutes.kt, PostRoutes.kt, ShopRoutes.kt.
package server

import com.google.gson.Gson
import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import kr.pelvara.FeatureResponse
import kr.pelvara.common.LottieServerProperty
import kr.pelvara.common.PointProperty
import kr.pelvara.common.auth.AuthType
import kr.pelvara.common.flashpost.FlashPostDescriptionResponse
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.http.ErrorDto
import kr.pelvara.common.payment.SubscribeDto
import kr.pelvara.common.profile.AvatarDto
import kr.pelvara.common.ranchatuser.Alarm
import kr.pelvara.common.setting.FaqDto
import kr.pelvara.common.setting.premium.SubscribeBenefitDto
import kr.pelvara.common.stomp.StompClient.Frame
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartReader
import okhttp3.WebSocket
import okhttp3.WebSocketListener
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import okio.Buffer
import java.net.InetAddress
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet
import java.util.concurrent.atomic.AtomicLong

class User(val id: Long, val token: String, var nickname: String, var gender: Gender, var points: Int) {
    var countryCode = "KR"
    var avatarLink: String? = null
    var fcmToken: String? = null
    var premium = false
    /** Free matching time granted by the service, until this time (epoch ms). */
    var freeUntil = 0L
    var needAuth = false
    var referer: String? = null
    var useSearch = true
    var useAllowRoomAccept = true
    var alarm = Alarm(true, true, null, null, null)
    var latitude: Double? = null
    var longitude: Double? = null
    var translateFrom: String? = null
    var translateTo: String? = null
    val blocked = CopyOnWriteArraySet<Long>()
    /** Favourite users: their id -> the favourite's id (the paging cursor). */
    val favorites = ConcurrentHashMap<Long, Long>()
    val signedAt = Date()
}

/** Checks and takes [amount] points: 402 when too few. */
fun User.pay(amount: Int) {
    if (points < amount) fail(402, "Not enough points")
    points -= amount
}

/** An answer other than 200: [code] with an ErrorDto of [message]. */
class HttpError(val code: Int, message: String) : RuntimeException(message)

fun fail(code: Int, message: String): Nothing = throw HttpError(code, message)

/** One REST call: its request, its user (made on first contact) and the path's match. */
class Call(val server: AlririxServer, val request: RecordedRequest, val user: User, val match: MatchResult) {
    private val form by lazy {
        val urlEncoded = request.getHeader("Content-Type")?.startsWith("application/x-www-form-urlencoded") == true
        if (urlEncoded) ("http://form/?" + request.body.clone().readUtf8()).toHttpUrl() else null
    }

    /** A query parameter, else a form field, else a multipart text part. */
    fun param(name: String) = request.requestUrl!!.queryParameter(name) ?: form?.queryParameter(name) ?: parts[name]?.text

    fun long(name: String) = param(name)?.toLongOrNull() ?: fail(400, "Missing $name")
    fun id(group: Int = 1) = match.groupValues[group].toLong()
    fun <T> body(type: Class<T>): T = server.gson.fromJson(request.body.clone().readUtf8(), type) ?: fail(400, "Empty body")

    class Part(val filename: String?, val bytes: ByteArray) { val text get() = String(bytes) }

    val parts: Map<String, Part> by lazy {
        val boundary = request.getHeader("Content-Type")?.toMediaType()?.parameter("boundary") ?: return@lazy emptyMap()
        val reader = MultipartReader(request.body.clone(), boundary)
        generateSequence { reader.nextPart() }.associate { part ->
            val disposition = part.headers["Content-Disposition"].orEmpty()
            fun attr(key: String) = Regex("$key=\"([^\"]*)\"").find(disposition)?.groupValues?.get(1)
            attr("name").orEmpty() to Part(attr("filename"), part.body.readByteArray())
        }
    }

    /** Stores the file part [name] and returns its URL. */
    fun file(name: String): String {
        val part = parts[name] ?: fail(400, "Missing $name")
        val key = "${server.nextId()}-" + (part.filename ?: name).replace(Regex("[^\\w.-]"), "_")
        server.files[key] = part.bytes
        return server.baseUrl + "files/" + key
    }

    fun other(id: Long?) = id?.let { server.users[it] } ?: fail(404, "No such user")
}

class AlririxServer {
    val server = MockWebServer()
    val users = ConcurrentHashMap<Long, User>()
    val files = ConcurrentHashMap<String, ByteArray>()
    val gson: Gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").serializeNulls().create()
    val seed: Seed = javaClass.getResourceAsStream("seed.json")!!.reader().use { gson.fromJson(it, Seed::class.java) }
    private val ids = AtomicLong()
    private val sessions = CopyOnWriteArrayList<StompSession>()

    /** A handler gets the request, its user (null without a token) and the path's match. */
    class Route(val method: String, val path: Regex, val handle: (RecordedRequest, User?, MatchResult) -> MockResponse)

    /** HTTP routes, tried in order; REST endpoints are added with [api]. */
    val routes = CopyOnWriteArrayList<Route>()

    /** STOMP SEND destinations: handler(sender, form) does the work or throws [HttpError]. */
    val sends = ConcurrentHashMap<String, (User, JsonObject) -> Unit>()

    val baseUrl get() = "http://127.0.0.1:${server.port}/"
    val wsUrl get() = baseUrl.replaceFirst("http", "ws") + "ws/websocket"

    init {
        route("GET", "/ws/websocket") { request, _, _ -> MockResponse().withWebSocketUpgrade(StompSession(request)) }
        route("GET", "/files/(.+)") { _, _, m -> files[m.groupValues[1]]?.let { MockResponse().setBody(Buffer().write(it)) } ?: MockResponse().setResponseCode(404) }
        route("GET", "/avatars/(\\d+\\.png)") { _, _, m ->
            javaClass.getResourceAsStream("avatars/${m.groupValues[1]}")?.use { MockResponse().setBody(Buffer().readFrom(it)) } ?: MockResponse().setResponseCode(404)
        }
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val path = request.requestUrl!!.encodedPath
                val token = request.getHeader("Authorization")?.removePrefix("Bearer ")
                for (r in routes) {
                    if (r.method != request.method) continue
                    r.path.matchEntire(path)?.let { return synchronized(this@AlririxServer) { r.handle(request, token?.let(::userOrNew), it) } }
                }
                return MockResponse().setResponseCode(404)
            }
        }
        seed.users.forEach { u ->
            addUser(u.nickname, u.gender, seed.newUserPoint).apply {
                countryCode = u.countryCode; avatarLink = u.avatarLink; latitude = u.latitude; longitude = u.longitude
            }
        }
    }

    val people = Users(this)
    val chats = Chats(this)
    val posts = Posts(this)
    val shop = Shop(this)

    fun route(method: String, path: String, handle: (RecordedRequest, User?, MatchResult) -> MockResponse) {
        routes += Route(method, Regex(path), handle)
    }

    /** A REST endpoint: a MockResponse result is the answer, Unit an empty 200, anything else 200 JSON. */
    fun api(method: String, path: String, handle: Call.() -> Any) = route(method, path) { request, user, match ->
        try {
            when (val result = Call(this, request, user ?: fail(401, "Unauthorized"), match).handle()) {
                is MockResponse -> result
                Unit -> MockResponse()
                else -> json(200, result)
            }
        } catch (e: HttpError) {
            json(e.code, ErrorDto(e.message))
        }
    }

    /** A REST endpoint that answers an empty 200 once [handle] has done its work. */
    fun act(method: String, path: String, handle: Call.() -> Unit) = api(method, path) { handle() }

    fun json(code: Int, value: Any): MockResponse =
        MockResponse().setResponseCode(code).setHeader("Content-Type", "application/json").setBody(gson.toJson(value))

    /** The seed's avatars, their links (paths on this server in seed.json) made whole. */
    val avatars get() = seed.avatars.map { it.copy(link = baseUrl + it.link) }

    /** Starts listening; the seed users' avatar links, paths on this server, are made whole once its address is known. */
    fun start(port: Int = 0): AlririxServer = apply {
        server.start(InetAddress.getByName("127.0.0.1"), port)
        users.values.forEach { u -> u.avatarLink = u.avatarLink?.let { baseUrl + it } }
    }

    /** Points the app's setting (the system properties its clients read) at this server. */
    fun setAsAppServer() {
        System.setProperty("alririx.api.url", baseUrl)
        System.setProperty("alririx.ws.url", wsUrl)
    }

    fun shutdown() = server.shutdown()

    fun deleteUser(user: User) {
        chats.forget(user)
        users.remove(user.id)
    }

    fun nextId() = ids.incrementAndGet()

    /** Another user (not the app's own), with an FCM token of its own device. */
    fun addUser(nickname: String, gender: Gender, points: Int = 0): User {
        val user = User(nextId(), UUID.randomUUID().toString(), nickname, gender, points)
        user.fcmToken = "fcm-${UUID.randomUUID()}"
        users[user.id] = user
        return user
    }

    fun userOf(header: (String) -> String?): User? {
        val token = header("Authorization")?.removePrefix("Bearer ") ?: return null
        return users.values.firstOrNull { it.token == token }
    }

    /** The user of [token]; the first call with a new token makes the account. */
    fun userOrNew(token: String): User = users.values.firstOrNull { it.token == token }
        ?: User(nextId(), token, "User", Gender.UNKNOWN, seed.newUserPoint).also {
            it.nickname = "User${it.id}"
            it.needAuth = seed.needAuth
            users[it.id] = it
        }

    /** Whether [userId] has a live subscription to its queue. */
    fun isOnline(userId: Long) = sessions.any { s -> s.subscriptions.values.any { queueUser(it) == userId } }

    /** Sends a MESSAGE frame, JSON with "type" (an FcmType name) and [fields], to the user's queue. */
    fun push(userId: Long, type: String, vararg fields: Pair<String, Any?>) {
        val body = gson.toJson(mapOf("type" to type) + fields)
        for (session in sessions) for ((id, destination) in session.subscriptions) {
            if (queueUser(destination) != userId) continue
            val headers = mapOf("subscription" to id, "message-id" to "${nextId()}",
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
            return try {
                synchronized(this@AlririxServer) { handler(from, form) }
                200 to null
            } catch (e: HttpError) {
                e.code to e.message
            }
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

/** seed.json: settings, the catalogue and the other users present at the start. */
class Seed(
    val newUserPoint: Int, val needAuth: Boolean, val authType: AuthType, val messagePrice: Int,
    val admobReward: Int, val everyShowMessageAd: Int, val everyShowInterstitialAd: Int,
    val pointProperty: PointProperty, val feature: FeatureResponse, val lottie: LottieServerProperty,
    val flashPost: FlashPostDescriptionResponse, val languages: List<String>, val translateLanguages: List<String>,
    val faqs: List<FaqDto>, val avatars: List<AvatarDto>, val products: List<Product>, val subscribe: SubscribeDto,
    val benefits: Map<String, SubscribeBenefitDto>, val manageUrl: String, val users: List<SeedUser>,
) {
    class Product(val skuName: String, val basePriceKrw: Int, val point: Int)
    class SeedUser(val nickname: String, val gender: Gender, val countryCode: String, val avatarLink: String?,
        val latitude: Double?, val longitude: Double?)
}

/** Runs the server alone until stopped; the first argument, if any, is its port. */
fun main(args: Array<String>) {
    val server = AlririxServer().start(args.firstOrNull()?.toInt() ?: 0)
    println("Alririx server replacement: ${server.baseUrl} (STOMP at ${server.wsUrl})")
    println("Point the app at it: -Dalririx.api.url=${server.baseUrl} -Dalririx.ws.url=${server.wsUrl}")
    Thread.sleep(Long.MAX_VALUE)
}
