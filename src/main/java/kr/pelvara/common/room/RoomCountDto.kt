/*
 * A number of rooms, wrapped in the single field roomCount.
 */
package kr.pelvara.common.room

import androidx.annotation.Keep

@Keep
data class RoomCountDto(val roomCount: Long)
