package kr.pelvara.common.chatting

internal class RequestSendAction(private val activity: ChattingActivity) : () -> Unit {
    fun requestSend() {
        // The send click happens in the callback handed to disconnect, not here.
        activity.presenter.disconnect(ClickSendButtonAction(activity))
    }

    override fun invoke() = requestSend()
}
