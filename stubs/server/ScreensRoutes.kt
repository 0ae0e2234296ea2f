// Part of the server replacement (AlririxServer): the REST endpoints of the favourites, mail box,
// bulk message, matching history, flash post and dating card screens, and the signed-in user and
// point prices they read. Data in memory; points are spent and checked here as the server would.
package server

import com.google.gson.GsonBuilder
import com.google.gson.JsonObject
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.atomic.AtomicLong

class ScreensRoutes(private val server: AlririxServer) {
    class Favorite(val id: Long, val fromId: Long, val toId: Long)
    class Mail(val id: Long, val fromId: Long, val toId: Long, val content: String, val createdAt: Date = Date())
    class Match(val userId: Long, val otherId: Long, val createdAt: Date = Date())
    class Post(val id: Long, val userId: Long, val content: String, val point: Int, val createdAt: Date = Date())
    class Card(val id: Long, val ownerId: Long, val toUserId: Long, val createdAt: Date = Date())
    class Strategy(val gender: String, val equalCountry: Boolean)

    /** Users with a premium subscription; the others are shown ads. */
    val premium: MutableSet<Long> = ConcurrentHashMap.newKeySet()
    /** Country code by user; KR when not set. */
    val countries = ConcurrentHashMap<Long, String>()
    val favorites = CopyOnWriteArrayList<Favorite>()
    val mails = CopyOnWriteArrayList<Mail>()
    val matches = CopyOnWriteArrayList<Match>()
    val posts = CopyOnWriteArrayList<Post>()
    val cards = CopyOnWriteArrayList<Card>()
    val strategies = ConcurrentHashMap<Long, Strategy>()
    /** When each user's next free dating card is due. */
    val nextCardAt = ConcurrentHashMap<Long, Date>()

    val bulkMessagePrice = 5
    val cardGenerationPoint = 30
    val messagePrice = 10
    val flashPostMinPoint = 10
    val flashPostLimit = 3
    val flashPostHours = 24

    private val ids = AtomicLong()
    private val signedAt = Date()
    private val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()

    init {
        route("GET", "/api/v1/ranchatusers") { _, me, _ -> json(userDto(me)) }
        route("GET", "/api/v1/properties/point") { _, _, _ ->
            json(mapOf("bulkMessagePrice" to bulkMessagePrice, "cardGenerationPoint" to cardGenerationPoint,
                "faceTalkPrice" to 50, "voiceTalkPrice" to 30, "billingCardAdditionalPercent" to 10))
        }

        route("POST", "/api/v1/favorite") { request, me, _ ->
            val to = userParam(request, "toUserId") ?: return@route error(404, "No such user")
            if (favorites.none { it.fromId == me.id && it.toId == to.id }) favorites += Favorite(ids.incrementAndGet(), me.id, to.id)
            MockResponse()
        }
        route("DELETE", "/api/v1/favorite") { request, me, _ ->
            val toId = request.requestUrl!!.queryParameter("toUserId")?.toLongOrNull()
            if (!favorites.removeIf { it.fromId == me.id && it.toId == toId }) return@route error(404, "Not a favorite")
            MockResponse()
        }
        route("GET", "/api/v1/favorite") { request, me, _ ->
            json(page(request, favorites.filter { it.fromId == me.id }, { it.id }).map { otherUser(server.users[it.toId]!!, me, it.id) })
        }

        route("GET", "/api/v1/messages") { _, me, _ -> json(mailsOf(me)) }
        route("DELETE", "/api/v1/messages") { request, me, _ ->
            val id = request.requestUrl!!.queryParameter("messageId")?.toLongOrNull()
            if (!mails.removeIf { it.id == id && it.toId == me.id }) return@route error(404, "No such message")
            json(mailsOf(me))
        }
        route("POST", "/api/v2/messages") { request, me, _ ->
            val form = body(request)
            val to = server.users[form["userId"].asLong] ?: return@route error(404, "No such user")
            if (me.points < messagePrice) return@route error(400, "Not enough points")
            me.points -= messagePrice
            mails += Mail(ids.incrementAndGet(), me.id, to.id, form["content"].asString)
            MockResponse()
        }
        route("POST", "/api/v1/bulk-messages") { request, me, _ ->
            val form = body(request)
            val count = form["count"].asInt
            if (count * bulkMessagePrice > me.points) return@route error(400, "Not enough points")
            val sameCountry = form["equalCountry"].asBoolean
            val to = server.users.values.filter {
                it.id != me.id && gender(it) == form["gender"].asString && (!sameCountry || country(it) == country(me))
            }.take(count)
            me.points -= to.size * bulkMessagePrice
            to.forEach { mails += Mail(ids.incrementAndGet(), me.id, it.id, form["message"].asString) }
            json(to.map { it.nickname })
        }

        route("GET", "/api/v1/matching/histories") { _, me, _ ->
            json(matches.filter { it.userId == me.id }.sortedByDescending { it.createdAt }.map {
                val other = server.users[it.otherId]!!
                mapOf("userId" to other.id, "nickname" to other.nickname, "gender" to gender(other), "createdAt" to it.createdAt)
            })
        }

        route("GET", "/api/v1/flashposts") { _, me, _ ->
            json(livePosts().sortedByDescending { it.id }.map {
                val user = server.users[it.userId]!!
                mapOf("id" to it.id, "user" to otherUser(user, me), "country" to country(user), "content" to it.content,
                    "usedPoint" to it.point, "createdAt" to it.createdAt)
            })
        }
        route("GET", "/api/v1/flashposts/description") { _, me, _ ->
            json(mapOf("currentPoint" to me.points, "limit" to flashPostLimit, "hours" to flashPostHours, "minPoint" to flashPostMinPoint))
        }
        route("POST", "/api/v1/flashposts") { request, me, _ ->
            val form = body(request)
            val point = form["point"].asInt
            if (point < flashPostMinPoint || point > me.points) return@route error(400, "Not enough points")
            if (livePosts().count { it.userId == me.id } >= flashPostLimit) return@route error(400, "Too many posts")
            me.points -= point
            posts += Post(ids.incrementAndGet(), me.id, form["content"].asString, point)
            MockResponse()
        }
        route("DELETE", "/api/v1/flashposts/(\\d+)") { _, me, match ->
            val post = posts.firstOrNull { it.id == match.groupValues[1].toLong() } ?: return@route error(404, "No such post")
            if (post.userId != me.id) return@route error(403, "Not your post")
            posts -= post
            MockResponse()
        }

        route("GET", "/api/v1/datingcards/hasstrategy") { _, me, _ -> json(mapOf("hasStrategy" to strategies.containsKey(me.id))) }
        route("GET", "/api/v1/datingcards/strategy") { _, me, _ ->
            val strategy = strategies[me.id] ?: return@route error(404, "No strategy")
            json(mapOf("gender" to strategy.gender, "equalCountry" to strategy.equalCountry))
        }
        route("POST", "/api/v1/datingcards/strategy") { request, me, _ ->
            val form = body(request)
            strategies[me.id] = Strategy(form["gender"].asString, form["equalCountry"].asBoolean)
            MockResponse()
        }
        route("GET", "/api/v1/datingcards") { request, me, _ ->
            // The free card of the day is made when it is due and the user has a strategy.
            if (strategies.containsKey(me.id) && (nextCardAt[me.id]?.before(Date()) != false)) {
                newCard(me)
                nextCardAt[me.id] = Date(System.currentTimeMillis() + 24 * 3600 * 1000L)
            }
            json(mapOf("content" to page(request, cards.filter { it.ownerId == me.id }, { it.id }).map(::content),
                "nextGeneratingAt" to nextCardAt[me.id]))
        }
        route("POST", "/api/v1/datingcards/generate") { _, me, _ ->
            if (me.points < cardGenerationPoint) return@route error(400, "Not enough points")
            val card = newCard(me) ?: return@route error(404, "No one matches your strategy")
            me.points -= cardGenerationPoint
            json(content(card))
        }
        route("DELETE", "/api/v1/datingcards/(\\d+)") { _, me, match ->
            val id = match.groupValues[1].toLong()
            if (!cards.removeIf { it.id == id && it.ownerId == me.id }) return@route error(404, "No such card")
            MockResponse()
        }
    }

    /** Records a match of the two users, in both users' histories. */
    fun addMatch(a: User, b: User) {
        matches += Match(a.id, b.id)
        matches += Match(b.id, a.id)
    }

    /** Adds a routes whose handler needs a signed-in user; without one it answers 401. */
    private fun route(method: String, path: String, handle: (RecordedRequest, User, MatchResult) -> MockResponse) =
        server.route(method, path) { request, user, match -> if (user == null) error(401, "Unauthorized") else handle(request, user, match) }

    private fun json(body: Any?) = MockResponse().setHeader("Content-Type", "application/json").setBody(gson.toJson(body))

    private fun error(code: Int, message: String) = json(mapOf("message" to message)).setResponseCode(code)

    private fun body(request: RecordedRequest) = gson.fromJson(request.body.readUtf8(), JsonObject::class.java)

    private fun userParam(request: RecordedRequest, name: String) =
        request.requestUrl!!.queryParameter(name)?.toLongOrNull()?.let { server.users[it] }

    /** Items below the firstId cursor, newest first, at most size of them. */
    private fun <T> page(request: RecordedRequest, items: List<T>, id: (T) -> Long): List<T> {
        val firstId = request.requestUrl!!.queryParameter("firstId")?.toLongOrNull() ?: Long.MAX_VALUE
        val size = request.requestUrl!!.queryParameter("size")?.toIntOrNull() ?: 10
        return items.filter { id(it) < firstId }.sortedByDescending(id).take(size)
    }

    private fun gender(user: User) = if (user.gender.startsWith("F", ignoreCase = true)) "FEMALE" else "MALE"

    private fun country(user: User) = countries[user.id] ?: "KR"

    private fun userDto(user: User) = mapOf(
        "alririxUserId" to user.id, "userCode" to user.token, "gender" to gender(user), "countryCode" to country(user),
        "point" to user.points, "premium" to (user.id in premium), "viewAd" to (user.id !in premium), "admobReward" to 0,
        "freeUntilSeconds" to 0, "everyShowMessageAd" to 0, "everyShowInterstitialAd" to 0, "needAuth" to false,
        "hasReferer" to false, "useSearch" to true, "useAllowRoomAccept" to true, "developerBilling" to false,
        "alarm" to mapOf("message" to true, "notice" to true)
    )

    private fun otherUser(user: User, viewer: User, favoriteId: Long? = null) = mapOf(
        "alririxUserId" to user.id, "nickname" to user.nickname, "gender" to gender(user), "countryCode" to country(user),
        "signedAt" to signedAt, "userFavoriteId" to favoriteId,
        "favorite" to favorites.any { it.fromId == viewer.id && it.toId == user.id }
    )

    private fun mailsOf(user: User) = mails.filter { it.toId == user.id }.sortedByDescending { it.id }.map {
        val from = server.users[it.fromId]!!
        mapOf("messageId" to it.id, "userId" to from.id, "nickname" to from.nickname, "gender" to gender(from),
            "content" to it.content, "createdAt" to it.createdAt)
    }

    private fun livePosts() = posts.filter { it.createdAt.time > System.currentTimeMillis() - flashPostHours * 3600 * 1000L }

    /** A card of someone the owner's strategy asks for and who has no card of theirs yet, or null. */
    private fun newCard(owner: User): Card? {
        val strategy = strategies[owner.id] ?: return null
        val other = server.users.values.firstOrNull { user ->
            user.id != owner.id && gender(user) == strategy.gender && (!strategy.equalCountry || country(user) == country(owner)) &&
                cards.none { it.ownerId == owner.id && it.toUserId == user.id }
        } ?: return null
        return Card(ids.incrementAndGet(), owner.id, other.id).also { cards += it }
    }

    private fun content(card: Card): Map<String, Any?> {
        val user = server.users[card.toUserId]!!
        return mapOf("id" to card.id, "toUserId" to user.id, "nickname" to user.nickname, "gender" to gender(user),
            "country" to country(user), "signedAt" to signedAt, "createdAt" to card.createdAt)
    }
}
