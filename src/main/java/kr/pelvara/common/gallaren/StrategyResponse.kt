/*
 * The stored strategy, with the same two fields as StrategyRequest.
 */
package kr.pelvara.common.gallaren

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender

@Keep
data class StrategyResponse(
    val equalCountry: Boolean,
    val gender: Gender,
)
