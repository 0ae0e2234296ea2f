package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep

/**
 * The other user read the messages.
 */
@Keep
class ReadMessageFcmDto : AbstractFcmDto()
