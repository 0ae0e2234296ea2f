// Stands in for Google Mobile Ads' NativeAd (ads can't be had here); none is ever loaded.
package com.google.android.gms.ads.nativead

abstract class NativeAd {
    fun interface OnNativeAdLoadedListener {
        fun onNativeAdLoaded(ad: NativeAd)
    }
}
