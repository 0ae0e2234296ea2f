/*
 * The constructor does all the work: it builds an AdView with the given size and the unit id from
 * PrefStore, adds it to the container and requests an ad. The instance keeps no reference to the
 * view afterwards.
 */
package kr.pelvara.common.ad

import android.content.Context
import android.view.ViewGroup
import app.common.ContextUtils
import app.common.PrefStore
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/**
 * Puts a banner of the stored unit ("ad.banner") into [view] and loads it. The size defaults to
 * an anchored banner as wide as the screen.
 */
class BannerAdLoader(context: Context, view: ViewGroup, adSize: AdSize = ContextUtils.getAdaptiveBannerSize(context)) {
    init {
        val adView = AdView(context)
        adView.adSize = adSize
        adView.adUnitId = PrefStore.getString("ad.banner", "")
        view.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
