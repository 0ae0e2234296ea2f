/*
 * Server kinds without a side; RoomMessageDto adds ME_ or OTHER_.
 */
package kr.pelvara.common.room

import androidx.annotation.Keep

/**
 * The type of a RoomMessageResponse: the kind of a user's message, or a notice.
 */
@Keep
enum class MessageType {
    TEXT, IMAGE, AUDIO, VIDEO, FACE_TALK, VOICE_TALK,
    SYSTEM,
}
