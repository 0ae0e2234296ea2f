/*
 * Follows the same lifecycle scheme as the bottom sheet base, and also applies the constructor's
 * cancel flags in onCreate. Its listeners run from dismiss itself rather than from onStop. A
 * subclass reads binding only after super.onCreate, and its listeners see the dialog still
 * showing.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import androidx.appcompat.app.AppCompatDialog
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.viewbinding.ViewBinding

/**
 * Dialog holding a view binding. It is a LifecycleOwner: created in onCreate, resumed while
 * shown, destroyed when dismissed, so lifecycleScope work ends with the dialog.
 */
abstract class BaseDialog<VB : ViewBinding>(
    context: Context,
    private val inflate: (LayoutInflater) -> VB,
    private val cancelable: Boolean = true,
    private val canceledOnTouchOutside: Boolean = true
) : AppCompatDialog(context), LifecycleOwner {
    private val lifecycleRegistry = LifecycleRegistry(this)
    /**
     * Never cleared, so every listener added stays for the dialog's life.
     */
    private val dismissListeners = mutableListOf<() -> Unit>()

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
        // onCreate runs on the first show, so the constructor values here overwrite any
        // setCancelable or setCanceledOnTouchOutside made before it.
        setCancelable(cancelable)
        setCanceledOnTouchOutside(canceledOnTouchOutside)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onStart() {
        super.onStart()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onStop() {
        super.onStop()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    }

    /** Runs each time the dialog is dismissed, before it closes. */
    fun addOnDismissListener(listener: () -> Unit) {
        dismissListeners.add(listener)
    }

    override fun dismiss() {
        // Runs on every call to dismiss, before super.dismiss, so listeners still see the views
        // and binding in place.
        dismissListeners.forEach { it() }
        super.dismiss()
    }
}
