/*
 * Resolves its string resources only on show. It passes the button text as confirm to
 * ContextUtils.showMessageDialog, with no cancel button and no dismiss callback.
 */
package app.dialog

import androidx.annotation.StringRes
import androidx.fragment.app.FragmentActivity
import app.common.ContextUtils

/** A titled message with one button: its text and what it does (null only closes the dialog). */
class MessageDialog(
    private val activity: FragmentActivity,
    @StringRes private val title: Int,
    @StringRes private val message: Int,
    private val button: Pair<Int, (() -> Unit)?>,
) {
    fun show() = ContextUtils.showMessageDialog(
        activity, activity.getString(title), activity.getString(message), activity.getString(button.first), null, button.second, null
    )
}
