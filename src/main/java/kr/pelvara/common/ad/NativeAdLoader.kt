package kr.pelvara.common.ad

import android.content.Context
import app.common.PrefStore
import com.google.android.ads.nativetemplates.TemplateView
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.nativead.NativeAd

/**
 * Loads a native ad of the stored unit ("ad.native") to show among the chat messages, or in
 * [templateView] when one is given.
 */
class NativeAdLoader(private val context: Context, private val templateView: TemplateView? = null) {
    private var loadedAd: NativeAd? = null

    /** [isLoadEnabled] is the server's message interval for native ads; 0 or less loads none. */
    fun load(isLoadEnabled: Int = 1) {
        if (isLoadEnabled <= 0) return
        AdLoader.Builder(context, PrefStore.getString("ad.native", ""))
            .forNativeAd { loadedAd = it; templateView?.setNativeAd(it) }
            .build()
            .loadAd(AdRequest.Builder().build())
    }
}
