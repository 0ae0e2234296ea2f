// Settings endpoints of the server replacement (AlririxServer): the signed-in user as the settings
// screens read it, its switches and alarm, its blocked and reported users, account deletion, FAQs,
// feedback, its country and the languages on offer. Data is kept in memory, per user.
package server

import com.google.gson.GsonBuilder
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.CopyOnWriteArraySet

class UserSettings(var countryCode: String = "US", var languageCode: String = "en") {
    var premium = false
    var viewAd = false
    var developerBilling = false
    var useSearch = true
    var useAllowRoomAccept = true
    var alarm = AlarmForm(message = true, notice = true)
    var untilPauseAt: Date? = null
    val signedAt = Date()
    val blocked = CopyOnWriteArraySet<Long>()
    val reported = CopyOnWriteArraySet<Long>()
}

/** The alarm as the app sends it; pauseTime is hours, -1 for off, null to keep the pause. */
data class AlarmForm(val message: Boolean, val notice: Boolean, val start: Date? = null, val end: Date? = null, val pauseTime: Int? = null)

class SettingsRoutes(private val server: AlririxServer) {
    val settings = ConcurrentHashMap<Long, UserSettings>()
    val faqs = CopyOnWriteArrayList<Pair<String, String>>()
    val feedbacks = CopyOnWriteArrayList<Pair<Long, String>>()
    val languages = CopyOnWriteArrayList(listOf("en", "ko", "ja"))
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()

    fun of(user: User): UserSettings = settings.getOrPut(user.id) { UserSettings() }

    init {
        route("GET", "/api/v1/ranchatusers") { user -> json(userDto(user)) }
        route("DELETE", "/api/v1/ranchatusers") { user ->
            server.users.remove(user.id)
            settings.remove(user.id)
            ok()
        }
        routeWith("PUT", "/api/v1/ranchatusers/use-search") { request, user -> ok { of(user).useSearch = form(request)["use"].toBoolean() } }
        routeWith("PUT", "/api/v1/ranchatusers/use-allow-room-accept") { request, user ->
            ok { of(user).useAllowRoomAccept = form(request)["use"].toBoolean() }
        }
        routeWith("PUT", "/api/v1/ranchatusers/alarm") { request, user ->
            val alarm = gson.fromJson(request.body.readUtf8(), AlarmForm::class.java)
            val settings = of(user)
            settings.alarm = alarm
            when {
                alarm.pauseTime == -1 -> settings.untilPauseAt = null
                alarm.pauseTime != null -> settings.untilPauseAt = Date(System.currentTimeMillis() + alarm.pauseTime * 3_600_000L)
            }
            ok()
        }
        route("GET", "/api/v1/ranchatusers/blocked") { user -> json(of(user).blocked.mapNotNull { otherUserDto(it) }) }
        routeWith("DELETE", "/api/v1/ranchatusers/blocked") { request, user ->
            ok { of(user).blocked.remove(request.requestUrl!!.queryParameter("userId")?.toLong()) }
        }
        route("GET", "/api/v1/report") { user -> json(of(user).reported.mapNotNull { otherUserDto(it) }) }
        routeWith("DELETE", "/api/v1/report") { request, user ->
            ok { of(user).reported.remove(request.requestUrl!!.queryParameter("reportedUserId")?.toLong()) }
        }
        route("GET", "/api/v1/faqs") { json(faqs.map { (title, content) -> mapOf("title" to title, "content" to content) }) }
        routeWith("POST", "/api/v1/feedbacks") { request, user -> ok { feedbacks += user.id to form(request)["feedback"].orEmpty() } }
        route("GET", "/api/v2/country/me") { user ->
            json(mapOf("countryCode" to of(user).countryCode, "languageCode" to of(user).languageCode))
        }
        route("GET", "/api/v2/enable-languages") { json(languages) }
    }

    private fun route(method: String, path: String, handle: (User) -> MockResponse) = routeWith(method, path) { _, user -> handle(user) }

    /** A route for signed-in users only; others get 401. */
    private fun routeWith(method: String, path: String, handle: (RecordedRequest, User) -> MockResponse) =
        server.route(method, path) { request, user, _ -> if (user == null) MockResponse().setResponseCode(401) else handle(request, user) }

    private fun ok(change: () -> Unit = {}): MockResponse {
        change()
        return MockResponse().setResponseCode(200)
    }

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun form(request: RecordedRequest): Map<String, String> = request.body.readUtf8().split('&').filter { '=' in it }
        .associate { it.substringBefore('=') to URLDecoder.decode(it.substringAfter('='), "UTF-8") }

    private fun gender(user: User) = when (user.gender.uppercase().take(1)) {
        "F" -> "FEMALE"
        "M" -> "MALE"
        else -> "UNKNOWN"
    }

    private fun userDto(user: User): Map<String, Any?> {
        val s = of(user)
        return mapOf(
            "alririxUserId" to user.id, "userCode" to "%08d".format(user.id), "gender" to gender(user), "avatarLink" to null,
            "countryCode" to s.countryCode, "point" to user.points, "premium" to s.premium, "viewAd" to s.viewAd,
            "admobReward" to 0, "freeUntilSeconds" to 0, "everyShowMessageAd" to 0, "everyShowInterstitialAd" to 0,
            "needAuth" to false, "hasReferer" to false, "useSearch" to s.useSearch, "useAllowRoomAccept" to s.useAllowRoomAccept,
            "developerBilling" to s.developerBilling,
            "alarm" to mapOf("message" to s.alarm.message, "notice" to s.alarm.notice, "start" to s.alarm.start,
                "end" to s.alarm.end, "untilPauseAt" to s.untilPauseAt),
        )
    }

    private fun otherUserDto(id: Long): Map<String, Any?>? {
        val other = server.users[id] ?: return null
        return mapOf("alririxUserId" to other.id, "nickname" to other.nickname, "gender" to gender(other), "avatarLink" to null,
            "countryCode" to of(other).countryCode, "signedAt" to of(other).signedAt, "userFavoriteId" to null, "favorite" to false)
    }
}
