/*
 * One FAQ entry's title and answer text, kept from code shrinking by @Keep.
 */
package kr.pelvara.common.setting

import androidx.annotation.Keep

@Keep
data class FaqDto(
    val title: String,
    val content: String
)
