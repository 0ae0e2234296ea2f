/*
 * Shows one video full screen with an ExoPlayer that onCreate builds and onDestroy releases; the
 * player view's height is set from the sent size before playback starts.
 */
package kr.pelvara.common.video

import android.net.Uri
import android.os.Bundle
import androidx.media3.common.MediaItem
import androidx.media3.exoplayer.ExoPlayer
import app.binding.PlayerBinding
import app.resources.BaseActivity

/**
 * Plays a video message full screen. The extras are its uri ([pathKey]) and its pixel size
 * ([widthKey], [heightKey]), whose ratio the player keeps across the screen's width.
 */
class VideoViewActivity : BaseActivity<PlayerBinding>(PlayerBinding::inflate) {

    /**
     * Extra names that callers put on the starting intent; the uri extra is required, and the two
     * sizes are optional.
     */
    companion object keys {
        val pathKey = "key.video.path"
        val widthKey = "key.video.width"
        val heightKey = "key.video.height"
    }

    private lateinit var player: ExoPlayer

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The uri has to be present; with no uri extra this line throws.
        val uri = intent.getParcelableExtra<Uri>(pathKey)!!
        val width = intent.getIntExtra(widthKey, 0)
        val height = intent.getIntExtra(heightKey, 0)
        // If either size is missing (read as 0), the view keeps its layout height. Example: a
        // screen 1080 pixels wide and a 720x1280 video give 1080*1280/720 = 1920.
        if (width > 0 && height > 0) {
            // Multiplies before dividing, so the integer result loses as little as possible.
            binding.playerView.layoutParams.height = resources.displayMetrics.widthPixels * height / width
        }
        player = ExoPlayer.Builder(this).build()
        binding.playerView.player = player
        player.setMediaItem(MediaItem.fromUri(uri))
        player.prepare()
        player.play()
    }

    override fun onDestroy() {
        // Frees the player built in onCreate before the activity goes away.
        player.release()
        super.onDestroy()
    }
}
