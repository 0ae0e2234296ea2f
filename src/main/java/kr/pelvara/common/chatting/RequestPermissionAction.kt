package kr.pelvara.common.chatting

import app.common.PermissionRequester

internal class ShowPrefDialogAction(private val requester: PermissionRequester) : () -> Unit {
    fun dismissDialog() {
        // Starts the permission request when the dialog action runs; its result is ignored.
        requester.request(ToggleResultCallback)
    }

    override fun invoke() = dismissDialog()
}
