/*
 * Shows the premium subscription screen, which loads its data along two paths at once. The first
 * path connects a billing client and fetches the subscription product id from the server. It then
 * asks the store for that product's price, shows the price and sets the payment button to open
 * PaymentActivity with that id. The second path loads the benefit data, fills in the description
 * and expiry text, and picks where the manage and cancel buttons lead. The billing client is
 * created in onCreate and closed in onDestroy.
 */
package kr.pelvara.common.setting.premium

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.SkuDetailsParams
import app.binding.ActivityPremiumBinding
import app.common.ServiceProvider
import app.common.launchOnState
import app.common.launchRepeatOnActivity
import app.common.showToastResource
import retrofit2.Response
import app.api.data
import kr.pelvara.common.payment.PaymentActivity
import base.R
import java.text.SimpleDateFormat
import app.resources.BaseActivity

class PremiumSubscriptionActivity : BaseActivity<ActivityPremiumBinding>(ActivityPremiumBinding::inflate) {
    /**
     * Assigned first thing in onCreate, before any use, so onDestroy can always end the
     * connection.
     */
    private lateinit var billingClient: BillingClient

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.premium_subscription_title)

        // Purchase updates from the store are sent to ignorePurchaseUpdate.
        billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, purchases -> ignorePurchaseUpdate(billingResult, purchases) }
            .build()
        // Only an OK setup result goes on to load the price. Any other code shows a network toast
        // and closes the screen.
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) {
                    this@PremiumSubscriptionActivity.launchOnState {
                        // If data is null, nothing below runs, so the loading view stays visible
                        // and the payment button gets no listener.
                        val getSubscribeResponse = ServiceProvider.getService().getSubscribe()
                        val data = getSubscribeResponse.data
                        if (data != null) {
                            val params = SkuDetailsParams.newBuilder()
                                .setType("subs")
                                .setSkusList(listOf(data.productId))
                                .build()
                            billingClient.querySkuDetailsAsync(params) { _, products ->
                                products ?: return@querySkuDetailsAsync
                                // A null or empty product list returns here and leaves the screen
                                // still loading. Only one id was requested, so only the first
                                // entry is used.
                                val product = products.firstOrNull() ?: return@querySkuDetailsAsync
                                // Views are changed inside runOnUiThread so they run on the main
                                // thread, whatever thread delivered the callback.
                                runOnUiThread {
                                    binding.loadingView.visibility = View.GONE
                                    binding.priceText.visibility = View.VISIBLE
                                    // For example, a price of "$4.99" becomes "$4.99/" followed by
                                    // the per_month string.
                                    binding.priceText.text = product.price + "/" + getString(R.string.per_month)
                                    binding.startPaymentButton.setOnClickListener {
                                        startActivity(Intent(this@PremiumSubscriptionActivity, PaymentActivity::class.java)
                                            .putExtra(PaymentActivity.KEY_SUBSCRIBE, data.productId))
                                    }
                                }
                            }
                        }
                    }
                } else {
                    this@PremiumSubscriptionActivity.showToastResource(R.string.network_exception)
                    finish()
                }
            }

            override fun onBillingServiceDisconnected() {
                // Reconnects with this same listener. A successful reconnect runs setup again,
                // which fetches the product and resets the button.
                billingClient.startConnection(this)
            }
        })

        // Every early return below leaves before onLoaded is called.
        launchRepeatOnActivity { onLoaded ->
            val api = ServiceProvider.getService()
            val benefitResponse: Response<SubscribeBenefitDto> = api.getSubscribeBenefit()
            val benefit = benefitResponse.data
            if (benefit == null) {
                return@launchRepeatOnActivity
            }
            binding.benefitDescription.text = benefit.benefitDescription
            // Formats with the device's default locale and time zone.
            val sdf = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            // ACTIVE shows the next payment time and CANCEL shows when access ends, each only with
            // an expiry date. Other states hide the text.
            when (benefit.state) {
                SubscribeState.ACTIVE -> {
                    binding.expiredText.visibility = if (benefit.expiredAt != null) View.VISIBLE else View.GONE
                    // The text is set even when expiredAt is null, but in that case it stays
                    // hidden.
                    binding.expiredText.text =
                        getString(R.string.premium_next_payment, benefit.expiredAt?.let(sdf::format))
                }

                SubscribeState.CANCEL -> {
                    binding.expiredText.visibility = if (benefit.expiredAt != null) View.VISIBLE else View.GONE
                    binding.expiredText.text =
                        getString(R.string.premium_cancel, benefit.expiredAt?.let(sdf::format))
                }

                else -> {
                    // Only visibility changes here, so any earlier text is left in place.
                    binding.expiredText.visibility = View.GONE
                }
            }

            val getSubscribeSimpleResponse = ServiceProvider.getService().getSubscribeByTossBilling()
            // Null data returns before the manage, cancel and billing-card visibility are set up.
            val subscribeSimpleResponse = getSubscribeSimpleResponse.data ?: return@launchRepeatOnActivity

            // One handler is shared by the manage and cancel buttons, so both open the same page.
            val onManageClick = { _: View ->
                val intent = if (subscribeSimpleResponse.subscribedByTossBilling) {
                    Intent(Intent.ACTION_VIEW, Uri.parse(subscribeSimpleResponse.manageUrl))
                } else {
                    Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/account/subscriptions"))
                }
                startActivity(intent)
            }
            binding.manageButton.setOnClickListener { onManageClick(it) }
            binding.cancelButton.setOnClickListener { onManageClick(it) }
            binding.billingCardButton.visibility = if (subscribeSimpleResponse.subscribedByTossBilling) View.VISIBLE else View.GONE
            // 로딩 완료를 알린다
            onLoaded()
        }
        // Set outside the coroutine, so the listener is attached right away, while visibility is
        // decided only after loading.
        binding.billingCardButton.setOnClickListener(this::openBillingCard)
    }

    override fun onDestroy() {
        super.onDestroy()
        billingClient.endConnection()
    }

    private fun openBillingCard(view: View) {
        startActivity(Intent(this, BillingCardActivity::class.java))
    }

    private fun ignorePurchaseUpdate(billingResult: BillingResult, purchases: MutableList<Purchase>?) {
        //인앱 결제시 callback
    }
}
