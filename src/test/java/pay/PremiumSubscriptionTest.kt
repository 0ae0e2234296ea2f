/*
 * Covers the premium subscription screen and the Play purchase path behind it. The Play side is a
 * BillingClient whose purchases, next purchase and prices are set from the test, and the PayServer
 * shop decides which order ids count as paid. openPremium sets the Play price and waits until the
 * price is visible and the manage button has a listener; subscribe then goes on to the payment
 * screen and presses Buy on its only row. Purchases and the next purchase are shared state on
 * BillingClient, so the @After step clears them. syncSubscriptions is also called directly to
 * check retries.
 */
package pay

import android.view.View
import android.widget.TextView
import androidx.core.view.isVisible
import app.common.syncSubscriptions
import app.resources.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import kotlinx.coroutines.runBlocking
import kr.pelvara.common.payment.PaymentActivity
import kr.pelvara.common.setting.premium.PremiumSubscriptionActivity
import okhttp3.mockwebserver.MockResponse
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import test.support.PayServer
import test.support.uncaughtWhileServerAnswers

@RunWith(RobolectricTestRunner::class)
class PremiumSubscriptionTest {
    @After
    fun close() {
        // Without clearing, a purchase left by one test would still be there for the next.
        BillingClient.purchases.clear()
        BillingClient.nextPurchase = null
    }

    /** The premium screen, once Play's price and the server's benefit are shown. */
    private fun openPremium(): PremiumSubscriptionActivity {
        // The price is keyed by product id; both the premium screen and the payment row show it
        // with /month added.
        BillingClient.skuPrices["premium"] = "₩9,900"
        val activity = Robolectric.buildActivity(PremiumSubscriptionActivity::class.java).setup().get()
        PayServer.waitFor { activity.binding.priceText.isVisible && activity.binding.manageButton.hasOnClickListeners() }
        return activity
    }

    /** Subscribe on the premium screen, then Buy on the payment screen it opens (Play's purchase flow). */
    private fun subscribe() {
        val premium = openPremium()
        premium.binding.startPaymentButton.performClick()
        // The start button only records the PaymentActivity intent, so the payment screen is built
        // here from it.
        val payment = Robolectric.buildActivity(PaymentActivity::class.java, shadowOf(premium).nextStartedActivity).setup().get()
        val list = payment.binding.recyclerView
        // Reached from the premium screen, the list holds a single row labelled with the product
        // id and the Play price.
        PayServer.waitFor { list.childCount == 1 }
        assertEquals("premium: ₩9,900/month", list.getChildAt(0).findViewById<TextView>(R.id.labelText).text.toString())
        list.getChildAt(0).findViewById<View>(R.id.btnCancel).performClick()
    }

    @Test
    fun showsPriceAndBenefitThenPayAndManageOpenTheirScreens() {
        PayServer.signIn()
        val activity = openPremium()
        val binding = activity.binding
        assertEquals("₩9,900/month", binding.priceText.text.toString())
        assertEquals("300 points every month, no ads", binding.benefitDescription.text.toString())

        binding.startPaymentButton.performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        binding.manageButton.performClick()
        // Manage opens Play's subscription page as a URL intent, not a screen of the app.
        assertEquals("http://play.google.com/store/account/subscriptions", shadowOf(activity).nextStartedActivity.dataString)
    }

    @Test
    fun subscribingIsUnpaidByDefault() {
        val user = PayServer.signIn()
        // No next purchase is set, so the flow ends without a purchase. Nothing is stored, the
        // user stays non-premium and no payment date shows.
        subscribe()

        assertTrue(BillingClient.purchases.isEmpty())
        assertFalse(user.premium)
        assertFalse(openPremium().binding.expiredText.isVisible)
    }

    @Test
    fun premiumWithoutAnExpiryDateShowsNoDate() {
        // Premium is set directly, with no expiry stored in the shop, and the date line must stay
        // hidden.
        PayServer.signIn().premium = true
        assertFalse(openPremium().binding.expiredText.isVisible)
    }

    @Test
    fun paidSubscriptionMakesThePremiumAndItsNextPayment() {
        val user = PayServer.signIn()
        // Queues the purchase Play returns from the next flow, and marks its order id paid so the
        // shop accepts it.
        BillingClient.nextPurchase = Purchase("GPA.premium", "play-token", null)
        PayServer.server.shop.paidOrders += "GPA.premium"
        subscribe()

        PayServer.waitFor { user.premium }
        // The expected text uses the expiry the shop stored for this user, so the check does not
        // depend on the clock.
        val next = java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(PayServer.server.shop.expiries[user.id])
        assertEquals("Next payment on $next.", openPremium().binding.expiredText.text.toString())
    }

    @Test
    fun subscriptionTheServerRefusedIsSentAgainOnTheNextSync() {
        val user = PayServer.signIn()
        // The purchase already exists on the Play side before any flow runs, and its order is not
        // yet marked paid.
        BillingClient.purchases += Purchase("GPA.later", "play-token", null)
        // The first sync runs while the subscribe endpoint answers 503, and must end with nothing
        // uncaught.
        assertEquals(null, uncaughtWhileServerAnswers("POST", "/api/v1/payments/subscribe/external", MockResponse().setResponseCode(503)) {
            runBlocking { syncSubscriptions(RuntimeEnvironment.getApplication()) }
        })

        // Only after the order counts as paid does a second sync make the user premium. This
        // passes only if the refused purchase was kept and sent again.
        PayServer.server.shop.paidOrders += "GPA.later"
        runBlocking { syncSubscriptions(RuntimeEnvironment.getApplication()) }
        PayServer.waitFor { user.premium }
    }
}
