/*
 * Fetches the Lottie properties from the service and, if the response has a body, shows a
 * LottieDialog with its encrypted-message URL over the chat activity.
 */
package kr.pelvara.common

import ui.LottieDialog
import app.common.ServiceProvider
import app.common.showDialog
import kr.pelvara.common.chatting.ChattingActivity

internal class EncryptedDialogLoader(private val activity: ChattingActivity) {

    suspend fun load() {
        ServiceProvider.getService().getLottieProperty()
            .body()?.let { serverProperty ->
                val dialog = LottieDialog()
                dialog.setUrl(serverProperty.encryptedMessageUrl)
                showDialog(activity, dialog, "LottieDialog")
            }
    }
}
