package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep
import kr.pelvara.common.chatting.Message
import java.util.Date

/**
 * A voice message from the other user; [message] is its link. [sentAt] is in epoch milliseconds.
 */
@Keep
data class AudioMessageFcmDto(
    val message: String?,
    val sentAt: Long?,
) : AbstractFcmDto() {
    override val chatMessage
        get() = Message(message, Message.MessageType.OTHER_AUDIO, date = Date(sentAt ?: System.currentTimeMillis())).also { it.sentAt = it.date }
}
