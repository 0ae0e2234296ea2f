/*
 * A second no-argument callback that clicks the chat screen's action button and has the same
 * effect as ClickActionButtonAction.
 */
package kr.pelvara.common.chatting

internal class ClickActionButtonFallbackAction(private val activity: ChattingActivity) : () -> Unit {
    fun clickActionButton() {
        // Same listener-only click as ClickActionButtonAction.
        activity.layoutBinding.actionButton.callOnClick()
    }

    override fun invoke() = clickActionButton()
}
