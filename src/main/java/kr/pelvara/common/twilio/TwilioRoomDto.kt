/*
 * Names a room, paired with an optional sid that may be null.
 */
package kr.pelvara.common.twilio

import androidx.annotation.Keep

@Keep
data class TwilioRoomDto(
    val name: String,
    val sid: String?
)
