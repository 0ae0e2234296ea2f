package kr.pelvara.common.room

import androidx.annotation.Keep

/**
 * The body of a RoomMessageResponse: its text or file link and, as a push carries them, a photo's or
 * video's [width] by [height] and a video's [thumbnail] link.
 */
@Keep
data class Content(val text: String, val width: Int? = null, val height: Int? = null, val thumbnail: String? = null)
