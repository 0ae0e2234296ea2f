// Stands in for the Toss payment SDK's payment method widget (Toss can't be had here): an empty
// FrameLayout, with the SDK's amount and order info types.
package com.tosspayments.paymentsdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PaymentMethod @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    class Rendering {
        class Amount(val value: Int)
    }

    class PaymentInfo(val orderId: String, val orderName: String)
}
