// Stands in for Google Play Billing (com.android.billingclient:billing 4.x), which can't be had here:
// only the members the app calls. It connects at once and answers unpaid: it knows only the product
// prices in [BillingClient.skuPrices] and holds only the purchases in [BillingClient.purchases], both
// empty unless a test fills them.
package com.android.billingclient.api

import android.content.Context
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.ConcurrentHashMap

class BillingResult(val responseCode: Int)

fun interface PurchasesUpdatedListener {
    fun onPurchasesUpdated(billingResult: BillingResult, purchases: MutableList<Purchase>?)
}

interface BillingClientStateListener {
    fun onBillingSetupFinished(billingResult: BillingResult)
    fun onBillingServiceDisconnected()
}

fun interface SkuDetailsResponseListener {
    fun onSkuDetailsResponse(billingResult: BillingResult, skuDetailsList: MutableList<SkuDetails>?)
}

class SkuDetails(val sku: String, val price: String)

class AccountIdentifiers(val obfuscatedAccountId: String?, val obfuscatedProfileId: String?)

class Purchase(val orderId: String?, val purchaseToken: String, val accountIdentifiers: AccountIdentifiers?)

class PurchasesResult(val billingResult: BillingResult, val purchasesList: List<Purchase>)

class SkuDetailsParams(val type: String, val skus: List<String>) {
    class Builder {
        private var type = ""
        private var skus = emptyList<String>()
        fun setType(type: String) = apply { this.type = type }
        fun setSkusList(skus: List<String>) = apply { this.skus = skus }
        fun build() = SkuDetailsParams(type, skus)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class QueryPurchasesParams(val productType: String) {
    class Builder {
        private var productType = ""
        fun setProductType(productType: String) = apply { this.productType = productType }
        fun build() = QueryPurchasesParams(productType)
    }

    companion object {
        @JvmStatic fun newBuilder() = Builder()
    }
}

class BillingClient private constructor() {
    object BillingResponseCode {
        const val OK = 0
    }

    class Builder(private val context: Context) {
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = this
        fun build() = BillingClient()
    }

    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        val found = params.skus.mapNotNull { sku -> skuPrices[sku]?.let { SkuDetails(sku, it) } }
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), found.toMutableList())
    }

    companion object {
        /** The store's price per product id; a test fills it (empty: no product is found). */
        @JvmStatic val skuPrices = ConcurrentHashMap<String, String>()

        /** Purchases the store reports as paid; only a test adds to it. */
        @JvmStatic val purchases = CopyOnWriteArrayList<Purchase>()

        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }
}

suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), BillingClient.purchases.toList())
