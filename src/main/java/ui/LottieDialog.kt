/*
 * A DialogFragment whose whole view is a LottieAnimationView. setUrl stores the URL in the
 * arguments before the dialog is shown; onCreateView loads the animation and starts it; the end of
 * the animation dismisses the fragment.
 */
package ui

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.os.bundleOf
import androidx.fragment.app.DialogFragment
import com.airbnb.lottie.LottieAnimationView

/** Plays the Lottie animation at the URL it is given, once, then closes. */
class LottieDialog : DialogFragment() {
    /** Kept in the arguments, so a recreated dialog plays it too. */
    val url: String? get() = arguments?.getString("url")

    /**
     * Call this before the fragment is added; it replaces any existing arguments.
     */
    fun setUrl(url: String) {
        arguments = bundleOf("url" to url)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        LottieAnimationView(requireContext()).apply {
            setAnimationFromUrl(url)
            addAnimatorListener(object : AnimatorListenerAdapter() {
                // Allows state loss because the end can come after the host saved its state, where
                // a plain dismiss would throw.
                override fun onAnimationEnd(animation: Animator) = dismissAllowingStateLoss()
            })
            playAnimation()
        }
}
