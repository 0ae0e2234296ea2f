/*
 * Maps each push type string to the DTO class its JSON payload is parsed into, plus a flag marking
 * the talk message types. The listener service picks a constant with valueOf on the payload's type
 * field, so a constant's name must equal the incoming type string. handle parses the JSON into
 * that class with Gson, hands the result to an optional callback, then lets the DTO dispatch
 * itself.
 */
package kr.pelvara.common.fcm

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import com.google.gson.Gson
import kr.pelvara.common.fcm.dto.AbstractFcmDto
import kr.pelvara.common.fcm.dto.AudioMessageFcmDto
import kr.pelvara.common.fcm.dto.ChatRoomAddedFcmDto
import kr.pelvara.common.fcm.dto.ChatRoomAllowFcmDto
import kr.pelvara.common.fcm.dto.ChatRoomDeletedFcmDto
import kr.pelvara.common.fcm.dto.ConnectFcmDto
import kr.pelvara.common.fcm.dto.DisconnectFcmDto
import kr.pelvara.common.fcm.dto.FaceTalkMessageFcmDto
import kr.pelvara.common.fcm.dto.ImageMessageFcmDto
import kr.pelvara.common.fcm.dto.NoticeFcmDto
import kr.pelvara.common.fcm.dto.PointUpdateFcmDto
import kr.pelvara.common.fcm.dto.PremiumFcmDto
import kr.pelvara.common.fcm.dto.ReadMessageFcmDto
import kr.pelvara.common.fcm.dto.TextMessageFcmDto
import kr.pelvara.common.fcm.dto.TypingFcmDto
import kr.pelvara.common.fcm.dto.VideoMessageFcmDto
import kr.pelvara.common.fcm.dto.VoiceTalkMessageFcmDto

/**
 * Keep stops code shrinking from renaming these constants, since their names are matched against
 * payload strings and used as Intent actions.
 */
@Keep
enum class FcmType(val typeClass: Class<out AbstractFcmDto>, val isTalkType: Boolean = false) {
    CONNECT(ConnectFcmDto::class.java, false),
    DISCONNECT(DisconnectFcmDto::class.java, false),
    MESSAGE(TextMessageFcmDto::class.java, true),
    IMAGE_MESSAGE(ImageMessageFcmDto::class.java, true),
    AUDIO_MESSAGE(AudioMessageFcmDto::class.java, true),
    VIDEO_MESSAGE(VideoMessageFcmDto::class.java, true),
    FACETALK_MESSAGE(FaceTalkMessageFcmDto::class.java, true),
    VOICETALK_MESSAGE(VoiceTalkMessageFcmDto::class.java, true),
    TYPING(TypingFcmDto::class.java, false),
    READ_MESSAGE(ReadMessageFcmDto::class.java, false),
    NOTICE(NoticeFcmDto::class.java, false),
    ROOM_ALLOW(ChatRoomAllowFcmDto::class.java, false),
    ROOM_ADDED(ChatRoomAddedFcmDto::class.java, false),
    ROOM_DELETED(ChatRoomDeletedFcmDto::class.java, false),
    PREMIUM(PremiumFcmDto::class.java, false),
    POINT_CHANGE(PointUpdateFcmDto::class.java, false);

    /**
     * Returns null for empty JSON, otherwise whatever Gson produced; the callback runs before the
     * DTO broadcasts anything.
     */
    fun handle(context: Context, json: String, l: ((AbstractFcmDto) -> Unit)? = null): AbstractFcmDto? {
        if (json.isEmpty()) {
            return null
        }

        val fcmDto = Gson().fromJson(json, typeClass) as AbstractFcmDto?
        if (fcmDto != null) {
            l?.invoke(fcmDto)
            // The Intent action is the constant name, e.g. IMAGE_MESSAGE, which local receivers
            // filter on.
            fcmDto.handle(context, Intent(name))
        }
        return fcmDto
    }
}
