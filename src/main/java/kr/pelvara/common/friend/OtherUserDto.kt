package kr.pelvara.common.friend

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender
import java.util.Date

/**
 * Another user as listed to this one. userFavoriteId is the paging cursor of favorite lists and
 * is null elsewhere; favorite is flipped in place by the profile dialog.
 */
@Keep
data class OtherUserDto(
    val alririxUserId: Long,
    val nickname: String,
    val gender: Gender?,
    val avatarLink: String?,
    val countryCode: String,
    val signedAt: Date,
    val userFavoriteId: Long?,
    var favorite: Boolean,
)
