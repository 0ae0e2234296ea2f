package kr.pelvara.common.chatting.http

import androidx.annotation.Keep

/**
 * Both values are Gender names.
 */
@Keep
data class ConnectForm(
    val gender: String,
    val preferGender: String,
)
