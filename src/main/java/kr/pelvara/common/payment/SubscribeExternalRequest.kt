/*
 * Pairs an order ID with its purchase token as one request value.
 */
package kr.pelvara.common.payment

import androidx.annotation.Keep

@Keep
data class SubscribeExternalRequest(
    val orderId: String,
    val purchaseToken: String
)
