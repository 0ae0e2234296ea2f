/*
 * Carries a subscription product ID, its default plan and all plans.
 */
package kr.pelvara.common.payment

import androidx.annotation.Keep

@Keep
data class SubscribeDto(
    val productId: String,
    val defaultPlan: String,
    val plans: List<String>
)
