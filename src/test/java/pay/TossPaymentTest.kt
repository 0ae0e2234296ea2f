/*
 * Checks that a Toss point purchase credits points only once the shop holds the order as paid. It
 * covers both ways of paying on the screen, the slide button and the pay button. open gives the
 * user a card if needed, starts the screen for point_100 with the given order id, and waits until
 * the slider is visible and the pay button enabled. Points are read from the server's user after
 * each screen finishes.
 */
package pay

import android.content.Intent
import androidx.core.view.isVisible
import com.ncorti.slidetoact.SlideToActView
import com.tosspayments.paymentsdk.TossPayments
import kr.pelvara.common.toss.TossPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import server.User
import test.support.PayServer
import java.util.UUID

@RunWith(RobolectricTestRunner::class)
class TossPaymentTest {
    /**
     * A getter, so the shop is looked up on every use instead of being captured when the test
     * object is built.
     */
    private val shop get() = PayServer.server.shop

    private fun open(user: User, orderId: String = UUID.randomUUID().toString()): TossPaymentActivity {
        // Adds a card only when the user has none, so a second open for the same user reuses it.
        if (shop.cardsOf(user).isEmpty()) shop.addCard(user, "4111111111111111")
        val intent = Intent(RuntimeEnvironment.getApplication(), TossPaymentActivity::class.java)
            .putExtra("key.product.id", "point_100").putExtra("key.order.id", orderId)
        val activity = Robolectric.buildActivity(TossPaymentActivity::class.java, intent).setup().get()
        PayServer.waitFor { activity.binding.slideButton.isVisible && activity.binding.btnPay.isEnabled }
        return activity
    }

    @Test
    fun unpaidCreditsNothing() {
        val user = PayServer.signIn(points = 5)
        val bySlide = open(user)
        var reset = false
        // An unpaid slide resets the slider and keeps the screen open, so the reset listener
        // signals that the failure was handled.
        bySlide.binding.slideButton.onSlideResetListener = object : SlideToActView.OnSlideResetListener {
            override fun onSlideReset(view: SlideToActView) { reset = true }
        }
        bySlide.binding.slideButton.completeSlider()
        PayServer.waitFor { reset }
        assertFalse(bySlide.isFinishing)

        // The pay button closes the screen even when unpaid, and the balance must still be the
        // starting 5.
        val byWidget = open(user)
        byWidget.binding.btnPay.performClick()
        PayServer.waitFor { byWidget.isFinishing }
        assertEquals(5, user.points)
    }

    @Test
    fun paidCreditsAfterTheServerConfirms() {
        val user = PayServer.signIn(points = 5)
        val bySlide = open(user, "order-by-card")
        shop.paidOrders += "order-by-card"
        bySlide.binding.slideButton.completeSlider()
        PayServer.waitFor { bySlide.isFinishing }
        // Here the slide purchase of point_100 adds 110 points, giving 115. The widget purchase
        // below adds 100, giving 215.
        assertEquals(5 + 110, user.points)

        val byWidget = open(user, "order-by-widget")
        // Lets the next Toss widget payment succeed; the order is also marked paid on the shop
        // before the click.
        TossPayments.payNext()
        shop.paidOrders += "order-by-widget"
        byWidget.binding.btnPay.performClick()
        PayServer.waitFor { byWidget.isFinishing }
        assertEquals(5 + 110 + 100, user.points)
    }
}
