/*
 * A strategy sent to the server: an equal-country flag and a gender.
 */
package kr.pelvara.common.gallaren

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender

@Keep
data class StrategyRequest(
    val equalCountry: Boolean,
    val gender: Gender,
)
