/*
 * A card row, plus a header builder whose only meaningful field is its date.
 */
package kr.pelvara.common.gallaren

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender
import java.util.Date

/**
 * A dating card. An id of -1 marks a date header row made by header.
 */
@Keep
data class Content(
    val id: Long,
    val toUserId: Long,
    val nickname: String,
    val gender: Gender,
    val avatarLink: String?,
    val country: String,
    val region: String?,
    val signedAt: Date,
    val createdAt: Date,
) {
    /**
     * A blank region counts as no region.
     */
    fun hasRegion(): Boolean = !region.isNullOrBlank()

    /**
     * A null region gives an empty string.
     */
    fun toRegionString(): String = region.orEmpty()

    companion object {
        // Both date fields take createdAt. The text fields are empty and the gender is UNKNOWN.
        fun header(createdAt: Date): Content =
            Content(-1L, -1L, "", Gender.UNKNOWN, null, "", null, createdAt, createdAt)
    }
}
