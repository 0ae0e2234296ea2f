/*
 * Request body for sending a chat message; @Keep stops shrinking from renaming its fields.
 */
package kr.pelvara.common.chatting.http

import androidx.annotation.Keep

@Keep
data class ChatForm(
    val otherUserId: Long,
    val otherToken: String,
    val message: String,
    val otherClientType: String,
    val otherId: Long?,
    val encrypted: Boolean,
)
