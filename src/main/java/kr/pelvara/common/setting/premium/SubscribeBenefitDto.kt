/*
 * Holds the benefit and status returned by getSubscribeBenefit. The state and expiredAt fields
 * decide which expiry line is shown.
 */
package kr.pelvara.common.setting.premium

import androidx.annotation.Keep
import java.util.Date

@Keep
data class SubscribeBenefitDto(
    val basicPoint: Int,
    val extraPoint: Int,
    val benefitDescription: String,
    val continuousCount: Int,
    val state: SubscribeState,
    val expiredAt: Date?,
)
