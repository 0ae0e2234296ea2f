/*
 * Runs the flash-post banner on the chatting home screen. loadBanners reads feature flags and
 * flash posts, fills a ViewPager2 and starts an auto-scroll job. The close button slides the
 * header up and out, cancels that job and shows the icon. Tapping the icon slides the header back,
 * fetches the posts again and starts a new job. The current job sits in a Ref.ObjectRef shared by
 * the click and animation listeners, so each can cancel or replace it. Every job registers a
 * lifecycle observer that cancels it on destroy.
 */
package kr.pelvara.common.chatting

import android.animation.Animator
import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.widget.ViewPager2
import app.api.data
import app.binding.HomeContentBinding
import app.binding.PagerHeaderBinding
import app.common.ServiceProvider
import app.common.isActivityDestroyed
import app.common.launchOnState
import app.common.launchRepeating
import app.resources.R
import kotlinx.coroutines.Job
import kotlin.jvm.internal.Ref
import kr.pelvara.common.flashpost.FlashPostActivity

object ChattingBannerController {

    /**
     * Acts only when the slide-up ends: it cancels whatever job the shared ref holds, then swaps
     * the header out for the icon.
     */
    private class HideAnimationListener(
        private val jobRef: Ref.ObjectRef<Job?>,
        private val binding: HomeContentBinding
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            jobRef.element?.cancel()
            binding.iconImage.visibility = View.VISIBLE
            binding.pagerHeader.root.visibility = View.GONE
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Acts when the slide-down starts, so the header is already visible as it animates in.
     */
    private class ShowAnimationListener(
        private val activity: ChattingActivity,
        private val binding: HomeContentBinding,
        private val jobRef: Ref.ObjectRef<Job?>
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {
            // If the fetch returns null data, the old adapter stays and no new job starts, so the
            // ref keeps the job the hide cancelled.
            activity.launchOnState {
                ServiceProvider.getService().getFlashPosts().data?.let { list ->
                    binding.pagerHeader.viewPager.adapter =
                        FlashPostAdapter(activity, list)
                    jobRef.element = launchAutoScroll(activity, binding.pagerHeader.viewPager)
                }
            }
            // These run at once, before the fetch launched above completes.
            binding.iconImage.visibility = View.GONE
            binding.pagerHeader.root.visibility = View.VISIBLE
        }

        override fun onAnimationEnd(animation: Animator) {}

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    /**
     * Binds one scroll job to the activity lifecycle so the job is cancelled on destroy.
     */
    private class BannerLifecycleObserver(private val job: Job) : DefaultLifecycleObserver {
        override fun onDestroy(owner: LifecycleOwner) {
            super.onDestroy(owner)
            job.cancel()
        }
    }

    /**
     * Null data in either response returns with the header left as it was. A disabled flag or an
     * empty list hides the header. Click listeners and auto-scroll are set up only when there are
     * posts to show.
     */
    suspend fun loadBanners(activity: ChattingActivity, binding: HomeContentBinding) {
        val jobRef = Ref.ObjectRef<Job?>()

        val featureResponse =
            ServiceProvider.getService().getFeatureProperties()
        val featureFlags = featureResponse.data ?: return
        // The drawer's dating cards row shows only where the server offers them.
        activity.binding.root.findViewById<View>(R.id.drawer_galla_ren).visibility = if (featureFlags.useGallaRen) View.VISIBLE else View.GONE
        if (!featureFlags.flashPost) {
            // Hidden before any post request is made.
            binding.pagerHeader.root.visibility = View.GONE
            return
        }

        val flashPostListResponse = ServiceProvider.getService().getFlashPosts()
        val flashPosts = flashPostListResponse.data
        if (flashPosts == null) return
        // An empty list hides the header, unlike null data, which leaves it untouched.
        if (flashPosts.isEmpty()) {
            binding.pagerHeader.root.visibility = View.GONE
            return
        }

        binding.pagerHeader.root.visibility = View.VISIBLE

        with(binding.pagerHeader) {
            viewPager.adapter = FlashPostAdapter(activity, flashPosts)
            // Swiping is off, so pages change only through auto-scroll.
            viewPager.isUserInputEnabled = false
            viewPager.offscreenPageLimit = 2
            viewPager.orientation = ViewPager2.ORIENTATION_HORIZONTAL

            closeButton.setOnClickListener { hideBanner(binding, jobRef, it) }
            moreButton.setOnClickListener { openFlashPost(activity, it) }
        }

        binding.iconImage.setOnClickListener { showBanner(binding, activity, jobRef, it) }

        // Stored in the shared ref so the close button's animation can cancel it.
        jobRef.element = launchAutoScroll(activity, binding.pagerHeader.viewPager)
    }

    private fun hideBanner(
        binding: HomeContentBinding,
        jobRef: Ref.ObjectRef<Job?>,
        it: View
    ) {
        // Moves the header up by its own height while fading it out. For example, a 120 px header
        // goes from translationY 0 to -120 and from alpha 1 to 0.
        ObjectAnimator.ofPropertyValuesHolder(
            binding.pagerHeader.root,
            PropertyValuesHolder.ofFloat(
                "translationY",
                0f,
                -binding.pagerHeader.root.height.toFloat()
            ),
            PropertyValuesHolder.ofFloat("alpha", 1f, 0f),
        ).apply {
            addListener(HideAnimationListener(jobRef, binding))
            start()
        }
    }

    /**
     * Starts FlashPostActivity with no extras.
     */
    private fun openFlashPost(
        activity: ChattingActivity,
        it: View
    ) {
        activity.startActivity(
            Intent(
                activity,
                FlashPostActivity::class.java,
            ),
        )
    }

    private fun showBanner(
        binding: HomeContentBinding,
        activity: ChattingActivity,
        jobRef: Ref.ObjectRef<Job?>,
        it: View
    ) {
        // The reverse of hideBanner: translationY goes from -height to 0 and alpha from 0 to 1.
        ObjectAnimator.ofPropertyValuesHolder(
            binding.pagerHeader.root,
            PropertyValuesHolder.ofFloat(
                "translationY",
                -binding.pagerHeader.root.height.toFloat(),
                0f
            ),
            PropertyValuesHolder.ofFloat("alpha", 0f, 1f)
        ).apply {
            addListener(ShowAnimationListener(activity, binding, jobRef))
            start()
        }
    }

    // Advances the pager every 3 seconds; the job is cancelled when the activity is destroyed.
    private fun launchAutoScroll(
        activity: ChattingActivity,
        pager: ViewPager2
    ): Job {
        val job = activity.lifecycleScope.launchRepeating(3000L) {
            val hostActivity = pager.context as? Activity
            // Scrolls unless the host activity is destroyed; a pager whose context isn't an
            // Activity still scrolls.
            if (hostActivity == null || !hostActivity.isActivityDestroyed) {
                // ViewPager2 limits an index past the end to the last page, so whether this wraps
                // depends on FlashPostAdapter's item count.
                pager.setCurrentItem(pager.currentItem + 1, true)
            }
        }
        // Every call adds its own observer, so each job started on reopen is also cancelled when
        // the activity is destroyed; a job that ends before (the banner closed) removes its own.
        val observer = BannerLifecycleObserver(job)
        activity.lifecycle.addObserver(observer)
        job.invokeOnCompletion { activity.lifecycle.removeObserver(observer) }
        return job
    }
}

// The header's views under the names the banner gives them.
private val PagerHeaderBinding.viewPager get() = pager
/**
 * In loadBanners, firstImage is wired to hideBanner and secondImage to openFlashPost.
 */
private val PagerHeaderBinding.closeButton get() = firstImage
private val PagerHeaderBinding.moreButton get() = secondImage
