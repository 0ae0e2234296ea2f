package kr.pelvara.common.ranchatuser

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender

/**
 * The signed-in user as the server holds it.
 */
@Keep
data class AlririxUserDto(
    val alririxUserId: Long,
    val userCode: String,
    val gender: Gender,
    val avatarLink: String?,
    val countryCode: String,
    val point: Int,
    val premium: Boolean,
    val viewAd: Boolean,
    val admobReward: Int,
    val freeUntilSeconds: Long,
    val everyShowMessageAd: Int,
    val everyShowInterstitialAd: Int,
    val needAuth: Boolean,
    val hasReferer: Boolean,
    val useSearch: Boolean,
    val useAllowRoomAccept: Boolean,
    val developerBilling: Boolean,
    val alarm: Alarm,
)
