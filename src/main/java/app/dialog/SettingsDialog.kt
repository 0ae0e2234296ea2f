/*
 * Shows the permission-required message. Its OK button runs onRequest, and its cancel button
 * carries no action.
 */
package app.dialog

import android.app.Activity
import app.resources.ResourceIdsSecondary

/** Says why the permissions are needed; its button runs the request. */
class SettingsDialog(
    private val activity: Activity,
    private val permissions: List<String>,
    private val onRequest: () -> Unit
) {
    fun show() {
        // Built afresh on every show; no reference is kept to dismiss it later.
        AlertDialog(
            activity, null, ResourceIdsSecondary.permissionRequiredMessage, null, null, null, null,
            activity.getString(android.R.string.ok) to onRequest,
            activity.getString(android.R.string.cancel) to null, null
        ).show()
    }
}
