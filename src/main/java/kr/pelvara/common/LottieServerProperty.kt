/*
 * Holds two URL strings; @Keep keeps the class and its field names through code shrinking.
 */
package kr.pelvara.common

import androidx.annotation.Keep

@Keep
data class LottieServerProperty(
    val waitingStrangerUrl: String,
    val encryptedMessageUrl: String
)
