// The server replacement's chat endpoints: random-chat connect/disconnect, messages of every kind
// (REST and STOMP), rooms and their messages, and voice/face-talk rooms (see AlririxServer.kt).
// Each push is JSON {"type": <FcmType name>, ...fields named as the app's fcm dtos read them}; those
// from a chat partner (connect, disconnect, messages, typing, read) carry its "fromToken" (its FCM
// token, as the app keeps it for its partner); message pushes carry flat fields (message = the text or
// the file's URL, sentAt in epoch ms, width/height, thumbnail, roomName) and a "chatMessage" object
// {message, messageType, messageTime, payload}.
package server

import com.google.gson.JsonObject
import kr.pelvara.common.chatting.http.ChatForm
import kr.pelvara.common.chatting.http.ConnectForm
import kr.pelvara.common.chatting.http.DisconnectForm
import kr.pelvara.common.chatting.http.FaceTalkForm
import kr.pelvara.common.chatting.http.VoiceTalkForm
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.matching.MatchingHistoryDto
import kr.pelvara.common.room.Content
import kr.pelvara.common.room.MessageType
import kr.pelvara.common.room.RoomCountDto
import kr.pelvara.common.room.RoomDto
import kr.pelvara.common.room.RoomMessageResponse
import kr.pelvara.common.twilio.TwilioAccessTokenDto
import kr.pelvara.common.twilio.TwilioRoomDto
import java.util.Date
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Chats(private val s: AlririxServer) {
    class Connection(val id: String, val a: User, val b: User) {
        fun partnerOf(user: User) = if (user == a) b else a
    }

    /** A room: [invited] is the side that allows it (its "master"). */
    class Room(val id: Long, val creator: Long, val invited: Long, var allow: Boolean, val created: Date = Date()) {
        fun otherOf(userId: Long) = if (userId == creator) invited else creator
    }

    /** A message: [type] is its FcmType name, [content] its text, file URL or talk room name, [fields] its push's own fields. */
    class Msg(val id: Long, val roomId: Long?, val from: Long, val to: Long, val type: String, val content: String,
        val sentAt: Date = Date(), var read: Boolean = false, val fields: Map<String, Any?> = emptyMap())

    class History(val userId: Long, val otherId: Long, val at: Date = Date())

    /** Users waiting for a partner, with the gender they prefer. */
    val waiting = CopyOnWriteArrayList<Pair<User, String>>()
    val connections = CopyOnWriteArrayList<Connection>()
    val histories = CopyOnWriteArrayList<History>()
    val rooms = ConcurrentHashMap<Long, Room>()
    val messages = CopyOnWriteArrayList<Msg>()
    val talkRooms: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** FcmType of a message -> the kind its Message.MessageType (OTHER_<kind>) and room MessageType name. */
    private val kinds = mapOf("MESSAGE" to "TEXT", "IMAGE_MESSAGE" to "IMAGE", "VIDEO_MESSAGE" to "VIDEO",
        "AUDIO_MESSAGE" to "AUDIO", "FACETALK_MESSAGE" to "FACE_TALK", "VOICETALK_MESSAGE" to "VOICE_TALK")

    init {
        with(s) {
            act("POST", "/api/v3/connect") { connect(user, body(ConnectForm::class.java)) }
            act("POST", "/api/v2/disconnect") { body(DisconnectForm::class.java); leave(user) }
            api("GET", "/api/v1/matching/histories") {
                histories.filter { it.userId == user.id }.sortedByDescending { it.at }
                    .mapNotNull { h -> users[h.otherId]?.let { MatchingHistoryDto(it.id, it.nickname, it.gender, h.at, it.avatarLink) } }
            }

            act("POST", "/api/v3/text-message/send") { text(user, body(ChatForm::class.java)) }
            sends["/alririx/text_message"] = { from, form -> text(from, gson.fromJson(form, ChatForm::class.java)) }
            sends["/alririx/typing"] = { from, form ->
                typing(from, recipient(form.str("otherUserId")?.toLong(), form.str("otherToken")), form.str("otherId")?.toLong(), form.str("message"))
            }
            sends["/alririx/read_message"] = { from, form ->
                read(from, recipient(form.str("otherUserId")?.toLong(), form.str("otherToken")), form.str("otherId")?.toLong())
            }
            act("POST", "/api/v3/image-message/send") {
                val url = file("image")
                deliver(user, recipient(long("otherUserId"), param("fcmOtherToken")), param("roomId")?.toLong(), "IMAGE_MESSAGE", url, 0,
                    "message" to url, "width" to long("width"), "height" to long("height"))
            }
            act("POST", "/api/v2/video-message/send") {
                val url = file("video")
                val thumbnail = file("thumbImage")
                deliver(user, recipient(long("otherUserId"), param("fcmOtherToken")), param("roomId")?.toLong(), "VIDEO_MESSAGE", url, 0,
                    "message" to url, "thumbnail" to thumbnail, "width" to long("thumbWidth"), "height" to long("thumbHeight"))
            }
            act("POST", "/api/v3/audio-message/send") {
                val url = file("audio")
                deliver(user, recipient(long("otherUserId"), param("fcmOtherToken")), param("roomId")?.toLong(), "AUDIO_MESSAGE", url, 0, "message" to url)
            }
            act("POST", "/api/v1/facetalk-message/send") {
                val f = body(FaceTalkForm::class.java)
                deliver(user, recipient(f.otherUserId, f.otherToken), f.otherId, "FACETALK_MESSAGE", f.roomName,
                    seed.pointProperty.faceTalkPrice, "roomName" to f.roomName)
            }
            act("POST", "/api/v1/voicetalk-message/send") {
                val f = body(VoiceTalkForm::class.java)
                deliver(user, recipient(f.otherUserId, f.otherToken), f.otherId, "VOICETALK_MESSAGE", f.roomName,
                    seed.pointProperty.voiceTalkPrice, "roomName" to f.roomName)
            }

            api("POST", "/api/v1/rooms") {
                val other = other(long("otherUserId")).takeIf { it != user } ?: fail(400, "Own room")
                if (user.id in other.blocked) fail(403, "Blocked")
                val room = rooms.values.firstOrNull { setOf(it.creator, it.invited) == setOf(user.id, other.id) }
                    ?: Room(nextId(), user.id, other.id, !other.useAllowRoomAccept).also {
                        rooms[it.id] = it
                        push(other.id, "ROOM_ADDED", "roomId" to it.id, "fromUserId" to user.id)
                    }
                user.points // the app reads the creator's points back
            }
            api("GET", "/api/v1/rooms/(\\d+)") { room(user, id()).toDto(user) }
            api("GET", "/api/v2/rooms") { rooms.values.filter { user.id == it.creator || user.id == it.invited }.map { it.toDto(user) }.sortedByDescending { it.lastSentAt } }
            api("GET", "/api/v2/rooms/count") { RoomCountDto(rooms.values.count { user.id == it.creator || user.id == it.invited }.toLong()) }
            act("PUT", "/api/v1/rooms/allow") {
                val room = room(user, long("roomId")).takeIf { it.invited == user.id } ?: fail(403, "Not invited")
                room.allow = true
                push(room.creator, "ROOM_ALLOW", "roomId" to room.id, "fromUserId" to user.id)
            }
            act("PUT", "/api/v1/rooms/read") { room(user, long("roomId")).let { read(user, other(it.otherOf(user.id)), it.id) } }
            act("POST", "/api/v1/rooms/typing") { room(user, long("roomId")).let { typing(user, other(it.otherOf(user.id)), it.id, "") } }
            act("DELETE", "/api/v1/rooms") {
                val room = room(user, long("roomId"))
                rooms.remove(room.id)
                messages.removeIf { it.roomId == room.id }
                push(room.otherOf(user.id), "ROOM_DELETED", "roomId" to room.id, "fromUserId" to user.id)
            }
            api("GET", "/api/v1/rooms/(\\d+)/messages") {
                val room = room(user, id())
                val last = param("lastMessageId")?.toLong() ?: Long.MAX_VALUE
                messages.filter { it.roomId == room.id && it.id < last }.sortedByDescending { it.id }.take(param("size")?.toInt() ?: 100)
                    .map {
                        val type = runCatching { MessageType.valueOf(kinds.getValue(it.type)) }.getOrDefault(MessageType.SYSTEM)
                        val content = Content(it.content, (it.fields["width"] as? Long)?.toInt(), (it.fields["height"] as? Long)?.toInt(), it.fields["thumbnail"] as? String)
                        RoomMessageResponse(it.id, content, it.from == user.id, type, !it.read, it.sentAt)
                    }
            }

            api("POST", "/api/v1/twilio/rooms") {
                // The room SID is "RM" and a counter here, whereas Twilio's room SIDs are "RM" and
                // 32 hex digits; no Twilio room is created, and only the name is kept for the
                // token call.
                TwilioRoomDto("${param("type")?.lowercase()}-${UUID.randomUUID()}", "RM${nextId()}").also { talkRooms += it.name }
            }
            api("GET", "/api/v1/twilio/token/([^/]+)") {
                val name = match.groupValues[1].takeIf { it in talkRooms } ?: fail(404, "No such talk room")
                // The token is a plain "userId:roomName" string in this stub, unlike the signed
                // JWT access tokens that Twilio issues for its Video rooms.
                TwilioAccessTokenDto("${user.id}:$name")
            }
        }
    }

    private fun JsonObject.str(key: String) = get(key)?.takeUnless { it.isJsonNull }?.asString

    /** The receiver: by user id, else by the FCM token of its device. */
    private fun recipient(otherUserId: Long?, otherToken: String?) =
        otherUserId?.let { s.users[it] } ?: s.users.values.firstOrNull { otherToken != null && it.fcmToken == otherToken } ?: fail(404, "No such user")

    private fun room(user: User, id: Long) =
        rooms[id]?.takeIf { user.id == it.creator || user.id == it.invited } ?: fail(404, "No such room")

    private fun Room.toDto(viewer: User): RoomDto {
        val other = s.users[otherOf(viewer.id)] ?: fail(404, "No such user")
        val last = messages.lastOrNull { it.roomId == id }
        return RoomDto(id, other.id, other.gender, other.nickname, other.fcmToken.orEmpty(), "ANDROID", viewer.id == invited, allow,
            created, last?.content, last?.sentAt ?: created, other.avatarLink, messages.any { it.roomId == id && it.to == viewer.id && !it.read }, null)
    }

    private fun chatMessage(messageType: String, message: String?, time: Date, payload: String? = null) =
        mapOf("message" to message, "messageType" to messageType, "messageTime" to time, "payload" to payload)

    private fun text(from: User, form: ChatForm) = deliver(from, recipient(form.otherUserId, form.otherToken), form.otherId, "MESSAGE",
        form.message, 0, "message" to form.message, "encrypted" to form.encrypted)

    /** Stores a message of [type] from [from] to [to] (in room [roomId], if any), takes [cost] points and pushes it. */
    private fun deliver(from: User, to: User, roomId: Long?, type: String, content: String, cost: Int, vararg fields: Pair<String, Any?>) {
        if (from.id in to.blocked) fail(403, "Blocked")
        if (roomId != null && room(from, roomId).let { !it.allow || it.otherOf(from.id) != to.id }) fail(403, "Room not open")
        from.pay(cost)
        val m = Msg(s.nextId(), roomId, from.id, to.id, type, content, fields = fields.toMap()).also { messages += it }
        val text = if (type == "MESSAGE") content else null
        s.push(to.id, type, "roomId" to roomId, "fromUserId" to from.id, "fromToken" to from.fcmToken, "messageId" to m.id, "sentAt" to m.sentAt.time,
            "chatMessage" to chatMessage("OTHER_" + kinds[type], text, m.sentAt, content.takeIf { text == null }), *fields)
    }

    private fun typing(from: User, to: User, roomId: Long?, message: String?) {
        if (from.id !in to.blocked) s.push(to.id, "TYPING", "roomId" to roomId, "fromUserId" to from.id, "fromToken" to from.fcmToken, "message" to message.orEmpty())
    }

    private fun read(from: User, to: User, roomId: Long?) {
        messages.filter { it.to == from.id && it.from == to.id && it.roomId == roomId }.forEach { it.read = true }
        s.push(to.id, "READ_MESSAGE", "roomId" to roomId, "fromUserId" to from.id, "fromToken" to from.fcmToken)
    }

    private fun connect(user: User, form: ConnectForm) {
        user.gender = Gender.valueOf(form.gender)
        leave(user)
        fun fits(prefer: String, u: User) = prefer == Gender.UNKNOWN.name || prefer == u.gender.name
        val match = waiting.firstOrNull { (other, prefer) ->
            fits(form.preferGender, other) && fits(prefer, user) && other.id !in user.blocked && user.id !in other.blocked
        }
        if (match == null) {
            waiting += user to form.preferGender
            return
        }
        waiting -= match
        val c = Connection(UUID.randomUUID().toString(), user, match.first).also { connections += it }
        for ((to, partner) in listOf(c.a to c.b, c.b to c.a)) {
            histories += History(to.id, partner.id)
            s.push(to.id, "CONNECT", "connectionId" to c.id, "partnerId" to "${partner.id}", "fromUserId" to partner.id,
                "fromToken" to partner.fcmToken, "clientType" to "ANDROID", "message" to "Connected.",
                "notice" to "You are chatting with ${partner.nickname} (${partner.countryCode}).", "link" to null)
        }
    }

    /** Ends the user's waiting and its random chat; the partner gets DISCONNECT. */
    fun leave(user: User) {
        waiting.removeIf { it.first == user }
        for (c in connections.filter { user == it.a || user == it.b }) {
            connections -= c
            s.push(c.partnerOf(user).id, "DISCONNECT", "connectionId" to c.id, "fromUserId" to user.id, "fromToken" to user.fcmToken,
                "sentAt" to Date().time, "message" to "${user.nickname} left the chat.")
        }
    }

    /** Drops everything of a deleted user. */
    fun forget(user: User) {
        leave(user)
        rooms.values.removeIf { user.id == it.creator || user.id == it.invited }
        messages.removeIf { user.id == it.from || user.id == it.to }
    }
}
