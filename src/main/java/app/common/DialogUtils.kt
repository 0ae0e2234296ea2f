/*
 * Kotlin extension shortcuts that send every message dialog through ContextUtils.showMessageDialog
 * and dialog fragments through ContextUtils.addDialog. The toast overloads forward to
 * showToastText and showToastResource.
 */
package app.common

import android.app.Activity
import android.content.Context
import androidx.annotation.StringRes
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity

/**
 * Shows an error on the activity, or a toast when there is none. With one button text it is the
 * confirm button; with two, the first cancels and the second confirms. onDismiss runs after either
 * button.
 */
fun Activity?.showErrorDialog(
    title: String? = null,
    message: String? = null,
    buttonText: String? = null,
    confirmText: String? = null,
    onConfirm: () -> Unit = {},
    onDismiss: () -> Unit = {}
) = ContextUtils.showMessageDialog(
    this as? FragmentActivity, title, message, confirmText ?: buttonText,
    if (confirmText != null) buttonText else null, onConfirm, onDismiss
)

/**
 * A Context that is not a FragmentActivity goes in as null, as in showErrorDialog. The cancel text
 * is always shown as the second button, and no dismiss callback is passed.
 */
fun Context.showConfirmDialog(
    title: String,
    message: String,
    confirmText: String,
    cancelText: String,
    onConfirm: () -> Unit
) = ContextUtils.showMessageDialog(this as? FragmentActivity, title, message, confirmText, cancelText, onConfirm, null)

fun showDialog(activity: FragmentActivity, dialog: DialogFragment, tag: String) =
    ContextUtils.addDialog(activity, dialog, tag)

fun Context.showToast(message: String) = showToastText(message)

fun Context.showToast(@StringRes resId: Int) = showToastResource(resId)
