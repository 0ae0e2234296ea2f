/*
 * Maps a video call invitation to an incoming face talk row.
 */
package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep
import kr.pelvara.common.chatting.Message
import java.util.Date

/**
 * An invitation to the Twilio video room [roomName].
 */
@Keep
data class FaceTalkMessageFcmDto(
    val roomName: String?,
) : AbstractFcmDto() {
    /**
     * It carries no text, only the room name, dated now.
     */
    override val chatMessage
        get() = Message(messageType = Message.MessageType.OTHER_FACE_TALK, date = Date(), twilioRoomName = roomName)
}
