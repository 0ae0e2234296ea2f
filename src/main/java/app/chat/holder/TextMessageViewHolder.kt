/*
 * Binds a text chat message into its row, showing its text and wiring two actions. The resend
 * button marks the message as sending again, refreshes it through the shared adapter and resends
 * it on the activity's lifecycle scope, with a callback that refreshes it once more. A long press
 * vibrates briefly and opens an action dialog whose copy action puts the text on the clipboard and
 * shows a toast.
 */
package app.chat.holder

import android.content.Context
import android.os.Vibrator
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.TextMessageBinding
import app.common.copyToClipboard
import app.common.showToastText
import app.dialog.ActionDialog
import app.resources.ResourceIds
import app.resources.ResourceIdsSecondary
import app.resources.ResourceIdsTertiary
import java.util.Date
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.ChatMessageSender
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.chatting.MessageAdapter

class TextMessageViewHolder(
    val activity: AppCompatActivity,
    val adapter: MessageAdapter,
    private val binding: TextMessageBinding
) : MessageViewHolder(
    binding.root, null, null,
    binding.sendingProgress, binding.timeText, null, binding.resendButton
) {

    override fun bind(message: Message) {
        super.bind(message)
        binding.messageText.text = message.text

        // Listeners are set on every bind so they capture the message now shown, not one from an
        // earlier use of this recycled row.
        binding.resendButton.setOnClickListener {
            resend(message, this, it)
        }

        binding.messageText.setOnLongClickListener {
            copyMessageOnLongClick(this, message, it)
        }
    }

    private fun resend(message: Message, holder: TextMessageViewHolder, it: View) {
        message.apply {
            this.isSending = true
            this.isFail = false
            this.time = Date()
        }
        adapter.updateMessage(message)

        activity.lifecycleScope.launch {
            ChatMessageSender.sendTextMessage(activity, message) {
                adapter.updateMessage(message)
            }
        }
    }

    private fun copyMessageOnLongClick(holder: TextMessageViewHolder, message: Message, it: View): Boolean {
        val vibe = holder.activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
        // Vibrates for 5 milliseconds as feedback for the long press.
        vibe.vibrate(5)

        ActionDialog(holder.activity, ResourceIdsTertiary.messageActions) {
            // Any other action picked in the dialog does nothing here.
            if (it.id == ResourceIds.actionCopy) {

                val ctx = holder.activity
                val msg = message.text

                // The clipboard copy and its toast are skipped when the message has no text.
                msg?.let { text ->
                    text.copyToClipboard(ctx)

                    showToastText(
                        ctx,
                        String.format(
                            ctx.getString(ResourceIdsSecondary.copiedFormat),
                            text
                        )
                    )
                }
            }
        }.show()

        // Returning false reports the long click as not consumed.
        return false
    }
}
