// Stands in for RoundableLayout (com.tistory.zladnrms:roundablelayout), which is not served: a
// FrameLayout that clips its children to rounded corners.
package com.tistory.zladnrms.roundablelayout

import android.content.Context
import android.graphics.Outline
import android.util.AttributeSet
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout

class RoundableLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    init {
        // Every corner gets a fixed 16 dp (48 px at density 3.0), and no corner attribute is read.
        val radius = 16 * resources.displayMetrics.density
        outlineProvider = object : ViewOutlineProvider() {
            override fun getOutline(view: View, outline: Outline) =
                outline.setRoundRect(0, 0, view.width, view.height, radius)
        }
        clipToOutline = true
    }
}
