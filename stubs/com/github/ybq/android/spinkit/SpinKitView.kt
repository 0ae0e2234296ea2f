// Stands in for SpinKitView (com.github.ybq:Android-SpinKit), which is not served: the plain
// indeterminate ProgressBar spinner.
package com.github.ybq.android.spinkit

import android.content.Context
import android.util.AttributeSet
import android.widget.ProgressBar

/**
 * SpinKit's style and color attributes have no effect on this spinner.
 */
class SpinKitView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    ProgressBar(context, attrs)
