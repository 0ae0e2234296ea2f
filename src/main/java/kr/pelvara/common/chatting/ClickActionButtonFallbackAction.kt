package kr.pelvara.common.chatting

internal class ClickSendButtonFallbackAction(private val activity: ChattingActivity) : () -> Unit {
    fun clickSendButton() {
        // Same listener-only click as ClickSendButtonAction.
        activity.layoutBinding.actionButton.callOnClick()
    }

    override fun invoke() = clickSendButton()
}
