/*
 * Binds a sent face talk row. A failed send can be resent, and a tap on fileView asks for
 * permissions before opening the face talk description dialog for the message's room. Sending runs
 * in the activity's lifecycleScope and reports back through adapter.updateMessage. The join path
 * reaches the permission requester and activity through the holder argument, which bind always
 * sets to this.
 */
package app.chat.holder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.FileMessageBinding
import app.common.PermissionRequester
import app.common.showToastResource
import app.voicetalk.FacetalkDescriptionDialog
import app.resources.ResourceIdsSecondary
import java.util.Date
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.ChatMessageSender
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.chatting.MessageAdapter

/**
 * Passes null for the avatar, name and read slots, so the base holder handles only progress, time
 * and resend for this row.
 */
class FaceTalkMessageViewHolder(
    val activity: AppCompatActivity,
    val adapter: MessageAdapter,
    private val binding: FileMessageBinding,
    private val permissions: PermissionRequester
) : MessageViewHolder(
    binding.root, null, null,
    binding.sendingProgress, binding.timeText, null, binding.resendButton
) {

    override fun bind(message: Message) {
        super.bind(message)

        // Reattached on each bind, so a holder bound to a new message resends that message.
        binding.resendButton.setOnClickListener {
            resend(message, this, it)
        }

        binding.fileView.setOnClickListener {
            requestPermissionThenJoin(this, message, it)
        }
    }

    /**
     * Resets the send state and redraws the row before the upload starts. The callback redraws it
     * again with the result. The coroutine is tied to the activity's lifecycle, so it is cancelled
     * when the activity is destroyed.
     */
    private fun resend(message: Message, holder: FaceTalkMessageViewHolder, it: View) {
        message.apply {
            this.isSending = true
            this.isFail = false
            this.time = Date()
        }
        // Redraws before the upload so the row shows the sending state and the new time at once.
        adapter.updateMessage(message)

        activity.lifecycleScope.launch {
            ChatMessageSender.sendFaceTalkMessage(activity, message) {
                adapter.updateMessage(message)
            }
        }
    }

    private fun requestPermissionThenJoin(holder: FaceTalkMessageViewHolder, message: Message, it: View) {
        holder.permissions.request { allow ->
            if (!allow) {
                showToastResource(
                    holder.activity,
                    ResourceIdsSecondary.permissionRequired
                )
                // If permission is denied, show the notice and stop; the dialog is never opened.
                return@request
            }

            FacetalkDescriptionDialog(holder.activity).apply {
                // Every dialog opened from this row is marked free.
                free = true
                // Throws if the message has no room name.
                roomName = message.twilioRoomName!!
                show()
            }
        }
    }
}
