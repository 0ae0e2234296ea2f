/*
 * Response body for the write flow; currentPoint and minPoint feed the purchase dialog.
 */
package kr.pelvara.common.flashpost

import androidx.annotation.Keep

@Keep
data class FlashPostDescriptionResponse(
    val currentPoint: Int,
    val limit: Int,
    val hours: Int,
    val minPoint: Int,
)
