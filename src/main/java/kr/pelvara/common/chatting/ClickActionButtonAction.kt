package kr.pelvara.common.chatting

internal class ClickSendButtonAction(private val activity: ChattingActivity) : () -> Unit {
    fun clickSendButton() {
        // callOnClick runs only the attached click listener, with no accessibility event, unlike
        // performClick.
        activity.layoutBinding.actionButton.callOnClick()
    }

    override fun invoke() = clickSendButton()
}
