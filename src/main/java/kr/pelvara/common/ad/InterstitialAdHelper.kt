/*
 * Loads one interstitial at construction and keeps it in ad until show uses it up; closing a shown
 * ad starts the next load, so at most one ad is held at a time. A failed load leaves ad null, and
 * show then calls onClosed straight away.
 */
package kr.pelvara.common.ad

import android.app.Activity
import app.common.PrefStore
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.interstitial.InterstitialAd
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback

/**
 * Keeps one interstitial of the stored unit ("ad.interstitial") loaded and shows it every
 * [setShowInterval]-th time.
 */
class InterstitialAdHelper(private val activity: Activity) {
    private var interval = 0
    private var ad: InterstitialAd? = null

    init {
        load()
    }

    private fun load() {
        InterstitialAd.load(activity, PrefStore.getString("ad.interstitial", ""), AdRequest.Builder().build(),
            object : InterstitialAdLoadCallback() {
                override fun onAdLoaded(ad: InterstitialAd) {
                    this@InterstitialAdHelper.ad = ad
                }

                override fun onAdFailedToLoad(error: LoadAdError) {
                    ad = null
                }
            })
    }

    /** 0 or less shows none. */
    fun setShowInterval(interval: Int) {
        this.interval = interval
    }

    /**
     * With an interval of 3, counts 3, 6 and 9 return true; a count of 0 also returns true
     * whenever the interval is positive.
     */
    fun shouldShow(count: Int): Boolean = interval > 0 && count % interval == 0

    /** Shows the loaded ad and runs [onClosed] when it closes; with no ad loaded, runs it at once. */
    fun show(onClosed: () -> Unit) {
        val loaded = ad ?: return onClosed()
        // Cleared before showing, so a second call made while this ad is on screen falls through
        // to onClosed instead of showing it again.
        ad = null
        loaded.fullScreenContentCallback = object : FullScreenContentCallback() {
            override fun onAdDismissedFullScreenContent() {
                load()
                onClosed()
            }
        }
        loaded.show(activity)
    }
}
