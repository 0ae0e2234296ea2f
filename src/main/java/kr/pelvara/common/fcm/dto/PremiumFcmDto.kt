package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep

/**
 * The user's premium state changed.
 */
@Keep
class PremiumFcmDto : AbstractFcmDto()
