/*
 * Request body that pairs a post's text content with a point amount.
 */
package kr.pelvara.common.flashpost

import androidx.annotation.Keep

@Keep
data class FlashPostRequest(
    val content: String,
    val point: Int,
)
