/*
 * Turns a pushed video into an incoming video row whose media holds the video link, the thumbnail
 * link and the frame size.
 */
package kr.pelvara.common.fcm.dto

import android.net.Uri
import androidx.annotation.Keep
import app.media.MediaContent
import kr.pelvara.common.chatting.Message
import java.util.Date

/**
 * A video from the other user; [message] is its link, [thumbnail] the link of its first frame
 * and [width] by [height] that frame's size. [sentAt] is in epoch milliseconds.
 */
@Keep
data class VideoMessageFcmDto(
    val message: String?,
    val sentAt: Long?,
    val thumbnail: String?,
    val width: Int?,
    val height: Int?,
) : AbstractFcmDto() {
    /**
     * A null message link gives no media at all, so the thumbnail and the size are dropped with
     * it.
     */
    override val chatMessage
        get() = Message(
            message, Message.MessageType.OTHER_VIDEO, date = Date(sentAt ?: System.currentTimeMillis()),
            mediaContent = message?.let {
                MediaContent(Uri.parse(it), MediaContent.MediaType.VIDEO).apply {
                    // The Uri is the video link while url takes the thumbnail link. A missing
                    // width or height becomes 0.
                    url = this@VideoMessageFcmDto.thumbnail; width = this@VideoMessageFcmDto.width ?: 0; height = this@VideoMessageFcmDto.height ?: 0
                }
            },
        ).also { it.sentAt = it.date }
}
