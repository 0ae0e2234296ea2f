/*
 * Callable that captures one Message and passes it to the activity's displayMessage when invoked.
 */
package kr.pelvara.common.chatting

internal class ShowMessageAction(private val activity: ChattingActivity, private val message: Message) : () -> Unit {
    fun showMessage() {
        activity.displayMessage(message)
    }

    override fun invoke() = showMessage()
}
