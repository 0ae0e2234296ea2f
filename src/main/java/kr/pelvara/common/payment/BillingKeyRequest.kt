package kr.pelvara.common.payment

import androidx.annotation.Keep

/**
 * Nothing builds or reads its fields yet.
 */
@Keep
class BillingKeyRequest
