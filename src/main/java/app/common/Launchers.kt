/*
 * Gives many names to a few launchers. Every LifecycleOwner name forwards to launchOnState, and
 * every AppCompatActivity name to launchOnStateForActivity. The bottom-sheet names forward to
 * launchCancelableDialog, and launchDialogJob to the BaseDialog form of launchDismissableDialog.
 * Each returns the launched Job so that the caller can cancel it. Behaviour differs only by
 * receiver and target, never by name, so changing a target changes every alias that forwards to
 * it.
 */
package app.common

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseBottomSheetDialog
import app.dialog.BaseDialog
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

// The names the screens and dialogs use for the launchers of DialogLifecycle.kt. Those with
// "Dialog", "Progress" or an action in the name show the progress dialog while block runs; not
// launchInDialog, a plain launch in the sheet's lifecycle for work that lasts as long as the sheet.

fun LifecycleOwner.launchInActivity(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
/**
 * These owner names pass only block, so they all run with launchOnState's default state.
 */
fun LifecycleOwner.launchIn(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchOnActivity(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchSuspend(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchOnLifecycle(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchOnActivityState(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchCancelable(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchRequest(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchTask(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchUiTask(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchInScope(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchWithScope(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchOnCreate(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
fun LifecycleOwner.launchOnCreated(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
/**
 * The only owner name that picks a state, STARTED, instead of launchOnState's default.
 */
fun LifecycleOwner.launchOnStarted(block: suspend CoroutineScope.() -> Unit): Job =
    launchOnState(Lifecycle.State.STARTED, block)

/**
 * The same as owner.launchInActivity, for callers that hold the owner as an argument rather than
 * as a receiver.
 */
fun launchAsync(owner: LifecycleOwner, block: suspend CoroutineScope.() -> Unit): Job = owner.launchOnState(block = block)

/** Runs action every intervalMillis with the tick count, as launchRepeating. */
fun LifecycleOwner.launchTimer(intervalMillis: Long, action: suspend CoroutineScope.(Int) -> Unit): Job =
    lifecycleScope.launchRepeating(intervalMillis, action = action)

/**
 * A plain launch on this scope with the given context added; no lifecycle is involved beyond the
 * scope's own.
 */
fun CoroutineScope.launchWithContext(context: CoroutineContext, block: suspend CoroutineScope.() -> Unit): Job =
    launch(context, block = block)

/**
 * These three are identical. launchDismissableDialog below is the form that lets block close the
 * progress before it returns.
 */
fun AppCompatActivity.launchWithProgress(block: suspend CoroutineScope.() -> Unit): Job = launchOnStateForActivity(block = block)
fun AppCompatActivity.launchWithDialog(block: suspend CoroutineScope.() -> Unit): Job = launchOnStateForActivity(block = block)
fun AppCompatActivity.launchCancelableDialog(block: suspend CoroutineScope.() -> Unit): Job = launchOnStateForActivity(block = block)
/** The progress dialog goes when block calls dismissProgress, or else when block returns. */
fun AppCompatActivity.launchDismissableDialog(block: suspend CoroutineScope.(dismissProgress: () -> Unit) -> Unit): Job =
    launchRepeatOnActivity { dismiss -> block(dismiss); dismiss() }

/**
 * This relies on the sheet being a LifecycleOwner itself, and BaseBottomSheetDialog moves that
 * lifecycle to destroyed in onStop.
 */
fun BaseBottomSheetDialog<*>.launchInDialog(block: suspend CoroutineScope.() -> Unit): Job = launchOnState(block = block)
/**
 * All five forward to launchCancelableDialog with the sheet as receiver; they differ in name only.
 */
fun BaseBottomSheetDialog<*>.launchCoroutine(block: suspend CoroutineScope.() -> Unit): Job = launchCancelableDialog(block = block)
fun BaseBottomSheetDialog<*>.launchAction(block: suspend CoroutineScope.() -> Unit): Job = launchCancelableDialog(block = block)
fun BaseBottomSheetDialog<*>.launchFetch(block: suspend CoroutineScope.() -> Unit): Job = launchCancelableDialog(block = block)
fun BaseBottomSheetDialog<*>.launchOnDialog(block: suspend CoroutineScope.() -> Unit): Job = launchCancelableDialog(block = block)
fun BaseBottomSheetDialog<*>.launchOnStateForDialog(block: suspend CoroutineScope.() -> Unit): Job = launchCancelableDialog(block = block)

/**
 * BaseDialog is not an AppCompatActivity, so this calls a dialog form of launchDismissableDialog,
 * not the activity extension above.
 */
fun launchDialogJob(dialog: BaseDialog<*>, block: suspend CoroutineScope.() -> Unit): Job = dialog.launchDismissableDialog(block = block)
