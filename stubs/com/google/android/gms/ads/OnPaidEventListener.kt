// Stands in for Google Mobile Ads' OnPaidEventListener and AdValue (ads can't be had here): an
// ad's paid event with its revenue.
package com.google.android.gms.ads

class AdValue(val precisionType: Int, val currencyCode: String, val valueMicros: Long)

fun interface OnPaidEventListener {
    fun onPaidEvent(value: AdValue)
}
