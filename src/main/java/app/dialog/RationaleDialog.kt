package app.dialog

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.provider.Settings
import app.resources.ResourceIdsSecondary

/**
 * Told when permissions were refused for good: offers the app's settings page, where they can
 * still be allowed.
 */
class RationaleDialog(private val activity: Activity, private val permissions: List<String>) {
    /**
     * Read only at show time, so it must be set before show to reach that dialog.
     */
    private var dismissAction: DialogInterface.OnDismissListener? = null

    fun setOnDismissAction(action: DialogInterface.OnDismissListener) {
        dismissAction = action
    }

    fun show() {
        // Uri.fromParts with the package scheme and this app's package name points the settings
        // screen at this app.
        val openSettings = {
            activity.startActivity(
                Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", activity.packageName, null))
            )
        }
        // A new dialog is built on every show, with the denial message, an open-settings button
        // and a cancel button that has no action.
        val dialog = AlertDialog(
            activity, null, ResourceIdsSecondary.permissionDeniedMessage, null, null, null, null,
            activity.getString(ResourceIdsSecondary.openSettings) to openSettings,
            activity.getString(android.R.string.cancel) to null, null
        )
        // Null when setOnDismissAction was never called.
        dialog.setOnDismissListener(dismissAction)
        dialog.show()
    }
}
