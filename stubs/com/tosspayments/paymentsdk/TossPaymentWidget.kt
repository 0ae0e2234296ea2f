// Stands in for the Toss payments SDK's payment widget and for Toss's payment servers, which the
// app's server asks (Toss can't be had here). It answers unpaid: a payment request fails and a
// charge of a billing key is refused, unless a test calls [TossPayments.payNext] first.
package com.tosspayments.paymentsdk

import android.app.Activity
import com.tosspayments.paymentsdk.model.AgreementStatus
import com.tosspayments.paymentsdk.model.AgreementStatusListener
import com.tosspayments.paymentsdk.model.PaymentCallback
import com.tosspayments.paymentsdk.model.PaymentConfig
import com.tosspayments.paymentsdk.model.PaymentErrorType
import com.tosspayments.paymentsdk.model.PaymentFailure
import com.tosspayments.paymentsdk.model.PaymentSuccess
import com.tosspayments.paymentsdk.model.PaymentWidgetListener
import com.tosspayments.paymentsdk.view.Agreement
import com.tosspayments.paymentsdk.view.PaymentMethod
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.atomic.AtomicBoolean

class TossPaymentWidget(activity: Activity, clientKey: String, customerKey: String, config: PaymentConfig) {
    private var amount = 0

    fun renderPaymentMethod(paymentMethod: PaymentMethod, selectedPaymentMethod: PaymentMethod.Rendering.Amount, callback: PaymentCallback) {
        amount = selectedPaymentMethod.value
        callback.onReady()
    }

    fun renderAgreement(agreement: Agreement, callback: PaymentCallback) = callback.onReady()

    /** The stand-in has no terms to read: they count as agreed. */
    fun setAgreementStatusListener(listener: AgreementStatusListener) =
        listener.onAgreementStatusChanged(AgreementStatus(true))

    fun requestPayment(paymentMethod: PaymentMethod.PaymentInfo, paymentWidgetListener: PaymentWidgetListener) {
        val paymentKey = TossPayments.pay(paymentMethod.orderId, amount)
            ?: return paymentWidgetListener.onFailure(PaymentFailure(PaymentErrorType.PAY_PROCESS_CANCELED.name, "Not paid"))
        paymentWidgetListener.onSuccess(PaymentSuccess(paymentKey, paymentMethod.orderId, amount))
    }
}

/** Toss's side: payments made through the widget, waiting for the merchant's confirmation. */
object TossPayments {
    private val payNext = AtomicBoolean()
    private val unconfirmed = ConcurrentHashMap<String, Pair<String, Int>>()

    /** Test hook: the next payment (a widget request or a billing-key charge) is paid. */
    @JvmStatic fun payNext() = payNext.set(true)

    /** A widget payment: its payment key, or null when it was not paid. */
    fun pay(orderId: String, amount: Int): String? {
        if (!payNext.getAndSet(false)) return null
        return UUID.randomUUID().toString().also { unconfirmed[it] = orderId to amount }
    }

    /** The merchant's confirmation: true once for a paid key of that order and amount. */
    fun confirm(paymentKey: String, orderId: String, amount: Int) = unconfirmed.remove(paymentKey, orderId to amount)

    /** Charges a registered card by its billing key: true when paid. */
    fun chargeBilling(billingKey: String, orderId: String, amount: Int) = payNext.getAndSet(false)
}
