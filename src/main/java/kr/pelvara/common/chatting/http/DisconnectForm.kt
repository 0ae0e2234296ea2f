/*
 * Request body naming the user, connection and partner to disconnect.
 */
package kr.pelvara.common.chatting.http

import androidx.annotation.Keep

@Keep
data class DisconnectForm(
    val userId: Long?,
    val connectionId: String?,
    val partnerId: String?,
)
