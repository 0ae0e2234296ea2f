/*
 * A body pairing a target user id with the message text.
 */
package kr.pelvara.common.friend

import androidx.annotation.Keep

@Keep
data class MessageForm(
    val userId: Long,
    val content: String,
)
