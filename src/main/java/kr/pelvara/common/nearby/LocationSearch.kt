package kr.pelvara.common.nearby

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender

/**
 * A null gender searches both.
 */
@Keep
data class LocationSearch(
    val latitude: Double,
    val longitude: Double,
    val gender: Gender?,
)
