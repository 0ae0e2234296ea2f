// Payment endpoints of the server replacement: products, the premium subscription, payment cards and
// charges, on data kept in memory. A charge credits points or premium only after Toss (its stand-in,
// TossPayments) answers paid; otherwise it answers 400 and nothing changes.
package server

import com.tosspayments.paymentsdk.TossPayments
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.RecordedRequest
import java.net.URLDecoder
import java.text.SimpleDateFormat
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicLong

/** A product on sale: [points] credited on payment; a subscription also gives a month of premium. */
class Product(val sku: String, val priceKrw: Int, val points: Int, val subscription: Boolean = false)

class Card(val id: Long, val userId: Long, val billingKey: String, val number: String, var defaultCard: Boolean)

class Subscription(var expiredAt: Long, var months: Int)

class PaymentRoutes(private val server: AlririxServer) {
    val products = listOf(
        Product("point_100", 1_100, 100),
        Product("point_550", 5_500, 550),
        Product("premium_p1m", 9_900, 300, subscription = true),
    )
    val billingCardAdditionalPercent = 10
    val cards = CopyOnWriteArrayList<Card>()
    val subscriptions = ConcurrentHashMap<Long, Subscription>()
    private val paidOrders = ConcurrentHashMap.newKeySet<String>()
    private val ids = AtomicLong()
    private val dateFormat = "yyyy-MM-dd'T'HH:mm:ss.SSSZ"

    fun isPremium(userId: Long) = (subscriptions[userId]?.expiredAt ?: 0) > System.currentTimeMillis()

    /** Registers a card as Toss would on issuing its billing key; the user's first card is the default. */
    fun addCard(user: User, number: String) =
        Card(ids.incrementAndGet(), user.id, "billing-${ids.incrementAndGet()}", number, cards.none { it.userId == user.id })
            .also { cards += it }

    init {
        route("GET", "/api/v1/ranchatusers") { _, user, _ ->
            json(mapOf("alririxUserId" to user.id, "point" to user.points, "premium" to isPremium(user.id), "viewAd" to !isPremium(user.id)))
        }
        route("GET", "/api/v1/properties/point") { _, _, _ ->
            json(mapOf("bulkMessagePrice" to 10, "cardGenerationPoint" to 50, "faceTalkPrice" to 30, "voiceTalkPrice" to 20,
                "billingCardAdditionalPercent" to billingCardAdditionalPercent))
        }
        route("GET", "/api/v2/payments/skunames") { _, _, _ ->
            json(products.map { mapOf("skuName" to it.sku, "basePriceKrw" to it.priceKrw) })
        }
        route("GET", "/api/v1/payments/subscribe") { _, _, _ ->
            json(mapOf("productId" to products.first { it.subscription }.sku, "defaultPlan" to "p1m", "plans" to listOf("p1m")))
        }
        route("GET", "/api/v1/payments/subscribe/benefit") { _, user, _ ->
            val product = products.first { it.subscription }
            val subscription = subscriptions[user.id]
            json(mapOf("basicPoint" to product.points, "extraPoint" to 0, "continuousCount" to (subscription?.months ?: 0),
                "benefitDescription" to "Premium: ${product.points} points every month, no ads, encrypted chats and auto greetings.",
                "state" to if (isPremium(user.id)) "ACTIVE" else "NONE",
                "expiredAt" to subscription?.let { SimpleDateFormat(dateFormat).format(Date(it.expiredAt)) }))
        }
        route("GET", "/api/v1/payments/subscribe/billing") { _, user, _ ->
            json(mapOf("subscribedByTossBilling" to subscriptions.containsKey(user.id), "manageUrl" to "${server.baseUrl}payments/subscribe/manage"))
        }
        route("GET", "/api/v1/payments/billings/cards") { _, user, _ ->
            json(cards.filter { it.userId == user.id }.map {
                mapOf("id" to it.id, "issuerName" to if (it.number.startsWith("4")) "Visa" else "Card", "cardType" to "CREDIT",
                    "ownerType" to "PERSONAL", "number" to it.number.take(4) + "*".repeat(it.number.length - 8) + it.number.takeLast(4),
                    "brandLogo" to "", "defaultCard" to it.defaultCard)
            })
        }
        route("POST", "/api/v1/payments/billingkeys") { request, user, _ ->
            val number = server.gson.fromJson(request.body.readUtf8(), Map::class.java)["cardNumber"] as? String ?: ""
            if (number.length !in 15..16 || !number.all(Char::isDigit)) return@route error(400, "Invalid card number")
            addCard(user, number)
            MockResponse()
        }
        route("POST", "/api/v1/payments/billings/(\\d+)/default") { _, user, match ->
            val card = cardOf(user, match) ?: return@route error(404, "No such card")
            setDefault(card)
            MockResponse()
        }
        route("DELETE", "/api/v1/payments/billings/(\\d+)") { _, user, match ->
            val card = cardOf(user, match) ?: return@route error(404, "No such card")
            cards -= card
            if (card.defaultCard) cards.firstOrNull { it.userId == user.id }?.defaultCard = true
            MockResponse()
        }
        route("POST", "/api/v1/payments/charge/alternative/billing") { request, user, _ ->
            val form = form(request)
            val product = products.firstOrNull { it.sku == form["productId"] } ?: return@route error(404, "No such product")
            val card = cards.firstOrNull { it.id == form["billingKeyId"]?.toLongOrNull() && it.userId == user.id }
                ?: return@route error(404, "No such card")
            val orderId = form["orderId"].orEmpty()
            if (orderId in paidOrders || !TossPayments.chargeBilling(card.billingKey, orderId, product.priceKrw)) {
                return@route error(400, "The card payment was not approved.")
            }
            if (form["defaultCard"] == "true") setDefault(card)
            credit(user, product, orderId, billingCardAdditionalPercent)
        }
        route("POST", "/api/v1/payments/charge/alternative") { request, user, _ ->
            val form = form(request)
            val product = products.firstOrNull { it.sku == form["productId"] } ?: return@route error(404, "No such product")
            val orderId = form["orderId"].orEmpty()
            if (orderId in paidOrders || !TossPayments.confirm(form["paymentKey"].orEmpty(), orderId, product.priceKrw)) {
                return@route error(400, "The payment was not confirmed.")
            }
            credit(user, product, orderId, 0)
        }
    }

    private fun credit(user: User, product: Product, orderId: String, bonusPercent: Int): MockResponse {
        paidOrders += orderId
        user.points += product.points * (100 + bonusPercent) / 100
        if (product.subscription) {
            val subscription = subscriptions.getOrPut(user.id) { Subscription(0, 0) }
            subscription.expiredAt = maxOf(subscription.expiredAt, System.currentTimeMillis()) + TimeUnit.DAYS.toMillis(30)
            subscription.months++
        }
        return MockResponse()
    }

    private fun setDefault(card: Card) = cards.filter { it.userId == card.userId }.forEach { it.defaultCard = it === card }

    private fun cardOf(user: User, match: MatchResult) =
        cards.firstOrNull { it.id == match.groupValues[1].toLong() && it.userId == user.id }

    private fun form(request: RecordedRequest) = request.body.readUtf8().split("&").filter { it.isNotEmpty() }.associate {
        val (name, value) = (it.split("=", limit = 2) + "")
        URLDecoder.decode(name, "UTF-8") to URLDecoder.decode(value, "UTF-8")
    }

    private fun json(body: Any) = MockResponse().setHeader("Content-Type", "application/json").setBody(server.gson.toJson(body))

    private fun error(code: Int, message: String) = json(mapOf("message" to message)).setResponseCode(code)

    /** A route for signed-in users only: others get 401. */
    private fun route(method: String, path: String, handle: (RecordedRequest, User, MatchResult) -> MockResponse) =
        server.route(method, path) { request, user, match ->
            if (user == null) error(401, "Please sign in") else handle(request, user, match)
        }
}
