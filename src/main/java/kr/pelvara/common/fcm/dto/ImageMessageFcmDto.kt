/*
 * Turns a pushed image into an incoming image row whose media carries the link and the size.
 */
package kr.pelvara.common.fcm.dto

import android.net.Uri
import androidx.annotation.Keep
import app.media.MediaContent
import kr.pelvara.common.chatting.Message
import java.util.Date

/**
 * An image from the other user; [message] is its link and [width] by [height] its size. [sentAt] is in epoch milliseconds.
 */
@Keep
data class ImageMessageFcmDto(
    val message: String?,
    val sentAt: Long?,
    val width: Int?,
    val height: Int?,
) : AbstractFcmDto() {
    /**
     * A null link gives no media, and a missing width or height becomes 0, so width 640 with a
     * null height gives 640 by 0. sentAt mirrors date.
     */
    override val chatMessage
        get() = Message(
            message, Message.MessageType.OTHER_IMAGE, date = Date(sentAt ?: System.currentTimeMillis()),
            mediaContent = message?.let { MediaContent(Uri.parse(it), MediaContent.MediaType.IMAGE).apply { width = this@ImageMessageFcmDto.width ?: 0; height = this@ImageMessageFcmDto.height ?: 0 } },
        ).also { it.sentAt = it.date }
}
