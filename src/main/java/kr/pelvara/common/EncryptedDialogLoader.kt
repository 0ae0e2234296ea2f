package kr.pelvara.common

import ui.LottieDialog
import util.apiService
import util.showDialog

internal class EncryptedDialogLoader(private val activity: ChattingActivity) {

    suspend fun load() {
        // When the response has no body, no dialog is shown and nothing is reported.
        apiService().getLottieServerProperty()
            .body()?.let { serverProperty ->
                val dialog = LottieDialog()
                dialog.setUrl(serverProperty.encryptedMessageUrl)
                activity.showDialog(dialog, "LottieDialog")
            }
    }
}
