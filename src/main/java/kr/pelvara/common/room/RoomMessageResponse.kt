package kr.pelvara.common.room

import androidx.annotation.Keep
import java.util.Date

/**
 * One message of a room as the server pages it.
 */
@Keep
data class RoomMessageResponse(
    val id: Long,
    val content: Content,
    val mine: Boolean,
    val messageType: MessageType,
    val unread: Boolean,
    val sentDate: Date,
)
