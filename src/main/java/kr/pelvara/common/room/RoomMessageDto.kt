package kr.pelvara.common.room

import kr.pelvara.common.chatting.Message
import java.util.Date

/** A message of a room's history as a chat row takes it: its kind for the side that wrote it. */
data class RoomMessageDto(val id: Long, val text: String, val messageType: Message.MessageType, val isRead: Boolean, val sentDate: Date) {
    companion object {
        fun fromResponse(response: RoomMessageResponse): RoomMessageDto {
            val side = if (response.mine) "ME_" else "OTHER_"
            val type = if (response.messageType == MessageType.SYSTEM) Message.MessageType.SYSTEM
            else Message.MessageType.valueOf(side + response.messageType.name)
            return RoomMessageDto(response.id, response.content.text, type, !response.unread, response.sentDate)
        }
    }
}
