/*
 * Maps the leave notice to a system chat row.
 */
package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep
import kr.pelvara.common.chatting.Message
import java.util.Date

/**
 * The other user left the chat; [message] is the notice shown. [sentAt] is in epoch milliseconds.
 */
@Keep
data class DisconnectFcmDto(
    val message: String?,
    val sentAt: Long?,
) : AbstractFcmDto() {
    /**
     * Unlike the user-message dtos it leaves sentAt alone. A missing sentAt dates the row now.
     */
    override val chatMessage
        get() = Message(message, Message.MessageType.SYSTEM, date = Date(sentAt ?: System.currentTimeMillis()))
}
