// Stands in for the Google Mobile Ads native template view (ads can't be had here): an empty
// FrameLayout.
package com.google.android.ads.nativetemplates

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import com.google.android.gms.ads.nativead.NativeAd

class TemplateView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Both are ignored here; the real template fills its views from the ad and applies the styles.
     */
    fun setNativeAd(ad: NativeAd) {}
    fun setStyles(styles: NativeTemplateStyle) {}
}
