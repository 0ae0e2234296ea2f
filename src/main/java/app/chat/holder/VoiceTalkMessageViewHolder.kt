/*
 * Binds a sent voice talk invitation. It shows status and read icons, lets a failed send be
 * resent, and opens the voice talk description dialog after a permission check. Resending flips
 * the message back to sending, refreshes the adapter, and launches sendVoiceTalkMessage in the
 * activity's lifecycleScope, whose callback refreshes again. Both actions reach the activity,
 * adapter and permission requester through the holder passed in.
 */
package app.chat.holder

import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.common.PermissionRequester
import app.common.showToastResource
import app.resources.ResourceIdsSecondary
import app.voicetalk.VoicetalkDescriptionDialog
import java.util.Date
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.ChatMessageSender
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.chatting.MessageAdapter
import app.binding.VoiceTalkMessageBinding as MessageItemBinding

/**
 * Unlike the other sent rows, no time view is handed to the base holder; statusIcon and readIcon
 * fill the status and read slots.
 */
class VoiceTalkMessageViewHolder(
    val activity: AppCompatActivity,
    val adapter: MessageAdapter,
    private val binding: MessageItemBinding,
    private val permissions: PermissionRequester) : MessageViewHolder(
    binding.root, null, null,
    binding.statusIcon, null,
    binding.readIcon, binding.resendButton
) {
    override fun bind(message: Message) {
        super.bind(message)

        // Listeners are reattached on every bind so the callbacks act on the message currently
        // bound to this holder.
        binding.resendButton.setOnClickListener { resendMessage(message, this@VoiceTalkMessageViewHolder, it) }

        binding.permissionButton.setOnClickListener { checkPermissions(this@VoiceTalkMessageViewHolder, message, it) }
    }

    private fun resendMessage(message: Message, holder: VoiceTalkMessageViewHolder, view: View) {
        // The message state and its timestamp are reset and the list is refreshed before the send
        // starts. The send callback refreshes the list again once the send finishes.
        message.apply {
            isSending = true
            isFail = false
            time = Date()
        }
        holder.adapter.updateMessage(message)
        holder.activity.lifecycleScope.launch {
            ChatMessageSender.sendVoiceTalkMessage(holder.activity, message) {
                holder.adapter.updateMessage(message)
            }
        }
    }

    private fun checkPermissions(holder: VoiceTalkMessageViewHolder, message: Message, view: View) {
        // The dialog opens only inside this callback, after the permission result arrives. A
        // denial shows the permissionRequired toast and nothing else.
        holder.permissions.request { granted ->
            if (!granted) {
                holder.activity.showToastResource(ResourceIdsSecondary.permissionRequired)
            } else {
                VoicetalkDescriptionDialog(holder.activity).apply {
                    // Every dialog opened from this row is marked free.
                    setFree(true)
                    // Throws if the message has no content, which is used as the room name.
                    setRoomName(message.twilioRoomName!!)
                    show()
                }
            }
        }
    }
}
