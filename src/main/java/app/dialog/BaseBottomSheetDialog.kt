/*
 * Gives subclasses an inflated binding and a lifecycle that follows the sheet. onCreate inflates
 * and sets the content before reporting CREATED. onStart reports RESUMED. onStop first runs every
 * close listener, then reports destroyed. Subclasses must call super.onCreate before touching
 * binding.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding
import com.google.android.material.bottomsheet.BottomSheetDialog

/**
 * Bottom sheet holding a view binding. It is a LifecycleOwner: created in onCreate, resumed while
 * shown, destroyed when dismissed, so lifecycleScope work ends with the sheet.
 */
abstract class BaseBottomSheetDialog<VB : ViewBinding>(
    context: Context,
    private val inflate: (LayoutInflater) -> VB
) : BottomSheetDialog(context), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Never cleared, so every listener added stays for the sheet's life and runs on each stop.
     */
    private val cancelListeners = mutableListOf<() -> Unit>()

    var bindingOrNull: VB? = null
        private set

    /**
     * Throws until onCreate has inflated the layout, since bindingOrNull is still null before
     * that.
     */
    val binding: VB get() = bindingOrNull!!

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        bindingOrNull = inflate(layoutInflater)
        setContentView(binding.root)
        // CREATED is reported only after setContentView, so observers started at creation find the
        // content already in place.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        // Going straight from CREATED to RESUMED makes the registry also dispatch ON_START to its
        // observers on the way.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        super.onStop()
        // The listeners run before ON_DESTROY, so they still see a live lifecycle.
        cancelListeners.forEach { it() }
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /**
     * Runs when the sheet closes, whether the user cancels it (back key, touch outside) or it
     * dismisses itself: the destroy that follows cancels its blocks before they close their progress.
     */
    fun addOnCancelListener(listener: () -> Unit) {
        cancelListeners.add(listener)
    }
}
