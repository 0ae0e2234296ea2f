/*
 * Holds one chat row's content and status, and builds rows from room history, loaded native ads
 * and the typing indicator. The MessageType decides the side: names starting ME_ or OTHER_ are
 * user messages, and the rest are notice, typing or ad rows. Several properties are second names
 * over one backing field (isSending over sending, isFail over failed, time over messageTime), so
 * writing through either name changes both.
 */
package kr.pelvara.common.chatting

import android.net.Uri
import app.media.MediaContent
import com.google.android.gms.ads.nativead.NativeAd
import kr.pelvara.common.room.RoomMessageDto
import java.util.Date

/**
 * One row of the chat: a text or media message of either side, or a notice row. The text is
 * [text]; [messageTime] is when it was written ([date] or [time] for short). Own messages start
 * out sending until ChatMessageSender reports the result; [isRead] turns true once the other side
 * has read them. [previousMessage] is the row above (the older one), by which the holders group
 * rows of one side.
 */
class Message(
    message: String? = null,
    val messageType: MessageType,
    date: Date? = null,
    var messageTime: Date? = date,
    val mediaContent: MediaContent? = null,
    val twilioRoomName: String? = null,
) {
    var text: String? = message
    /**
     * Derived from the type name: ME_TEXT starts true, while OTHER_TEXT or SYSTEM starts false.
     */
    var sending: Boolean = messageType.name.startsWith("ME_")
    var failed: Boolean = false
    var sentAt: Date? = null
    var isRead: Boolean = false
    var previousMessage: Message? = null
    var nativeAd: NativeAd? = null

    val date: Date? get() = messageTime

    // The names the holders read.
    val type get() = messageType
    val sender get() = messageType
    val media get() = mediaContent
    val link get() = text
    val isFailed get() = failed
    val isSent get() = sentAt != null

    /**
     * Without this the JVM setter of an is-prefixed property would be named setSending.
     */
    @set:JvmName("setIsSending")
    var isSending: Boolean
        get() = sending
        set(value) { sending = value }

    var isFail: Boolean
        get() = failed
        set(value) { failed = value }

    /**
     * With no messageTime, each read returns a new Date of that moment, so two reads can differ;
     * setting it fills messageTime.
     */
    var time: Date
        get() = messageTime ?: Date()
        set(value) { messageTime = value }

    // The name the room screen uses.
    var previous: Message?
        get() = previousMessage
        set(value) { previousMessage = value }

    enum class MessageType {
        ME_TEXT, ME_IMAGE, ME_AUDIO, ME_VIDEO, ME_FACE_TALK, ME_VOICE_TALK,
        OTHER_TEXT, OTHER_IMAGE, OTHER_AUDIO, OTHER_VIDEO, OTHER_FACE_TALK, OTHER_VOICE_TALK,
        LINK, SYSTEM, DISCONNECT, UNKNOWN, TYPING, AD_TYPE;

        /** Written by the other side: its rows show the partner's name and avatar. */
        val otherMessage get() = name.startsWith("OTHER_") || this == TYPING

        /** Written by this user. */
        val myMessage get() = name.startsWith("ME_")

        /** A message of either user, not a notice, typing or ad row. */
        val isUserMessageType get() = myMessage || name.startsWith("OTHER_")
    }

    /**
     * fromDto picks the MediaType whose name, after an underscore, ends the message type name, so
     * OTHER_VIDEO would match a value named VIDEO; a type that matches none gets no media, and a
     * match parses the text as the media URI.
     */
    companion object {
        /** A message of a room's history; a photo, video or voice message carries its link, size and thumbnail as media, as a push does. */
        fun fromDto(dto: RoomMessageDto) = Message(dto.text, dto.messageType, dto.sentDate,
            mediaContent = MediaContent.MediaType.values().firstOrNull { dto.messageType.name.endsWith("_" + it.name) }
                ?.let { MediaContent(Uri.parse(dto.text), it).apply { width = dto.width; height = dto.height; url = dto.thumbnail } }).also {
            // History rows were already delivered, so the sending default of ME_ types is cleared,
            // and the sent time and read flag come from the server.
            it.sending = false
            it.sentAt = dto.sentDate
            it.isRead = dto.isRead
        }

        /** The row that shows a loaded native ad. */
        fun fromNativeAd(ad: NativeAd) = Message(messageType = MessageType.AD_TYPE, date = Date()).also { it.nativeAd = ad }

        /** The other user's typing row. */
        fun typing() = Message(messageType = MessageType.TYPING, date = Date())
    }
}
