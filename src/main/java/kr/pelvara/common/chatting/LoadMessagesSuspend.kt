package kr.pelvara.common.chatting

internal class LoadMessagesSuspend(private val activity: ChattingActivity) {
    suspend fun load(id: Long) {
        // showAdThenPrompt runs through the callback handed to disconnect, not directly.
        activity.presenter.disconnect(ReloadMessagesAction(activity))
    }
}
