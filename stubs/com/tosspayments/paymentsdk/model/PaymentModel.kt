// Stands in for the Toss payments SDK's model types and listeners (Toss can't be had here): only the
// members the app calls.
package com.tosspayments.paymentsdk.model

class PaymentConfig private constructor() {
    class Builder {
        fun build() = PaymentConfig()
    }
}

class PaymentFailure(val code: String, val message: String)

class PaymentSuccess(val paymentKey: String, val orderId: String, val amount: Int)

class AgreementStatus(val agreed: Boolean)

enum class PaymentErrorType(val message: String) {
    PAY_PROCESS_CANCELED("The payment was cancelled."),
}

interface PaymentCallback {
    fun onFailure(failure: PaymentFailure)
    fun onReady()
}

interface AgreementStatusListener {
    fun onAgreementStatusChanged(agreementStatus: AgreementStatus)
}

interface PaymentWidgetListener {
    fun onFailure(paymentFailure: PaymentFailure)
    fun onSuccess(paymentSuccess: PaymentSuccess)
}
