/*
 * Sends the input box's current text through the presenter; the sequence argument it receives is
 * not used.
 */
package kr.pelvara.common.chatting

internal class SendMessageSuspend(private val activity: ChattingActivity) {
    suspend fun sendMessage(sequence: CharSequence?) {
        activity.presenter.sendText(message = activity.layoutInputBarBinding.editTextMessage.text.toString())
    }
}
