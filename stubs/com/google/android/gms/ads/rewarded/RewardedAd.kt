// Stands in for Google Mobile Ads' RewardedAd (ads can't be had here): loading always reports
// that no ad is available.
package com.google.android.gms.ads.rewarded

import android.app.Activity
import android.content.Context
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.OnPaidEventListener

abstract class RewardedAd {
    abstract fun setOnPaidEventListener(listener: OnPaidEventListener?)

    abstract fun setServerSideVerificationOptions(options: ServerSideVerificationOptions)

    abstract fun show(activity: Activity, listener: OnUserEarnedRewardListener)

    companion object {
        @JvmStatic
        fun load(context: Context, adUnitId: String, request: AdRequest, callback: RewardedAdLoadCallback) {
            // Fails before load returns; the SDK calls back later, on the main thread.
            callback.onAdFailedToLoad(LoadAdError(AdRequest.ERROR_CODE_NO_FILL, "No ad to show.", "com.google.android.gms.ads"))
        }
    }
}

abstract class RewardedAdLoadCallback {
    open fun onAdLoaded(ad: RewardedAd) {}

    open fun onAdFailedToLoad(error: LoadAdError) {}
}

class ServerSideVerificationOptions private constructor() {
    class Builder {
        /**
         * The user id is dropped, so no server-side verification data goes with the ad.
         */
        fun setUserId(userId: String) = this

        fun build() = ServerSideVerificationOptions()
    }
}

class RewardItem

fun interface OnUserEarnedRewardListener {
    fun onUserEarnedReward(reward: RewardItem)
}
