// Stands in for the Toss payments SDK's payment widget (Toss can't be had here). It answers unpaid: a
// payment request fails unless a test calls [TossPayments.payNext] first. Whether the server then
// takes the payment as confirmed is the server replacement's part (Shop.paidOrders).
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
import java.util.concurrent.atomic.AtomicBoolean

class TossPaymentWidget(activity: Activity, clientKey: String, customerKey: String, config: PaymentConfig) {
    private var amount = 0

    fun renderPaymentMethod(paymentMethod: PaymentMethod, selectedPaymentMethod: PaymentMethod.Rendering.Amount, callback: PaymentCallback) {
        amount = selectedPaymentMethod.value
        // Calls onReady synchronously and draws nothing; only the amount is kept, for
        // requestPayment.
        callback.onReady()
    }

    fun renderAgreement(agreement: Agreement, callback: PaymentCallback) = callback.onReady()

    /** The stand-in has no terms to read: they count as agreed. */
    fun setAgreementStatusListener(listener: AgreementStatusListener) =
        listener.onAgreementStatusChanged(AgreementStatus(true))

    fun requestPayment(paymentMethod: PaymentMethod.PaymentInfo, paymentWidgetListener: PaymentWidgetListener) {
        val paymentKey = TossPayments.pay()
            ?: return paymentWidgetListener.onFailure(PaymentFailure(PaymentErrorType.PAY_PROCESS_CANCELED.name, "Not paid"))
        // Answers before returning, with a random UUID as the key and the last rendered amount (0
        // if nothing was rendered); orderName is unused.
        paymentWidgetListener.onSuccess(PaymentSuccess(paymentKey, paymentMethod.orderId, amount))
    }
}

/** Toss's side of widget payments. */
object TossPayments {
    private val payNext = AtomicBoolean()

    /** Test hook: the next widget payment is paid. */
    @JvmStatic fun payNext() = payNext.set(true)

    /** A widget payment: its payment key, or null when it was not paid. */
    fun pay(): String? = if (payNext.getAndSet(false)) UUID.randomUUID().toString() else null
}
