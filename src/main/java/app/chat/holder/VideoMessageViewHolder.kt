/*
 * Binds a video chat message into its row: the thumbnail box takes a fixed width with a height
 * scaled from the video's dimensions, and the thumbnail image is loaded into it. A failed send can
 * be retried, which resets the message to sending, refreshes it through the shared adapter and
 * resends it on the activity's lifecycle scope. Tapping the thumbnail starts a video player with
 * the file path and the video's width and height.
 */
package app.chat.holder

import android.content.Intent
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import app.binding.VideoMessageBinding
import app.common.getDimension
import app.resources.DimenIds
import com.bumptech.glide.Glide
import java.util.Date
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.ChatMessageSender
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.chatting.MessageAdapter
import kr.pelvara.common.video.VideoViewActivity

class VideoMessageViewHolder(
    val activity: AppCompatActivity,
    val adapter: MessageAdapter,
    private val binding: VideoMessageBinding
) : MessageViewHolder(
    binding.root, null, null,
    binding.sendingProgress, binding.timeText, null, binding.resendButton
) {

    override fun bind(message: Message) {
        super.bind(message)
        val media = message.media
        val size = activity.getDimension(DimenIds.sizeId)
        // keep the original aspect ratio at the fixed width
        val imageHeight = media!!.height * size / media.width
        // Example: a 1920×1080 video at a size of 300 gives 1080 × 300 / 1920 = 168.75, which
        // toInt truncates to 168.
        binding.thumbnailContainer.layoutParams.width = size.toInt()
        binding.thumbnailContainer.layoutParams.height = imageHeight.toInt()

        // Clearing the view first cancels any thumbnail load still pending from the message this
        // recycled row showed before.
        Glide.with(activity).clear(binding.thumbnailView)
        Glide.with(activity)
            .load(media.thumbnail)
            .into(binding.thumbnailView)

        binding.resendButton.setOnClickListener {
            resend(message, this, it)
        }

        binding.thumbnailView.setOnClickListener {
            openVideo(message, this, it)
        }
    }

    private fun resend(message: Message, holder: VideoMessageViewHolder, it: View) {
        message.apply {
            this.isSending = true
            this.isFail = false
            this.time = Date()
        }
        adapter.updateMessage(message)

        activity.lifecycleScope.launch {
            ChatMessageSender.sendVideoMessage(activity, message) {
                adapter.updateMessage(message)
            }
        }
    }

    private fun openVideo(message: Message, holder: VideoMessageViewHolder, it: View) {
        val media = message.media
        holder.activity.startActivity(
            Intent(
                holder.activity,
                VideoViewActivity::class.java
            ).apply {
                putExtra(VideoViewActivity.pathKey, media!!.path)

                // The width and height travel alongside the path as separate extras.
                putExtra(VideoViewActivity.widthKey, media.width)
                putExtra(VideoViewActivity.heightKey, media.height)
            }
        )
    }
}
