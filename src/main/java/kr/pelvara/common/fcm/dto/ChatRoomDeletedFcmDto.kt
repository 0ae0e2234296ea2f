package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep

/**
 * The room [roomId] was deleted.
 */
@Keep
class ChatRoomDeletedFcmDto : AbstractFcmDto()
