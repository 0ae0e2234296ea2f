// The server replacement's post endpoints: mail messages (one and bulk), flash posts and dating
// cards (GallaRen) with their strategy (see AlririxServer.kt). Paid ones check and take points; the
// card list brings the free card of the day once it is due.
package server

import kr.pelvara.common.flashpost.FlashPostDescriptionResponse
import kr.pelvara.common.flashpost.FlashPostRequest
import kr.pelvara.common.flashpost.FlashPostResponse
import kr.pelvara.common.friend.MessageForm
import kr.pelvara.common.gallaren.Content
import kr.pelvara.common.gallaren.GallaRenResponse
import kr.pelvara.common.gallaren.HasStrategyResponse
import kr.pelvara.common.gallaren.StrategyRequest
import kr.pelvara.common.gallaren.StrategyResponse
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.message.MessageBulkForm
import kr.pelvara.common.message.MessageDto
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

class Posts(private val s: AlririxServer) {
    class Mail(val id: Long, val from: Long, val to: Long, val content: String, val createdAt: Date = Date())
    class Post(val id: Long, val userId: Long, val content: String, val point: Int, val createdAt: Date = Date())

    /** A dating card of [owner]: [card].toUserId is the user it shows. */
    class Card(val owner: Long, val card: Content)

    val mails = CopyOnWriteArrayList<Mail>()
    val flashPosts = CopyOnWriteArrayList<Post>()
    val cards = CopyOnWriteArrayList<Card>()
    val strategies = ConcurrentHashMap<Long, StrategyRequest>()
    /** When each user's next free card (one a day, once there is a strategy) is due. */
    val nextCardAt = ConcurrentHashMap<Long, Date>()

    init {
        with(s) {
            api("GET", "/api/v1/messages") { inbox(user) }
            act("POST", "/api/v2/messages") {
                val form = body(MessageForm::class.java)
                val to = other(form.userId)
                if (user.id in to.blocked) fail(403, "Blocked")
                user.pay(seed.messagePrice)
                mails += Mail(nextId(), user.id, to.id, form.content)
            }
            api("DELETE", "/api/v1/messages") {
                val id = long("messageId")
                if (!mails.removeIf { it.id == id && it.to == user.id }) fail(404, "No such message")
                inbox(user)
            }
            api("POST", "/api/v1/bulk-messages") {
                val form = body(MessageBulkForm::class.java)
                val to = users.values.filter {
                    it != user && user.id !in it.blocked && (form.gender == Gender.UNKNOWN || it.gender == form.gender) &&
                        (!form.equalCountry || it.countryCode == user.countryCode)
                }.shuffled().take(form.count)
                user.pay(to.size * seed.pointProperty.bulkMessagePrice)
                to.map { mails += Mail(nextId(), user.id, it.id, form.message); it.nickname }
            }

            api("GET", "/api/v1/flashposts/description") {
                seed.flashPost.run { FlashPostDescriptionResponse(user.points, limit, hours, minPoint) }
            }
            act("POST", "/api/v1/flashposts") {
                val form = body(FlashPostRequest::class.java)
                if (form.point < seed.flashPost.minPoint || form.content.isBlank()) fail(400, "At least ${seed.flashPost.minPoint} points and a text")
                user.pay(form.point)
                flashPosts += Post(nextId(), user.id, form.content, form.point)
            }
            api("GET", "/api/v1/flashposts") {
                val since = System.currentTimeMillis() - seed.flashPost.hours * 3_600_000L
                flashPosts.filter { it.createdAt.time > since }.sortedWith(compareByDescending<Post> { it.point }.thenByDescending { it.id })
                    .take(seed.flashPost.limit)
                    .mapNotNull { p -> users[p.userId]?.let { FlashPostResponse(p.id, it.toOther(user), it.countryCode, p.content, p.point, p.createdAt) } }
            }
            act("DELETE", "/api/v1/flashposts/(\\d+)") {
                if (!flashPosts.removeIf { it.id == id() && it.userId == user.id }) fail(404, "No such post")
            }

            act("POST", "/api/v1/datingcards/strategy") { strategies[user.id] = body(StrategyRequest::class.java) }
            api("GET", "/api/v1/datingcards/strategy") {
                strategies[user.id]?.let { StrategyResponse(it.equalCountry, it.gender) } ?: fail(404, "No strategy")
            }
            api("GET", "/api/v1/datingcards/hasstrategy") { HasStrategyResponse(strategies.containsKey(user.id)) }
            api("POST", "/api/v1/datingcards/generate") {
                val u = cardUser(user) ?: fail(404, "No more users")
                user.pay(seed.pointProperty.cardGenerationPoint)
                addCard(user, u)
            }
            api("GET", "/api/v1/datingcards") {
                if (strategies.containsKey(user.id) && nextCardAt[user.id]?.after(Date()) != true) {
                    cardUser(user)?.let { addCard(user, it) }
                    nextCardAt[user.id] = Date(System.currentTimeMillis() + 86_400_000L)
                }
                val first = param("firstId")?.toLong() ?: Long.MAX_VALUE
                GallaRenResponse(cards.filter { it.owner == user.id && it.card.id < first }.map { it.card }
                    .sortedByDescending { it.id }.take(param("size")?.toInt() ?: 20), nextCardAt[user.id])
            }
            act("DELETE", "/api/v1/datingcards/(\\d+)") {
                if (!cards.removeIf { it.owner == user.id && it.card.id == id() }) fail(404, "No such card")
            }
        }
    }

    /** Someone [owner]'s strategy asks for, not blocked and not yet on one of its cards. */
    private fun cardUser(owner: User): User? {
        val strategy = strategies[owner.id]
        val shown = cards.filter { it.owner == owner.id }.map { it.card.toUserId }
        return s.users.values.firstOrNull {
            it != owner && it.id !in shown && it.id !in owner.blocked &&
                (strategy == null || strategy.gender == Gender.UNKNOWN || it.gender == strategy.gender) &&
                (strategy?.equalCountry != true || it.countryCode == owner.countryCode)
        }
    }

    private fun addCard(owner: User, u: User) =
        Content(s.nextId(), u.id, u.nickname, u.gender, u.avatarLink, u.countryCode, null, u.signedAt, Date())
            .also { cards += Card(owner.id, it) }

    private fun inbox(user: User) = mails.filter { it.to == user.id }.sortedByDescending { it.id }.mapNotNull { m ->
        s.users[m.from]?.let { MessageDto(m.id, it.id, it.nickname, it.gender, it.avatarLink, m.content, m.createdAt) }
    }
}
