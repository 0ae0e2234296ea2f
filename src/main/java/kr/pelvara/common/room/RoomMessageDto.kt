/*
 * Turns a server row of a room's history into the chat row form, picking the mine or other variant
 * of each message kind.
 */
package kr.pelvara.common.room

import kr.pelvara.common.chatting.Message
import java.util.Date

/** A message of a room's history as a chat row takes it: its kind for the side that wrote it. */
data class RoomMessageDto(val id: Long, val text: String, val messageType: Message.MessageType, val isRead: Boolean, val sentDate: Date,
    val width: Int = 0, val height: Int = 0, val thumbnail: String? = null) {
    companion object {
        fun fromResponse(response: RoomMessageResponse): RoomMessageDto {
            val side = if (response.mine) "ME_" else "OTHER_"
            // A mine IMAGE becomes "ME_IMAGE" and another user's TEXT becomes "OTHER_TEXT", while
            // SYSTEM has no side. valueOf throws if no constant has that name.
            val type = if (response.messageType == MessageType.SYSTEM) Message.MessageType.SYSTEM
            else Message.MessageType.valueOf(side + response.messageType.name)
            // isRead is the inverse of unread, and a missing width or height becomes 0.
            return with(response.content) { RoomMessageDto(response.id, text, type, !response.unread, response.sentDate, width ?: 0, height ?: 0, thumbnail) }
        }
    }
}
