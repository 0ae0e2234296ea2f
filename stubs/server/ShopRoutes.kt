// The server replacement's payment endpoints: products, point charges, subscriptions and billing
// cards (see AlririxServer.kt). Nothing is granted unpaid: a charge or subscription goes through only
// for an order id in [Shop.paidOrders], which stands for the payment provider's (Play's or Toss's)
// confirmation and which only a test fills in. A card is registered from its number, as Toss issues
// a billing key for it.
package server

import kr.pelvara.common.payment.BillingKeyRequest
import kr.pelvara.common.payment.BillingKeyResponse
import kr.pelvara.common.payment.SkuItemDto
import kr.pelvara.common.payment.SubscribeExternalRequest
import kr.pelvara.common.setting.premium.BillingCardResponse
import kr.pelvara.common.setting.premium.SubscribeByTossBillingResponse
import kr.pelvara.common.setting.premium.SubscribeState
import java.util.Date
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

class Shop(private val s: AlririxServer) {
    /** Order ids whose payment the provider has confirmed; each grants once. */
    val paidOrders: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Subscriptions by user id: the orders that paid them. */
    val subscriptions = ConcurrentHashMap<Long, CopyOnWriteArrayList<String>>()

    /** When each subscriber's paid month ends, by user id. */
    val expiries = ConcurrentHashMap<Long, Date>()

    /** Billing cards by user id. */
    val cards = ConcurrentHashMap<Long, CopyOnWriteArrayList<BillingCardResponse>>()

    init {
        with(s) {
            api("GET", "/api/v2/payments/skunames") { seed.products.map { SkuItemDto(it.skuName, it.basePriceKrw) } }
            act("POST", "/api/v2/payments/charge") { fail(400, "Payment not confirmed") }
            act("POST", "/api/v1/payments/charge/alternative") { charge(user, param("productId"), param("orderId"), 0) }
            act("POST", "/api/v1/payments/charge/alternative/billing") {
                val card = cardsOf(user).firstOrNull { it.id == long("billingKeyId") } ?: fail(404, "No such card")
                charge(user, param("productId"), param("orderId"), seed.pointProperty.billingCardAdditionalPercent)
                if (param("defaultCard").toBoolean()) setDefault(user, card.id)
            }
            api("GET", "/api/v1/payments/subscribe") { seed.subscribe }
            api("GET", "/api/v1/payments/subscribe/billing") { SubscribeByTossBillingResponse(false, seed.manageUrl) }
            api("GET", "/api/v1/payments/subscribe/benefit") {
                val benefit = seed.benefits[param("plan") ?: seed.subscribe.defaultPlan] ?: fail(404, "No such plan")
                val orders = subscriptions[user.id].orEmpty()
                benefit.copy(continuousCount = orders.size, state = if (user.premium) SubscribeState.ACTIVE else SubscribeState.NONE,
                    expiredAt = expiries[user.id])
            }
            act("POST", "/api/v1/payments/subscribe/external") {
                val orderId = body(SubscribeExternalRequest::class.java).orderId
                if (!paidOrders.remove(orderId)) fail(400, "Payment not confirmed")
                subscriptions.getOrPut(user.id) { CopyOnWriteArrayList() } += orderId
                user.premium = true
                val from = maxOf(expiries[user.id]?.time ?: 0, System.currentTimeMillis())
                expiries[user.id] = Date(from + TimeUnit.DAYS.toMillis(30))
                push(user.id, "PREMIUM", "premium" to true)
            }
            act("POST", "/api/v1/payments/subscribe/alternative/billing") { fail(400, "Payment not confirmed") }
            act("POST", "/api/v1/payments/billingkeys") {
                val number = body(BillingKeyRequest::class.java).cardNumber
                if (number.length !in 15..16 || !number.all(Char::isDigit)) fail(400, "Invalid card number")
                addCard(user, number)
            }
            api("GET", "/api/v1/payments/billingkeys") { BillingKeyResponse() }
            api("GET", "/api/v1/payments/billings/cards") { cardsOf(user) }
            act("DELETE", "/api/v1/payments/billings/(\\d+)") {
                if (!cardsOf(user).removeIf { it.id == id() }) fail(404, "No such card")
            }
            act("POST", "/api/v1/payments/billings/(\\d+)/default") { setDefault(user, id()) }
        }
    }

    fun cardsOf(user: User) = cards.getOrPut(user.id) { CopyOnWriteArrayList() }

    /** Registers a card (its number shown masked); the user's first card is the default. */
    fun addCard(user: User, number: String) = BillingCardResponse(s.nextId(), if (number.startsWith("4")) "Visa" else "Card",
        null, "CREDIT", "PERSONAL", number.take(4) + "*".repeat(number.length - 8) + number.takeLast(4), "", cardsOf(user).isEmpty())
        .also { cardsOf(user) += it }

    private fun setDefault(user: User, id: Long) {
        val list = cardsOf(user)
        if (list.none { it.id == id }) fail(404, "No such card")
        list.replaceAll { it.copy(defaultCard = it.id == id) }
    }

    /** Grants the product's points (plus [extraPercent]) for a paid order. */
    private fun charge(user: User, productId: String?, orderId: String?, extraPercent: Int) {
        val product = s.seed.products.firstOrNull { it.skuName == productId } ?: fail(404, "No such product")
        if (orderId == null || !paidOrders.remove(orderId)) fail(400, "Payment not confirmed")
        user.points += product.point * (100 + extraPercent) / 100
        s.push(user.id, "POINT_CHANGE", "point" to user.points)
    }
}
