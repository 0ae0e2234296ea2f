/*
 * Yields up to three system-side chat rows for a new connection: who the partner is, the rules
 * notice and an optional link.
 */
package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep
import kr.pelvara.common.chatting.Message
import java.util.Date

/**
 * A partner was found. The chat is [connectionId]; the partner is the user [fromUserId] with the
 * token fromToken, the client type [clientType] and the partner id [partnerId]. [message] says who
 * it is, [notice] is the rules notice, [link] an optional link.
 */
@Keep
data class ConnectFcmDto(
    val connectionId: String?,
    val partnerId: String?,
    val fromUserId: Long?,
    val clientType: String?,
    val message: String?,
    val notice: String?,
    val link: String?,
) : AbstractFcmDto() {
    /**
     * Each getter builds a new Message stamped with the current time, not a server time.
     */
    override val chatMessage get() = Message(message, Message.MessageType.SYSTEM, date = Date())

    val noticeMessage get() = Message(notice, Message.MessageType.SYSTEM, date = Date())

    /**
     * Null when link is null, so no LINK row is made.
     */
    val linkMessage get() = link?.let { Message(it, Message.MessageType.LINK, date = Date()) }
}
