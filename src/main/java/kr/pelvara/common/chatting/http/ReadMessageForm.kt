/*
 * Request body naming the other user whose messages are marked read.
 */
package kr.pelvara.common.chatting.http

import androidx.annotation.Keep

@Keep
data class ReadMessageForm(
    val otherUserId: Long,
    val otherId: Long?,
)
