/*
 * The two kinds of Twilio talk room: voice only, or voice with video.
 */
package kr.pelvara.common.twilio

import androidx.annotation.Keep

@Keep
enum class TwilioRoomType {
    VOICETALK,
    FACETALK,
}
