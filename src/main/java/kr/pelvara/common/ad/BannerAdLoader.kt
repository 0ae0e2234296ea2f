package kr.pelvara.common.ad

import android.content.Context
import android.view.ViewGroup
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.AdSize
import com.google.android.gms.ads.AdView

/** Puts a banner of the given size into adLayout and loads it. */
class BannerAdLoader(context: Context, adLayout: ViewGroup, adSize: AdSize) {
    init {
        val adView = AdView(context)
        adView.setAdSize(adSize)
        adLayout.addView(adView)
        adView.loadAd(AdRequest.Builder().build())
    }
}
