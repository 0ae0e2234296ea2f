/*
 * Holds two on/off flags and three optional dates; @Keep keeps it from shrinking.
 */
package kr.pelvara.common.ranchatuser

import androidx.annotation.Keep
import java.util.Date

@Keep
data class Alarm(
	val message: Boolean,
	val notice: Boolean,
	val start: Date?,
	val end: Date?,
	val untilPauseAt: Date?,
)
