/*
 * Fills one list with label-and-action rows from one of two sources: with the subscribe extra, a
 * single row from the billing library's SKU query, and without it, one row per server product.
 * ProductAdapter sees only the pairs. A row's button either opens the external payment screen for
 * a new order or starts the billing flow, and purchase results come back only through the billing
 * client's listener.
 */
package kr.pelvara.common.payment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.data
import app.binding.LabelButtonBinding
import app.binding.RecyclerOnlyBinding
import app.common.PointFormatter
import app.common.ServiceProvider
import app.common.launchOnStateForActivity
import app.common.syncSubscriptions
import app.resources.BaseActivity
import app.resources.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.SkuDetailsParams
import kotlinx.coroutines.launch
import kr.pelvara.common.toss.TossPaymentActivity
import java.util.UUID

/**
 * The products on sale, from the server. Buying one opens the Toss payment for it under a new
 * order id. Opened from the premium screen with [KEY_SUBSCRIBE] (the subscription's product id), it
 * offers that subscription at Play's price instead, bought through Play's purchase flow and then
 * reported to the server as the app's start reports it.
 */
class PaymentActivity : BaseActivity<RecyclerOnlyBinding>(RecyclerOnlyBinding::inflate) {
    companion object {
        /**
         * Its value is queried as the only SKU.
         */
        const val KEY_SUBSCRIBE = "key.subscribe.product.id"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.payment_title)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Returning here means the server product list is never loaded when the extra is present.
        intent.getStringExtra(KEY_SUBSCRIBE)?.let { return offerSubscription(it) }
        launchOnStateForActivity {
            // A null data leaves the list empty. Each label joins the name and the formatted won
            // price, and each action captures its own product.
            ServiceProvider.getService().getSkuNames().data?.let { products ->
                binding.recyclerView.adapter = ProductAdapter(products.map { product ->
                    getString(R.string.payment_product, product.skuName, PointFormatter.format(product.basePriceKrw)) to { buy(product) }
                })
            }
        }
    }

    private fun buy(product: SkuItemDto) {
        // Every tap makes a new random order id, so tapping one product twice opens two separate
        // orders. The literal extra keys must match what the payment screen reads.
        val intent = Intent(this, TossPaymentActivity::class.java)
            .putExtra("key.product.id", product.skuName)
            .putExtra("key.order.id", UUID.randomUUID().toString())
        startActivity(intent)
    }

    private fun offerSubscription(productId: String) {
        // The listener sees every purchase update. Only an OK result starts the subscription sync,
        // on lifecycleScope, so the sync stops if the activity is destroyed.
        val billingClient = BillingClient.newBuilder(this)
            .enablePendingPurchases()
            .setListener { billingResult, _ ->
                if (billingResult.responseCode == BillingClient.BillingResponseCode.OK) lifecycleScope.launch { syncSubscriptions(this@PaymentActivity) }
            }
            .build()
        billingClient.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                val params = SkuDetailsParams.newBuilder().setType("subs").setSkusList(listOf(productId)).build()
                // The response code is not read. A null or empty list leaves the screen empty.
                billingClient.querySkuDetailsAsync(params) { _, products ->
                    val product = products?.firstOrNull() ?: return@querySkuDetailsAsync
                    // The price is the billing library's formatted string, not the won amount the
                    // server list uses.
                    val label = getString(R.string.payment_subscription, product.sku, product.price)
                    val flow = BillingFlowParams.newBuilder().setSkuDetails(product).build()
                    // The callback may come off the main thread, and the views must be touched
                    // there.
                    runOnUiThread {
                        // The action returns launchBillingFlow's result, which is why the actions
                        // are typed () -> Any.
                        binding.recyclerView.adapter = ProductAdapter(listOf(label to { billingClient.launchBillingFlow(this@PaymentActivity, flow) }))
                    }
                }
            }

            override fun onBillingServiceDisconnected() {}
        })
    }

    /** One row per product: its label and what its button does. */
    inner class ProductAdapter(private val products: List<Pair<String, () -> Any>>) : RecyclerView.Adapter<ProductAdapter.Holder>() {
        inner class Holder(val binding: LabelButtonBinding) : RecyclerView.ViewHolder(binding.root)

        override fun getItemCount() = products.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            Holder(LabelButtonBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun onBindViewHolder(holder: Holder, position: Int) {
            val (label, buy) = products[position]
            holder.binding.labelText.text = label
            // Set on every bind, so a recycled row runs the action of its current position.
            holder.binding.actionButton.setOnClickListener { buy() }
        }
    }
}
