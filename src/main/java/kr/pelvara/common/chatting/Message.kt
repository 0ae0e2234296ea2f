package kr.pelvara.common.chatting

import app.media.MediaContent
import java.util.Date

/**
 * One row of the chat: a text or media message of either side, or a notice row. The text is
 * [text]; [messageTime] is when it was written ([date] for short). Own messages start out sending
 * until ChatMessageSender reports the result.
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
    var sending: Boolean = messageType.name.startsWith("ME_")
    var failed: Boolean = false
    var sentAt: Date? = null

    val date: Date? get() = messageTime

    enum class MessageType {
        ME_TEXT, ME_IMAGE, ME_AUDIO, ME_VIDEO, ME_FACE_TALK, ME_VOICE_TALK,
        OTHER_TEXT, OTHER_IMAGE, OTHER_AUDIO, OTHER_VIDEO, OTHER_FACE_TALK, OTHER_VOICE_TALK,
        LINK, SYSTEM, DISCONNECT, UNKNOWN, TYPING, AD_TYPE,
    }
}
