// The server replacement's user endpoints: the account, other users, favourites, blocks, reports,
// points transfer, alarms, avatars, location, settings and properties (see AlririxServer.kt).
package server

import kr.pelvara.common.auth.AuthIdTokenRequest
import kr.pelvara.common.auth.AuthTypeProperty
import kr.pelvara.common.country.CountryDto
import kr.pelvara.common.friend.OtherUserDto
import kr.pelvara.common.friend.SearchProperty
import kr.pelvara.common.nearby.LatLngResponse
import kr.pelvara.common.nearby.LocationResponse
import kr.pelvara.common.nearby.LocationSearch
import kr.pelvara.common.nearby.LocationUpdate
import kr.pelvara.common.profile.ProfileUpdateResponse
import kr.pelvara.common.ranchatuser.Alarm
import kr.pelvara.common.ranchatuser.AlririxUserDto
import kr.pelvara.common.setting.alarm.AlarmUpdateRequest
import kr.pelvara.common.translate.CurrentTranslateResponse
import kr.pelvara.common.widget.dialog.DistanceResponse
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.math.asin
import kotlin.math.cos
import kotlin.math.pow
import kotlin.math.sin
import kotlin.math.sqrt

/** [this] as [viewer] sees it in lists. */
fun User.toOther(viewer: User, favoriteId: Long? = null) =
    OtherUserDto(id, nickname, gender, avatarLink, countryCode, signedAt, favoriteId, viewer.favorites.containsKey(id))

/** Distance in km between two users' last locations. */
fun User.distanceTo(other: User): Double {
    fun rad(d: Double?) = Math.toRadians(d ?: 0.0)
    val h = sin((rad(other.latitude) - rad(latitude)) / 2).pow(2) +
        cos(rad(latitude)) * cos(rad(other.latitude)) * sin((rad(other.longitude) - rad(longitude)) / 2).pow(2)
    return 2 * 6371 * asin(sqrt(h))
}

class Users(private val s: AlririxServer) {
    /** Reports: (reporter, reported user, reason type, reason detail). */
    class Report(val from: Long, val to: Long, val reasonType: String?, val reasonDetail: String?)

    val reports = CopyOnWriteArrayList<Report>()
    val feedbacks = CopyOnWriteArrayList<Pair<Long, String>>()
    val errors = CopyOnWriteArrayList<Map<String, String>>()
    val adRevenues = CopyOnWriteArrayList<Any>()

    /** The SMS gateway's outbox: phone -> the code sent to it. */
    val smsCodes = ConcurrentHashMap<String, String>()

    init {
        with(s) {
            api("GET", "/api/v1/ranchatusers") {
                with(user) {
                    AlririxUserDto(id, "A%06d".format(id), gender, avatarLink, countryCode, points, premium, !premium,
                        seed.admobReward, maxOf(0, (freeUntil - System.currentTimeMillis()) / 1000), seed.everyShowMessageAd, seed.everyShowInterstitialAd, needAuth,
                        referer != null, useSearch, useAllowRoomAccept, false, alarm)
                }
            }
            act("DELETE", "/api/v1/ranchatusers") { deleteUser(user) }
            act("POST", "/api/v1/ranchatusers/install_referer") { user.referer = param("install_referer") }
            act("PUT", "/api/v1/ranchatusers/fcm-token") { user.fcmToken = param("fcmToken") }
            act("PUT", "/api/v1/ranchatusers/use-search") { user.useSearch = param("use").toBoolean() }
            act("PUT", "/api/v1/ranchatusers/use-allow-room-accept") { user.useAllowRoomAccept = param("use").toBoolean() }
            act("PUT", "/api/v1/ranchatusers/nickname") {
                user.nickname = param("nickname")?.takeIf { it.isNotBlank() } ?: fail(400, "Empty nickname")
            }
            api("POST", "/api/v1/ranchatusers/profiles") { ProfileUpdateResponse(file("profile").also { user.avatarLink = it }) }
            act("POST", "/api/v1/ranchatusers/request_auth_sms") {
                smsCodes[param("phone") ?: fail(400, "Missing phone")] = "%06d".format((0..999_999).random())
            }
            act("POST", "/api/v1/ranchatusers/approve_auth_sms") {
                if (smsCodes[param("phone")] != param("code")) fail(400, "Wrong code")
                smsCodes.remove(param("phone"))
                user.needAuth = false
            }
            act("POST", "/api/v1/ranchatusers/auth/token") {
                if (body(AuthIdTokenRequest::class.java).token.isBlank()) fail(400, "Empty token")
                user.needAuth = false
            }
            api("GET", "/api/v1/ranchatusers/others") {
                val query = param("query").orEmpty()
                users.values.filter { it != user && it.useSearch && it.id !in user.blocked && it.nickname.contains(query, true) }
                    .map { it.toOther(user) }
            }
            api("GET", "/api/v1/ranchatusers/(\\d+)") { other(id()).toOther(user) }
            act("POST", "/api/v1/ranchatusers/(\\d+)/transfer/point") {
                val to = other(id())
                val amount = param("amount")?.toIntOrNull()?.takeIf { it > 0 } ?: fail(400, "Bad amount")
                user.pay(amount)
                to.points += amount
                push(to.id, "POINT_CHANGE", "fromUserId" to user.id, "point" to to.points)
            }
            act("POST", "/api/v1/ranchatusers/block") { user.blocked += other(param("otherUserId")?.toLong()).id }
            api("GET", "/api/v1/ranchatusers/blocked") { user.blocked.mapNotNull { users[it]?.toOther(user) } }
            act("DELETE", "/api/v1/ranchatusers/blocked") { user.blocked -= long("userId") }
            act("PUT", "/api/v1/ranchatusers/alarm") {
                val form = body(AlarmUpdateRequest::class.java)
                val until = when (val hours = form.pauseTime) {
                    null -> user.alarm.untilPauseAt
                    -1 -> null
                    else -> Date(System.currentTimeMillis() + hours * 3_600_000L)
                }
                user.alarm = Alarm(form.message, form.notice, form.start, form.end, until)
            }

            api("GET", "/api/v1/avatars") { avatars }
            act("PUT", "/api/v1/avatars/(\\d+)") {
                user.avatarLink = avatars.firstOrNull { it.id == id() }?.link ?: fail(404, "No such avatar")
            }

            act("POST", "/api/v1/favorite") { user.favorites.putIfAbsent(other(long("toUserId")).id, nextId()) }
            act("DELETE", "/api/v1/favorite") { user.favorites.remove(long("toUserId")) }
            api("GET", "/api/v1/favorite") {
                user.favorites.entries.mapNotNull { (to, favoriteId) -> users[to]?.toOther(user, favoriteId) }.page(this)
            }
            api("GET", "/api/v1/favorited") {
                users.values.mapNotNull { u -> u.favorites[user.id]?.let { u.toOther(user, it) } }.page(this)
            }

            act("POST", "/api/v3/report") {
                reports += Report(user.id, other(param("otherUserId")?.toLong()).id, param("reasonType"), param("reasonDetail"))
            }
            api("GET", "/api/v1/report") { reports.filter { it.from == user.id }.map { it.to }.distinct().mapNotNull { users[it]?.toOther(user) } }
            act("DELETE", "/api/v1/report") { val to = long("reportedUserId"); reports.removeIf { it.from == user.id && it.to == to } }

            act("POST", "/api/v1/locations/update") {
                body(LocationUpdate::class.java).let { user.latitude = it.latitude; user.longitude = it.longitude }
            }
            api("GET", "/api/v1/locations") { user.latLng() }
            api("GET", "/api/v1/locations/users/(\\d+)") { other(id()).latLng() }
            api("GET", "/api/v1/locations/distance") {
                val to = other(long("otherUserId")).also { it.latLng(); user.latLng() }
                DistanceResponse("%.1f km".format(user.distanceTo(to)))
            }
            api("POST", "/api/v1/locations/near") {
                val form = body(LocationSearch::class.java)
                val me = User(0, "", "", user.gender, 0).apply { latitude = form.latitude; longitude = form.longitude }
                users.values.filter { it != user && it.latitude != null && it.id !in user.blocked && (form.gender == null || it.gender == form.gender) }
                    .sortedBy { me.distanceTo(it) }
                    .map { LocationResponse(it.id, it.nickname, it.gender, it.avatarLink.orEmpty(), it.signedAt, it.latitude!!, it.longitude!!, me.distanceTo(it)) }
            }

            api("GET", "/api/v2/country/me") {
                CountryDto(user.countryCode, request.getHeader("Accept-Language")?.substringBefore('-') ?: "en")
            }
            api("GET", "/api/v1/properties/auth_type") { AuthTypeProperty(seed.authType) }
            api("GET", "/api/v1/properties/search") { SearchProperty() }
            api("GET", "/api/v1/properties/feature") { seed.feature }
            api("GET", "/api/v1/properties/point") { seed.pointProperty }
            api("GET", "/api/v1/properties/lottie") { seed.lottie }
            api("GET", "/api/v1/faqs") { seed.faqs }
            api("GET", "/api/v2/enable-languages") { seed.languages }
            api("GET", "/api/v1/translate/languages/available") { seed.translateLanguages }
            api("GET", "/api/v1/translate/languages/current") { CurrentTranslateResponse(user.translateFrom, user.translateTo) }
            act("PUT", "/api/v1/translate/languages") { user.translateFrom = param("from"); user.translateTo = param("to") }
            act("DELETE", "/api/v1/translate/languages") { user.translateFrom = null; user.translateTo = null }

            act("POST", "/api/v1/feedbacks") { feedbacks += user.id to (param("feedback") ?: fail(400, "Empty feedback")) }
            act("POST", "/api/v1/error") { errors += body(Map::class.java).map { (k, v) -> "$k" to "$v" }.toMap() }
            act("POST", "/api/v1/admob/impression_level_revenues") { adRevenues += body(Any::class.java) }
        }
    }

    private fun User.latLng() = LatLngResponse(latitude ?: fail(404, "No location"), longitude!!)

    /** Favourite lists: newest first, below the cursor firstId, at most size. */
    private fun List<OtherUserDto>.page(call: Call): List<OtherUserDto> {
        val first = call.param("firstId")?.toLong() ?: Long.MAX_VALUE
        return filter { it.userFavoriteId!! < first }.sortedByDescending { it.userFavoriteId }.take(call.param("size")?.toInt() ?: 10)
    }
}
