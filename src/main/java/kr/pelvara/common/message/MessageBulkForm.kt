/*
 * Bulk-message settings; @Keep stops code shrinking from removing or renaming its fields.
 */
package kr.pelvara.common.message

import androidx.annotation.Keep
import kr.pelvara.common.gender.Gender

@Keep
data class MessageBulkForm(
    val gender: Gender,
    val count: Int,
    val equalCountry: Boolean,
    val message: String,
)
