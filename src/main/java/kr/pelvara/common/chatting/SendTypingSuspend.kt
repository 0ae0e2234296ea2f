/*
 * Sends the current input text to the other side as a typing update through ChatMessageSender.
 */
package kr.pelvara.common.chatting

internal class SendTypingSuspend() {
    suspend fun sendTyping(data: CharSequence?) {
        // With null data, toString yields the text "null", which is sent as is.
        ChatMessageSender.sendTyping(message = data.toString())
    }
}
