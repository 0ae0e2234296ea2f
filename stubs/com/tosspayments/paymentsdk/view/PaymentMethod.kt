// Stands in for the Toss payment SDK's payment method widget (Toss can't be had here): an empty
// FrameLayout.
package com.tosspayments.paymentsdk.view

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class PaymentMethod @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs)
