/*
 * Wraps one access token string, kept by @Keep from code shrinking.
 */
package kr.pelvara.common.twilio

import androidx.annotation.Keep

@Keep
data class TwilioAccessTokenDto(
    val token: String
)
