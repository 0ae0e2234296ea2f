// Stands in for Google Mobile Ads' InterstitialAd (ads can't be had here): loading always reports
// that no ad is available.
package com.google.android.gms.ads.interstitial

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError

abstract class InterstitialAd {
    var fullScreenContentCallback: FullScreenContentCallback? = null

    abstract fun show(activity: Activity)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: InterstitialAdLoadCallback) {
            // Fails before load returns, with ERROR_CODE_NO_FILL's value; the SDK answers later,
            // on the main thread.
            callback.onAdFailedToLoad(LoadAdError(3, "No ad to show.", "com.google.android.gms.ads"))
        }
    }
}

abstract class InterstitialAdLoadCallback {
    open fun onAdLoaded(ad: InterstitialAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}
