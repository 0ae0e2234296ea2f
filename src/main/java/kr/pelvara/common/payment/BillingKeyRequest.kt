package kr.pelvara.common.payment

import androidx.annotation.Keep

/**
 * A card to register for payments by billing key; the server has it issued.
 */
@Keep
data class BillingKeyRequest(
    val cardNumber: String,
)
