package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep

/**
 * The other user allowed the room [roomId].
 */
@Keep
class ChatRoomAllowFcmDto : AbstractFcmDto()
