package kr.pelvara.common.room

import androidx.annotation.Keep

/**
 * The body of a RoomMessageResponse.
 */
@Keep
data class Content(val text: String)
