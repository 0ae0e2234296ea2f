/*
 * Wraps a listener-only click on the chat screen's action button as a no-argument function, so it
 * can be handed over as a callback.
 */
package kr.pelvara.common.chatting

internal class ClickActionButtonAction(private val activity: ChattingActivity) : () -> Unit {
    fun clickActionButton() {
        // callOnClick runs only the attached click listener, with no accessibility event, unlike
        // performClick.
        activity.layoutBinding.actionButton.callOnClick()
    }

    override fun invoke() = clickActionButton()
}
