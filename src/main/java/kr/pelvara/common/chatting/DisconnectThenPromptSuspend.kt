/*
 * Asks the presenter to disconnect and hands it ShowAdThenPromptAction as the callback to run.
 */
package kr.pelvara.common.chatting

internal class DisconnectThenPromptSuspend(private val activity: ChattingActivity) {
    suspend fun disconnectThenPrompt(id: Long) {
        // showAdThenPrompt runs through the callback handed to disconnect, not directly.
        activity.presenter.disconnect(ShowAdThenPromptAction(activity))
    }
}
