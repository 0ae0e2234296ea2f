/*
 * Wraps a single token string in a class that @Keep protects from code shrinking.
 */
package kr.pelvara.common.auth

import androidx.annotation.Keep

@Keep
data class AuthIdTokenRequest(
    val token: String,
)
