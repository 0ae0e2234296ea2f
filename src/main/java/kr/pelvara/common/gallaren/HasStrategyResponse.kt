/*
 * The server's answer to whether this user has a strategy set.
 */
package kr.pelvara.common.gallaren

import androidx.annotation.Keep

@Keep
data class HasStrategyResponse(val hasStrategy: Boolean)
