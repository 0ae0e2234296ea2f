// Stands in for Twilio Video's VideoView (Twilio can't be had here): an empty FrameLayout.
package com.twilio.video

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout

class VideoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Ignored in this stub, unlike Twilio's VideoView, which mirrors the rendered video.
     */
    fun setMirror(mirror: Boolean) {}
}
