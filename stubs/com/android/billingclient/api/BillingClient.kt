// Stands in for Google Play Billing (com.android.billingclient:billing 4.x), which can't be had here:
// only the members the app calls. It connects at once and answers unpaid: it knows only the product
// prices in [BillingClient.skuPrices] and holds only the purchases in [BillingClient.purchases], both
// empty unless a test fills them; its purchase flow is cancelled by the user unless a test has set
// [BillingClient.nextPurchase].
package com.android.billingclient.api

import android.app.Activity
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

class BillingFlowParams(val skuDetails: SkuDetails?) {
    class Builder {
        private var skuDetails: SkuDetails? = null
        fun setSkuDetails(skuDetails: SkuDetails) = apply { this.skuDetails = skuDetails }
        fun build() = BillingFlowParams(skuDetails)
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

class BillingClient private constructor(private val listener: PurchasesUpdatedListener?) {
    object BillingResponseCode {
        const val OK = 0
        const val USER_CANCELED = 1
    }

    class Builder(private val context: Context) {
        private var listener: PurchasesUpdatedListener? = null
        fun enablePendingPurchases() = this
        fun setListener(listener: PurchasesUpdatedListener) = apply { this.listener = listener }
        fun build() = BillingClient(listener)
    }

    /**
     * Runs on the caller's thread before startConnection returns; Play Billing reports setup
     * later, asynchronously.
     */
    fun startConnection(listener: BillingClientStateListener) =
        listener.onBillingSetupFinished(BillingResult(BillingResponseCode.OK))

    fun endConnection() {}

    fun querySkuDetailsAsync(params: SkuDetailsParams, listener: SkuDetailsResponseListener) {
        // The product type is ignored and the answer comes synchronously; ids with no price are
        // dropped, so asking for [a, b] with only b priced gives one SkuDetails.
        val found = params.skus.mapNotNull { sku -> skuPrices[sku]?.let { SkuDetails(sku, it) } }
        listener.onSkuDetailsResponse(BillingResult(BillingResponseCode.OK), found.toMutableList())
    }

    /** Play's purchase screen: the user cancels it, unless a test has set [nextPurchase], which Play then holds. */
    fun launchBillingFlow(activity: Activity, params: BillingFlowParams): BillingResult {
        // The listener is called synchronously, before this returns; Play Billing calls it later,
        // once the purchase screen closes.
        val purchase = nextPurchase?.also { purchases += it }
        nextPurchase = null
        if (purchase == null) listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.USER_CANCELED), null)
        else listener?.onPurchasesUpdated(BillingResult(BillingResponseCode.OK), mutableListOf(purchase))
        return BillingResult(BillingResponseCode.OK)
    }

    companion object {
        /** The store's price per product id; a test fills it (empty: no product is found). */
        @JvmStatic val skuPrices = ConcurrentHashMap<String, String>()

        /** Purchases the store reports as paid; only a test adds to it. */
        @JvmStatic val purchases = CopyOnWriteArrayList<Purchase>()

        /** The purchase that the next purchase flow completes; only a test sets it (null: the user cancels). */
        @JvmStatic var nextPurchase: Purchase? = null

        @JvmStatic fun newBuilder(context: Context) = Builder(context)
    }
}

/**
 * Ignores productType: every held purchase is returned whatever type is asked for.
 */
suspend fun BillingClient.queryPurchasesAsync(params: QueryPurchasesParams): PurchasesResult =
    PurchasesResult(BillingResult(BillingClient.BillingResponseCode.OK), BillingClient.purchases.toList())
