package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep

/**
 * The other user is typing [message].
 */
@Keep
data class TypingFcmDto(
    val message: String,
) : AbstractFcmDto()
