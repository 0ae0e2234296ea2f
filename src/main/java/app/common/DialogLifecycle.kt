/*
 * Runs a suspending block on a lifecycle owner's coroutine scope and restarts it through
 * repeatOnLifecycle each time the owner reaches the given state. Apart from launchOnState, every
 * helper first creates and shows a progress dialog on the main thread. The helper then either
 * dismisses it after each completed run of the block or passes the block a dismissProgress
 * callback. Activity and fragment variants share the private launchWithDialog and
 * launchRepeatWithDialog, while the dialog variants repeat the same steps inline and add a dismiss
 * or cancel listener on the host dialog.
 */
package app.common

import android.app.Dialog
import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import app.dialog.BaseBottomSheetDialog
import app.dialog.BaseDialog
import app.resources.BindingFragment
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * # DialogLifecycle
 * - 기본 lifecycleScope helper
 */
fun LifecycleOwner.launchOnState(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The returned Job stays suspended in repeatOnLifecycle until the lifecycle is destroyed.
    // Block is cancelled when the lifecycle drops below state and started again when it climbs
    // back.
    return lifecycleScope.launch {
        this@launchOnState.lifecycle.repeatOnLifecycle(state, block)
    }
}

/**
 * # DialogLifecycle
 * - 프로그레스 다이얼로그 처리를 위한 Activity helper
 */
fun AppCompatActivity.launchOnStateForActivity(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // The activity serves as both the lifecycle owner and the context for the progress dialog.
    return launchWithDialog(this, this, state, block)
}

/**
 * # DialogLifecycle
 * - 기본 Dialog helper
 */
fun BaseDialog<*>.launchDismissableDialog(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return lifecycleScope.launch {
        var progressDialog: Dialog? = null

        withContext(Dispatchers.Main) {
            // The progress dialog is created once per launch, outside repeatOnLifecycle, so later
            // restarts of block do not show it again.
            progressDialog = context.createProgressDialog()
            progressDialog?.show()
        }

        // Dismissing the host dialog also closes the progress dialog, even while block is still
        // running.
        addOnDismissListener {
            progressDialog?.dismiss()
        }

        this@launchDismissableDialog.lifecycle.repeatOnLifecycle(state) {
            block()
            withContext(Dispatchers.Main) {
                // This is reached only after block returns, so the progress dialog stays up for
                // the whole first run.
                progressDialog?.dismiss()
            }
        }
    }
}

/**
 * # DialogLifecycle
 * - 기본 BottomSheetDialog helper
 */
fun BaseBottomSheetDialog<*>.launchCancelableDialog(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return lifecycleScope.launch {
        var progressDialog: Dialog? = null

        withContext(Dispatchers.Main) {
            progressDialog = context.createProgressDialog()
            progressDialog?.show()
        }

        // A cancel listener fires only when the sheet is cancelled, such as by back press or an
        // outside touch, and not on a programmatic dismiss.
        addOnCancelListener {
            progressDialog?.dismiss()
        }

        this@launchCancelableDialog.lifecycle.repeatOnLifecycle(state) {
            block()
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
            }
        }
    }
}

/**
 * # DialogLifecycle
 * - 기본 BindingFragment helper
 */
fun BindingFragment<*>.launchOnFragmentState(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.() -> Unit
): Job {
    // requireContext throws if the fragment is not attached. The fragment's own lifecycle, not its
    // view lifecycle, drives the repetition.
    return launchWithDialog(this, requireContext(), state, block)
}

/**
 * # DialogLifecycle
 * - repeatOnLifecycle helper
 */
fun AppCompatActivity.launchRepeatOnActivity(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.(dismissProgress: () -> Unit) -> Unit
): Job {
    return launchRepeatWithDialog(this, this, state, block)
}

/**
 * # DialogLifecycle
 * - repeatOnLifecycle helper
 */
fun BaseBottomSheetDialog<*>.launchRepeatCancelableDialog(
    state: Lifecycle.State = Lifecycle.State.CREATED,
    block: suspend CoroutineScope.(dismissProgress: () -> Unit) -> Unit
): Job {
    return lifecycleScope.launch {
        var progressDialog: Dialog? = null

        withContext(Dispatchers.Main) {
            progressDialog = context.createProgressDialog()
            progressDialog?.show()
        }

        addOnCancelListener {
            progressDialog?.dismiss()
        }

        this@launchRepeatCancelableDialog.lifecycle.repeatOnLifecycle(state) {
            // Block chooses when to close the progress dialog by calling the passed lambda.
            // Otherwise only the cancel listener above closes it.
            block(this) { progressDialog?.dismiss() }
        }
    }
}

private fun launchWithDialog(
    owner: LifecycleOwner,
    context: Context,
    state: Lifecycle.State,
    block: suspend CoroutineScope.() -> Unit
): Job {
    return owner.lifecycleScope.launch {
        var progressDialog: Dialog? = null

        withContext(Dispatchers.Main) {
            progressDialog = context.createProgressDialog()
            progressDialog?.show()
        }

        // Owner and context are separate parameters, so a fragment can pass its own context for
        // the dialog.
        owner.lifecycle.repeatOnLifecycle(state) {
            block()
            withContext(Dispatchers.Main) {
                progressDialog?.dismiss()
            }
        }
    }
}

private fun launchRepeatWithDialog(
    owner: LifecycleOwner,
    context: Context,
    state: Lifecycle.State,
    block: suspend CoroutineScope.(dismissProgress: () -> Unit) -> Unit
): Job {
    return owner.lifecycleScope.launch {
        var progressDialog: Dialog? = null

        withContext(Dispatchers.Main) {
            progressDialog = context.createProgressDialog()
            progressDialog?.show()
        }

        owner.lifecycle.repeatOnLifecycle(state) {
            // As in the bottom-sheet variant, the progress dialog closes only when block calls the
            // lambda. This path has no listener that closes it.
            block(this) { progressDialog?.dismiss() }
        }
    }
}
