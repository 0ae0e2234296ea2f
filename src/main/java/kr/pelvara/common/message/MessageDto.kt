/*
 * One message, with its sender's id, nickname and gender, an optional avatar link and the date it
 * was made.
 */
package kr.pelvara.common.message

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender
import java.util.Date

@Keep
data class MessageDto(
    val messageId: Long,
    val userId: Long,
    val nickname: String,
    val gender: Gender,
    val avatarLink: String?,
    val content: String,
    val createdAt: Date,
)
