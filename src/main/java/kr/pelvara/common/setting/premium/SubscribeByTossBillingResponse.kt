/*
 * Holds the server reply that decides whether the manage buttons open manageUrl or the store page.
 */
package kr.pelvara.common.setting.premium

import androidx.annotation.Keep

@Keep
data class SubscribeByTossBillingResponse(
    val subscribedByTossBilling: Boolean,
    val manageUrl: String,
)
