/*
 * Maps pushed text to an incoming text row.
 */
package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep
import kr.pelvara.common.chatting.Message
import java.util.Date

/**
 * A text message from the other user. [sentAt] is in epoch milliseconds.
 */
@Keep
data class TextMessageFcmDto(
    val message: String?,
    val sentAt: Long?,
) : AbstractFcmDto() {
    /**
     * A missing sentAt dates the row now, and sentAt is then set to match date.
     */
    override val chatMessage
        get() = Message(message, Message.MessageType.OTHER_TEXT, date = Date(sentAt ?: System.currentTimeMillis())).also { it.sentAt = it.date }
}
