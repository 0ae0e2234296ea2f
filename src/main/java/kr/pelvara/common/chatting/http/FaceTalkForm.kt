/*
 * Request body naming the other user and the room for a face talk call.
 */
package kr.pelvara.common.chatting.http

import androidx.annotation.Keep

@Keep
data class FaceTalkForm(
    val otherUserId: Long,
    val otherToken: String,
    val roomName: String,
    val otherClientType: String,
    val otherId: Long?,
)
