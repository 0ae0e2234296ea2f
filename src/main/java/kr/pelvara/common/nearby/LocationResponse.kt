package kr.pelvara.common.nearby

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender
import java.util.Date

/**
 * A nearby user; the list is sorted by distance.
 */
@Keep
data class LocationResponse(
    val userId: Long,
    val nickname: String,
    val gender: Gender,
    val avatarLink: String,
    val signedAt: Date,
    val latitude: Double,
    val longitude: Double,
    val distance: Double,
)
