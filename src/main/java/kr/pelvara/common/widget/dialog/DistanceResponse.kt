package kr.pelvara.common.widget.dialog

import androidx.annotation.Keep

/**
 * distance is shown as sent.
 */
@Keep
data class DistanceResponse(val distance: String)
