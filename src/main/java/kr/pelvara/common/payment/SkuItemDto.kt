/*
 * One purchasable product: its SKU name and its base price in KRW.
 */
package kr.pelvara.common.payment

import androidx.annotation.Keep

@Keep
data class SkuItemDto(
    val skuName: String,
    val basePriceKrw: Int,
)
