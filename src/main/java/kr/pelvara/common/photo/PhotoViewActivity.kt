/*
 * Shows one photo from a Uri extra on a screen that blocks screenshots, and can close itself after
 * a timeout given in milliseconds. Only after Glide delivers the image does the listener start a
 * once-a-second Timer countdown. Each tick runs on the UI thread, and destroying the screen
 * cancels the Timer and clears Glide's disk cache.
 */
package kr.pelvara.common.photo

import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.animation.AnimationUtils
import app.common.ContextUtils
import app.common.showToastResource
import app.referrer.App
import app.resources.AttrIds
import app.resources.BaseActivity
import app.resources.ResourceIdsSecondary
import com.bumptech.glide.Glide
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import app.binding.ActivityPhotoViewBinding
import java.util.Timer
import kotlin.concurrent.timerTask

class PhotoViewActivity :
    BaseActivity<ActivityPhotoViewBinding>(ActivityPhotoViewBinding::inflate) {
    /**
     * This one Timer serves the countdown and onDestroy; once cancelled, it cannot schedule again.
     */
    private val timer = Timer()
    private var secondsElapsed = 0

    companion object {}

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        val photoPath = intent.getParcelableExtra<Uri>("key.photo.path")
        Glide.with(this)
            .load(photoPath)
            .listener(object : RequestListener<Drawable> {
                override fun onLoadFailed(
                    e: GlideException?,
                    model: Any?,
                    target: Target<Drawable>,
                    isFirstResource: Boolean
                ): Boolean {
                    // Returning true marks the failure as handled, so Glide does not pass it to
                    // the target; no countdown starts.
                    showToastResource(this@PhotoViewActivity, ResourceIdsSecondary.imageLoadFailed)
                    return true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    model: Any,
                    target: Target<Drawable>?,
                    dataSource: DataSource,
                    isFirstResource: Boolean
                ): Boolean {
                    // The value -1 is the default when the extra is absent and means no
                    // auto-close. Both branches return false, so Glide still puts the drawable
                    // into photoView.
                    val timeout = intent.getLongExtra("key.photo.timeout", -1)
                    if (timeout == -1L)
                    {
                        return false
                    }
                    scheduleCountdown(timeout)
                    return false
                }
            })
            .into(binding.photoView)
    }

    override fun onDestroy()
    {
        super.onDestroy()
        // Ends the Timer thread, counting down or idle, with the screen.
        timer.cancel()
        // Glide's clearDiskCache must not run on the main thread, so it runs on IO with the
        // application context, which outlives this activity.
        CoroutineScope(Dispatchers.IO).launch {
            Glide.get(App.appContext()).clearDiskCache()
        }
    }

    private fun scheduleCountdown(timeout: Long)
    {
        // Milliseconds are truncated to seconds, so 2500 gives 2 and anything under 1000 gives 0,
        // which makes the first tick finish the screen.
        val timeoutTimer = (timeout / 1000).toInt()
        val clickAnimation = AnimationUtils.loadAnimation(this, AttrIds.firstAttrId)
        // The first tick fires immediately, then one follows every 1000 ms. With a timeout of 3000
        // the ticks show 3, 2 and 1, and the fourth computes 0 and finishes.
        timer.schedule(timerTask {
            runOnUiThread {
                // A tick posted before the Timer was cancelled can still run after destruction, so
                // it must not touch views then.
                if (ContextUtils.isActivityDestroyed(this@PhotoViewActivity))
                {
                    return@runOnUiThread
                }
                binding.countdownText.clearAnimation()
                binding.countdownText.startAnimation(clickAnimation)
                // Remaining seconds are counted from the value before this tick
                val count = timeoutTimer - secondsElapsed++
                if (count <= 0)
                {
                    timer.purge()
                    timer.cancel()
                    finish()
                    return@runOnUiThread
                }
                binding.countdownText.visibility = View.VISIBLE
                binding.countdownText.text = String.format(getString(ResourceIdsSecondary.countdownFormat), count)
            }
        }, 0, 1000)
    }
}
