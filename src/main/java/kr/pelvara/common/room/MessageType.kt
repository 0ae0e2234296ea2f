package kr.pelvara.common.room

import androidx.annotation.Keep

/**
 * The type of a RoomMessageResponse.
 */
@Keep
enum class MessageType {
    SYSTEM,
}
