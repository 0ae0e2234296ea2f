/*
 * Request body that carries the input text to the other user as a typing update.
 */
package kr.pelvara.common.chatting.http

import androidx.annotation.Keep

@Keep
data class TypingForm(
    val otherUserId: Long,
    val otherToken: String,
    val otherClientType: String,
    val otherId: Long?,
    val message: String,
)
