/*
 * Shows a single fixed caption for an ended chat. The base holder gets no avatar, name, status,
 * time or read views, so bind only sets the msg_chat_ended string, whatever the message contains.
 */
package app.chat.holder

import androidx.appcompat.app.AppCompatActivity
import app.binding.SingleTextBinding
import app.resources.R
import kr.pelvara.common.chatting.Message

/** The line that marks where a chat ended; the notice itself follows as a system row. */
class DisconnectMessageHolder(
    private val activity: AppCompatActivity,
    private val binding: SingleTextBinding
) : MessageViewHolder(binding.root, null, null, null, null, null) {

    override fun bind(message: Message) {
        super.bind(message)
        binding.captionText.text = activity.getString(R.string.msg_chat_ended)
    }
}
