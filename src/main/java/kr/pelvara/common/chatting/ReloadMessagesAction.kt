package kr.pelvara.common.chatting

internal class ReloadMessagesAction(private val activity: ChattingActivity) : () -> Unit {
    fun reloadMessages() {
        // All work is delegated to the presenter; this action touches no views itself.
        activity.presenter.showAdThenPrompt()
    }

    override fun invoke() = reloadMessages()
}
