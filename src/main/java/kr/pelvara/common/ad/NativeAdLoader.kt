package kr.pelvara.common.ad

import android.app.Activity
import com.google.android.ads.nativetemplates.TemplateView

/** Fills templateView with a native ad on load(). Loads nothing yet (ads can't be had here). */
class NativeAdLoader(private val activity: Activity, private val templateView: TemplateView) {
    fun load() {
    }
}
