// Stands in for the Google Mobile Ads native template style (ads can't be had here): it keeps the
// background it is built with.
package com.google.android.ads.nativetemplates

import android.graphics.drawable.ColorDrawable

class NativeTemplateStyle private constructor(val mainBackgroundColor: ColorDrawable?) {
    class Builder {
        private var mainBackgroundColor: ColorDrawable? = null
        /**
         * TemplateView.setStyles here ignores the style, so this color is never applied.
         */
        fun withMainBackgroundColor(color: ColorDrawable) = apply { mainBackgroundColor = color }
        fun build() = NativeTemplateStyle(mainBackgroundColor)
    }
}
