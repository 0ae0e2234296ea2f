/*
 * Binds a photo chat message into its row: the image box is sized from the media dimensions, the
 * picture is loaded with a cross-fade, a badge is toggled, and tap handlers are attached. A failed
 * message can be resent from here, which flips its state, refreshes the row through the shared
 * adapter and sends it on the activity's lifecycle scope. Tapping the picture opens a full-screen
 * viewer with the file path.
 */
package app.chat.holder

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.PhotoMessageBinding
import app.common.getDimension
import app.resources.DimenIds
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Date
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.ChatMessageSender
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.chatting.MessageAdapter
import kr.pelvara.common.photo.PhotoViewActivity

class PhotoMessageViewHolder(
    val activity: AppCompatActivity,
    val adapter: MessageAdapter,
    private val binding: PhotoMessageBinding
) : MessageViewHolder(
    binding.root, null, null,
    binding.sendingProgress, binding.timeText, null, binding.resendButton
) {

    override fun bind(message: Message) {
        super.bind(message)
        val media = message.media
        val size = activity.getDimension(DimenIds.sizeId)
        // keep the original aspect ratio at the fixed width
        val calcImageHeight = media!!.height * size / media.width
        // Example: an 800×600 photo at a size of 200 gives a height of 600 × 200 / 800 = 150, so
        // the box is 200 by 150.
        binding.imageContainer.layoutParams.width = size.toInt()
        binding.imageContainer.layoutParams.height = calcImageHeight.toInt()

        binding.badgeView.visibility = if (media.hasBadge) View.VISIBLE else View.GONE

        // Clearing first stops a load started for an earlier message on this recycled view from
        // landing on the new one.
        Glide.with(activity).clear(binding.imageView)
        Glide.with(activity)
            .load(media.path)
            .transition(DrawableTransitionOptions.withCrossFade())
            .into(binding.imageView)

        binding.resendButton.setOnClickListener {
            resend(message, this, it)
        }

        binding.imageView.setOnClickListener {
            openPhoto(this, message, it)
        }
    }

    private fun resend(message: Message, holder: PhotoMessageViewHolder, it: View) {
        message.apply {
            this.isSending = true
            this.isFail = false
            this.time = Date()
        }
        // Refreshing before the send starts shows the sending state at once, and the callback
        // passed to the sender refreshes the row again.
        adapter.updateMessage(message)

        activity.lifecycleScope.launch {
            ChatMessageSender.sendImageMessage(activity, message) {
                adapter.updateMessage(message)
            }
        }
    }

    private fun openPhoto(holder: PhotoMessageViewHolder, message: Message, it: View) {
        holder.activity.startActivity(
            Intent(
                holder.activity,
                PhotoViewActivity::class.java
            ).apply {
                putExtra(
                    "key.photo.path",
                    message.media!!.path
                )
            }
        )
    }
}
