package kr.pelvara.common

import androidx.annotation.Keep

/**
 * Point prices and bonuses set by the server.
 */
@Keep
data class PointProperty(
    val bulkMessagePrice: Int,
    val cardGenerationPoint: Int,
    val faceTalkPrice: Int,
    val voiceTalkPrice: Int,
    val billingCardAdditionalPercent: Int,
)
