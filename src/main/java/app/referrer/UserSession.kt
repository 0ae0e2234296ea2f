package app.referrer

import android.text.TextUtils
import app.common.PrefStore
import app.common.toLocale
import java.util.Locale

/**
 * The signed-in user and the partner of the open chat or room, kept in PrefStore. Ids are stored
 * as text, since PrefStore has no long values.
 */
object UserSession {
    private const val USER_ID = "session.user.id"
    private const val ROOM_ID = "session.room.id"
    private const val OTHER_USER_ID = "session.other.user.id"
    private const val OTHER_ID = "session.other.id"
    private const val OTHER_TOKEN = "session.other.token"
    private const val OTHER_CLIENT_TYPE = "session.other.client.type"
    private const val NICKNAME = "session.nickname"
    private const val GENDER = "session.gender"
    private const val AVATAR_LINK = "session.avatar.link"
    private const val CONNECTION_ID = "session.connection.id"
    private const val PARTNER_ID = "session.partner.id"

    @JvmStatic fun getUserId(): Long? = getLong(USER_ID)
    @JvmStatic fun setUserId(userId: Long?) = putNullable(USER_ID, userId?.toString())

    fun userId(): Long? = getUserId()

    /** The key shown in feedback mails: the user id. */
    val userKey: String get() = getUserId()?.toString() ?: ""

    /** The language picked in the settings, else the device's. */
    @JvmStatic
    fun getLocale(): Locale =
        if (PrefStore.hasKey("priority.select.language")) PrefStore.getString("priority.select.language", "").toLocale()
        else Locale.getDefault()

    @JvmStatic fun getRoomId(): Long? = getLong(ROOM_ID)
    @JvmStatic fun setRoomId(roomId: Long?) = putNullable(ROOM_ID, roomId?.toString())
    @JvmStatic fun getCurrentRoomId(): Long? = getRoomId()

    @JvmStatic fun getOtherUserId(): Long = getLong(OTHER_USER_ID) ?: 0L
    @JvmStatic fun setOtherUserId(userId: Long?) = putNullable(OTHER_USER_ID, userId?.toString())

    @JvmStatic fun getOtherId(): Long? = getLong(OTHER_ID)

    @JvmStatic fun getOtherToken(): String = getOtherFcmToken() ?: ""
    @JvmStatic fun getOtherFcmToken(): String? = getNullable(OTHER_TOKEN)
    @JvmStatic fun setOtherFcmToken(token: String?) = putNullable(OTHER_TOKEN, token)

    @JvmStatic fun getOtherClientType(): String = getNullable(OTHER_CLIENT_TYPE) ?: ""
    @JvmStatic fun setOtherClientType(clientType: String?) = putNullable(OTHER_CLIENT_TYPE, clientType)

    @JvmStatic fun getNickname(): String? = getNullable(NICKNAME)
    @JvmStatic fun setNickname(nickname: String?) = putNullable(NICKNAME, nickname)

    @JvmStatic fun getGender(): String? = getNullable(GENDER)
    @JvmStatic fun setGender(gender: String?) = putNullable(GENDER, gender)

    @JvmStatic fun getAvatarLink(): String? = getNullable(AVATAR_LINK)
    @JvmStatic fun setAvatarLink(avatarLink: String?) = putNullable(AVATAR_LINK, avatarLink)
    @JvmStatic fun getProfileImageUrl(): String? = getAvatarLink()

    @JvmStatic fun getConnectionId(): String? = getNullable(CONNECTION_ID)
    @JvmStatic fun setConnectionId(connectionId: String?) = putNullable(CONNECTION_ID, connectionId)

    @JvmStatic fun getPartnerId(): String? = getNullable(PARTNER_ID)
    @JvmStatic fun setPartnerId(partnerId: String?) = putNullable(PARTNER_ID, partnerId)

    /** The line under the partner's name on the call screen. */
    fun statusText(): String = getNickname() ?: ""

    /**
     * Whether a push from [token] may reach the open chat: it names no sender, no random chat is
     * live, or it comes from the partner. A push for another connection is ignored.
     */
    @JvmStatic
    fun isEmpty(token: String?): Boolean =
        TextUtils.isEmpty(token) || TextUtils.isEmpty(getConnectionId()) || token == getOtherFcmToken()

    /** Forgets the partner and the connection; the user id stays. */
    fun clear() = PrefStore.removeKeys(
        ROOM_ID, OTHER_USER_ID, OTHER_ID, OTHER_TOKEN, OTHER_CLIENT_TYPE, NICKNAME, GENDER, AVATAR_LINK,
        CONNECTION_ID, PARTNER_ID
    )

    private fun getNullable(key: String): String? = if (PrefStore.hasKey(key)) PrefStore.getString(key, "") else null

    private fun getLong(key: String): Long? = getNullable(key)?.toLongOrNull()

    private fun putNullable(key: String, value: String?) =
        if (value == null) PrefStore.removeKeys(key) else PrefStore.putString(key, value)
}
