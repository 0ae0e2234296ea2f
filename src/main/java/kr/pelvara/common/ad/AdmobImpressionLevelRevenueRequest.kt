/*
 * Bundles precision, currency code, value in micros and ad type for one ad impression's revenue.
 */
package kr.pelvara.common.ad

import androidx.annotation.Keep

@Keep
data class AdmobImpressionLevelRevenueRequest(
    val precisionType: Int,
    val currencyCode: String,
    val valueMicros: Long,
    val adType: String,
)
