/*
 * Asks the presenter to disconnect and hands it ClickActionButtonAction, so the action button
 * click runs through that callback.
 */
package kr.pelvara.common.chatting

internal class NextPartnerAction(private val activity: ChattingActivity) : () -> Unit {
    fun requestNext() {
        // The new search (an action button click) runs in the callback handed to disconnect.
        activity.presenter.disconnect(ClickActionButtonAction(activity))
    }

    override fun invoke() = requestNext()
}
