// Stands in for Google Mobile Ads' native AdLoader (ads can't be had here): it loads nothing.
package com.google.android.gms.ads

import android.content.Context
import com.google.android.gms.ads.nativead.NativeAd

class AdLoader private constructor() {
    fun loadAd(request: AdRequest) {}

    class Builder(context: Context, adUnitId: String) {
        /**
         * The listener is dropped, so no native ad is ever delivered.
         */
        fun forNativeAd(listener: NativeAd.OnNativeAdLoadedListener) = this

        fun build() = AdLoader()
    }
}
