/*
 * Notice payload holding a country code and text, shown in chat as a system message dated now.
 */
package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep
import kr.pelvara.common.chatting.Message
import java.util.Date

@Keep
data class NoticeFcmDto(
        val countryCode: String,
        val message: String
) : AbstractFcmDto() {

    override val chatMessage get() = Message(message, Message.MessageType.SYSTEM, date = Date())
}
