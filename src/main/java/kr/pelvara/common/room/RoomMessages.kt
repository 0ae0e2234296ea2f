/*
 * Gives room list previews a label for messages without text: getContent yields the kind, and
 * messageString turns a kind into a localized string through App.getString.
 */
package kr.pelvara.common.room

import app.referrer.App
import app.resources.R
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.chatting.Message.MessageType

/** The kind of the message, which the room list names for messages without text. */
fun Message.getContent() = messageType

/** The name of a message kind, shown in place of a message without text. */
val MessageType.messageString: String
    get() = App.getString(
        when (this) {
            // Both sides of a kind share one label, so ME_IMAGE and OTHER_IMAGE both give
            // message_image.
            MessageType.ME_IMAGE, MessageType.OTHER_IMAGE -> R.string.message_image
            MessageType.ME_VIDEO, MessageType.OTHER_VIDEO -> R.string.message_video
            MessageType.ME_AUDIO, MessageType.OTHER_AUDIO -> R.string.message_audio
            MessageType.ME_FACE_TALK, MessageType.OTHER_FACE_TALK -> R.string.message_face_talk
            // Every other kind, such as text, system or link, falls to message_other.
            MessageType.ME_VOICE_TALK, MessageType.OTHER_VOICE_TALK -> R.string.message_voice_talk
            else -> R.string.message_other
        }
    )
