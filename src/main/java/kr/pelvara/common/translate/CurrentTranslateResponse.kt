/*
 * Holds a translation language pair, usable only when both ends are set.
 */
package kr.pelvara.common.translate

import androidx.annotation.Keep

@Keep
data class CurrentTranslateResponse(
    val from: String?,
    val to: String?
) {
    fun hasLanguage(): Boolean = from != null && to != null
}
