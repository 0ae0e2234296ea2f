/*
 * Opens the payment screen for a signed-in user and waits for its three product rows. It then
 * checks that buying the first product starts the Toss payment screen with that product's id and
 * an order id.
 */
package pay

import kr.pelvara.common.payment.PaymentActivity
import kr.pelvara.common.toss.TossPaymentActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import test.support.PayServer

@RunWith(RobolectricTestRunner::class)
class PaymentTest {
    @Test
    fun listsProductsAndBuyingOneOpensTheTossPayment() {
        PayServer.signIn()
        val activity = Robolectric.buildActivity(PaymentActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        PayServer.waitFor { list.childCount == 3 }

        list.getChildAt(0).findViewById<android.view.View>(app.resources.R.id.btnCancel).performClick()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(TossPaymentActivity::class.java.name, intent.component?.className)
        assertEquals("point_100", intent.getStringExtra("key.product.id"))
        // Only the length is checked; 36 characters is the length of a hyphenated UUID string.
        assertEquals(36, intent.getStringExtra("key.order.id")?.length)
    }
}
