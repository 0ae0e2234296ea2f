/*
 * Describes one preset avatar with its id, image link and gender.
 */
package kr.pelvara.common.profile

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender

@Keep
data class AvatarDto(
    val id: Long,
    val link: String,
    val gender: Gender,
)
