package pay

import androidx.core.view.isVisible
import com.android.billingclient.api.BillingClient
import kr.pelvara.common.payment.PaymentActivity
import kr.pelvara.common.setting.premium.PremiumSubscriptionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import test.support.PayServer

@RunWith(RobolectricTestRunner::class)
class PremiumSubscriptionTest {
    @Test
    fun showsPriceAndBenefitThenPayAndManageOpenTheirScreens() {
        PayServer.signIn()
        BillingClient.skuPrices["premium"] = "₩9,900"
        val activity = Robolectric.buildActivity(PremiumSubscriptionActivity::class.java).setup().get()
        val binding = activity.binding
        PayServer.waitFor { binding.priceText.isVisible && binding.manageButton.hasOnClickListeners() }
        assertEquals("₩9,900/month", binding.priceText.text.toString())
        assertEquals("300 points every month, no ads", binding.benefitDescription.text.toString())

        binding.startPaymentButton.performClick()
        assertEquals(PaymentActivity::class.java.name, shadowOf(activity).nextStartedActivity.component?.className)
        binding.manageButton.performClick()
        assertEquals("http://play.google.com/store/account/subscriptions", shadowOf(activity).nextStartedActivity.dataString)
    }
}
