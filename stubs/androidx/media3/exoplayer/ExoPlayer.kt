// Stands in for media3's ExoPlayer (androidx.media3:media3-exoplayer is not served here): it keeps
// the item and whether it is playing, and renders nothing.
package androidx.media3.exoplayer

import android.content.Context
import androidx.media3.common.MediaItem

class ExoPlayer private constructor() {
    var mediaItem: MediaItem? = null
        private set
    var isPlaying = false
        private set

    class Builder(@Suppress("UNUSED_PARAMETER") context: Context) {
        fun build() = ExoPlayer()
    }

    fun setMediaItem(item: MediaItem) { mediaItem = item }
    fun prepare() {}
    /**
     * isPlaying turns true at once here, while media3 waits until playback is ready.
     */
    fun play() { isPlaying = true }
    fun release() { isPlaying = false }
}
