/*
 * Wraps one AuthType value in a class that @Keep protects from code shrinking.
 */
package kr.pelvara.common.auth

import androidx.annotation.Keep

@Keep
data class AuthTypeProperty(val authType: AuthType)
