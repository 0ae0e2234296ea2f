// Stands in for Google Mobile Ads' banner AdView (ads can't be had here): an empty FrameLayout
// that loads nothing.
package com.google.android.gms.ads

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class AdView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    var adUnitId: String = ""
    var adSize: AdSize? = null

    /**
     * Nothing is checked here; the real AdView throws if adSize or adUnitId is unset when loading.
     */
    fun loadAd(request: AdRequest) {}
}
