/*
 * Binds a sent audio row and lets the user retry a failed send. bind wires resend and play. resend
 * marks the message as sending, stamps it with the current time and redraws it, then launches the
 * audio upload in the activity's lifecycle scope, whose completion callback redraws the row again
 * with the outcome.
 */
package app.chat.holder

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.AudioMessageBinding
import audio.ui.AudioPlayDialog
import java.util.Date
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.ChatMessageSender
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.chatting.MessageAdapter

/** A voice message of one's own: the play button plays the recording; a failed one can be resent. */
class AudioMessageViewHolder(
    val activity: AppCompatActivity,
    val adapter: MessageAdapter,
    private val binding: AudioMessageBinding
) : MessageViewHolder(
    binding.root, null, null,
    binding.sendingProgress, binding.timeText, null, binding.resendButton
) {

    override fun bind(message: Message) {
        super.bind(message)
        binding.resendButton.setOnClickListener { resend(message) }
        // The !! throws NullPointerException on tap when the message has no media.
        binding.playButton.setOnClickListener { AudioPlayDialog(activity, message.media!!.uri).show() }
    }

    private fun resend(message: Message) {
        message.apply {
            this.isSending = true
            this.isFail = false
            this.time = Date()
        }
        adapter.updateMessage(message)

        activity.lifecycleScope.launch {
            ChatMessageSender.sendAudioMessage(activity, message) {
                adapter.updateMessage(message)
            }
        }
    }
}
