package kr.pelvara.common.setting.alarm

import androidx.annotation.Keep
import java.util.Date

/**
 * Null start and end mean no time range; pauseTime is -1 for off, else hours, or null if unset.
 */
@Keep
data class AlarmUpdateRequest(
    val message: Boolean,
    val notice: Boolean,
    val start: Date?,
    val end: Date?,
    val pauseTime: Int?,
)
