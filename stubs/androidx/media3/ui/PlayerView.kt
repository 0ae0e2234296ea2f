// Stands in for media3's PlayerView (androidx.media3:media3-ui is not used here): an empty
// FrameLayout that holds the player it is given.
package androidx.media3.ui

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import androidx.media3.exoplayer.ExoPlayer

class PlayerView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) :
    FrameLayout(context, attrs) {
    /**
     * Only stored here; media3 would attach the player's video output and controls.
     */
    var player: ExoPlayer? = null
}
