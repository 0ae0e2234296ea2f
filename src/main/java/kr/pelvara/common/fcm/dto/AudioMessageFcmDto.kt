/*
 * Turns a pushed voice message into an incoming audio chat row whose media is the link.
 */
package kr.pelvara.common.fcm.dto

import android.net.Uri
import androidx.annotation.Keep
import app.media.MediaContent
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
    /**
     * A missing sentAt dates the row now, and a null link gives no media. sentAt is then copied
     * from date, so the two match.
     */
    override val chatMessage
        get() = Message(
            message, Message.MessageType.OTHER_AUDIO, date = Date(sentAt ?: System.currentTimeMillis()),
            mediaContent = message?.let { MediaContent(Uri.parse(it), MediaContent.MediaType.AUDIO) },
        ).also { it.sentAt = it.date }
}
