package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep

/**
 * A room [roomId] was added for this user.
 */
@Keep
class ChatRoomAddedFcmDto : AbstractFcmDto()
