package app.common

import android.content.Context
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.QueryPurchasesParams
import com.android.billingclient.api.queryPurchasesAsync
import kr.pelvara.common.payment.SubscribeExternalRequest
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

suspend fun syncSubscriptions(context: Context) {
    // Non-generic devices return before any billing client is built.
    if(!ContextUtils.isDefaultStore(context)) return
    val billingClient = BillingClient.newBuilder(context)
        .setListener { _, _ -> }
        .enablePendingPurchases().build()


val handler = object : BillingClientStateListener {
    // Set on the first setup callback, whether it succeeded or not. After that, a disconnect no
    // longer reconnects.
    private var setupFinished = false

    override fun onBillingSetupFinished(billingResult: BillingResult) {
        setupFinished = true
        if (billingResult.responseCode != BillingClient.BillingResponseCode.OK) {
            billingClient.endConnection()
            return
        }

        // The query and server calls run on IO in a new scope that is not tied to any lifecycle.
        CoroutineScope(Dispatchers.IO).launch {
            // 전단말 구독상태를 확인하여 server에 동기화 요청하는 부분.
            val params = QueryPurchasesParams.newBuilder().setProductType("subs").build()
            val result = billingClient.queryPurchasesAsync(params)
            val purchases = result.purchasesList
            val validPurchases = purchases.filter {
                !(it.accountIdentifiers?.obfuscatedAccountId?.isNotBlank() == true && it.accountIdentifiers?.obfuscatedProfileId?.isNotBlank() == true)
            }

            // 이미 등록된 구독 주문ID들 조회 후, 새로 등록할 구독 주문ID들 추출 및 등록
            validPurchases.filterNot { purchase ->
                purchase.orderId in PrefStore.getStringSet("registered.subscribe.order.ids", emptySet())
            }.forEach {
                // Each order not yet registered is sent to the server and registered only once the
                // server has taken it; a failed call leaves it for the next sync.
                val synced = try {
                    ServiceProvider.getService().subscribeExternal(SubscribeExternalRequest(
                        it.orderId ?: "", it.purchaseToken
                    )).isSuccessful
                } catch (e: Exception) {
                    false
                }
                if (synced) PrefStore.addToStringSet("registered.subscribe.order.ids", it.orderId ?: "")
            }
            billingClient.endConnection()
        }
    }

    override fun onBillingServiceDisconnected() {
        if (!setupFinished) {
            billingClient?.startConnection(this)
        }
    }
}

    // billing client 에 handler 붙임..
    billingClient.startConnection(handler)
}
