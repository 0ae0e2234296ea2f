/*
 * Runs a permission request as a no-argument callback and passes IgnoreResultCallback, so the
 * outcome is dropped.
 */
package kr.pelvara.common.chatting

import app.common.PermissionRequester

internal class RequestPermissionAction(private val requester: PermissionRequester) : () -> Unit {
    fun requestPermission() {
        // Starts the permission request when the dialog action runs; its result is ignored.
        requester.request(IgnoreResultCallback)
    }

    override fun invoke() = requestPermission()
}
