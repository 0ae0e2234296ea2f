/*
 * Shows a dialog for starting a voice talk. In free mode it joins an existing room; otherwise it
 * creates a new room for a point cost. Callers set the room name, presenter, free flag, required
 * points and user through the setters before the dialog is created, because onCreate reads them
 * once to fill the title, footer and button state. Tapping start runs service calls inside
 * launchDialogJob and fetches a Twilio access token. It then opens TwilioVoiceActivity with the
 * token and room name as extras and dismisses the dialog.
 */
package app.voicetalk

import app.api.data
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.common.PointFormatter
import app.common.ServiceProvider
import app.common.launchDialogJob
import app.common.showToast
import app.dialog.BaseDialog
import app.resources.ResourceIdsSecondary
import kr.pelvara.common.chatting.ChattingController
import app.binding.RoundedDialogBinding as DialogTwilioVoicetalkDescriptionBinding
import kr.pelvara.common.ranchatuser.AlririxUserDto
import kr.pelvara.common.twilio.TwilioRoomType
import kr.pelvara.common.twilio.TwilioVoiceActivity

class VoicetalkDescriptionDialog(context: Context) : BaseDialog<DialogTwilioVoicetalkDescriptionBinding>
(context, DialogTwilioVoicetalkDescriptionBinding::inflate) {

    /**
     * Read only on the free path, where it must be set or the !! in onStartClicked throws.
     */
    private var roomName: String? = null
    private var chattingPresenter: ChattingController? = null
    private var free: Boolean = false
    private var requiredPoint: Int = 0
    /**
     * Needed whenever free is false, since onCreate and onStartClicked both dereference it with
     * !!.
     */
    private var userDto: AlririxUserDto? = null

    fun setChattingPresenter(chattingPresenter: ChattingController) {
        this.chattingPresenter = chattingPresenter
    }

    fun setFree(free: Boolean) {
        this.free = free
    }

    fun setRoomName(roomName: String) {
        this.roomName = roomName
    }

    fun setUserDto(userDto: AlririxUserDto) {
        this.userDto = userDto
    }

    fun setRequiredPoint(requiredPoint: Int) {
        this.requiredPoint = requiredPoint
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Hidden by default so the shortage message shows only when the paid-mode point check
        // below fails.
        binding.messageText.visibility = View.GONE

        binding.negativeButton.isEnabled = true

        if (free) {
            binding.footerText.text = context.getString(ResourceIdsSecondary.voicetalk_free_description)
            binding.buttonRow.visibility = View.GONE
        } else {
            binding.titleText.text = PointFormatter.format(userDto!!.point)

            val notice = context.getString(ResourceIdsSecondary.voicetalk_required_point)
            // The notice is a format string filled with requiredPoint; with 50 points against 100
            // required, the check below shows the message and disables start.
            binding.footerText.text = String.format(notice, requiredPoint)
            // Not enough points: show the message and disable the start button
            if (userDto!!.point < requiredPoint) {
                binding.messageText.visibility = View.VISIBLE
                binding.negativeButton.isEnabled = false
            }
        }

        // negativeButton acts as the start button and positiveButton only closes.
        binding.negativeButton.setOnClickListener(this::onStartClicked)
        binding.positiveButton.setOnClickListener(this::onCloseClicked)
    }

    private fun onStartClicked(v: View) {
        // Free: join the given room; otherwise create a new voice talk room, which needs enough points
        if (free) {
            launchDialogJob(this) {
                val token = ServiceProvider.getService().getTwilioToken(roomName!!).data
                if (token != null) {
                    context.startActivity(Intent(context, TwilioVoiceActivity::class.java)
                            .putExtra("twilio.access.token", token.token)
                            .putExtra("twilio.room.name", roomName))

                    dismiss()
                }
            }
        } else {
            // The point check is repeated at tap time, so a paid start never proceeds when points
            // fall short.
            if (userDto!!.point < requiredPoint) {
                showToast(context, ResourceIdsSecondary.not_enough_point)
                return
            }

            launchDialogJob(this) {
                // If room creation returns no data, the job ends without feedback and the dialog
                // stays open.
                val room = ServiceProvider.getService().createTwilioRoom(TwilioRoomType.VOICETALK).data ?: return@launchDialogJob
                val token = ServiceProvider.getService().getTwilioToken(room.name).data
                if (token != null) {
                    // The new room name goes to the chat only once a token exists; with no
                    // presenter set, the activity still starts.
                    chattingPresenter?.sendVoiceTalk(room.name)
                    context.startActivity(Intent(context, TwilioVoiceActivity::class.java)
                            .putExtra("twilio.access.token", token.token)
                            .putExtra("twilio.room.name", room.name))

                    dismiss()
                }
            }
        }
    }

    private fun onCloseClicked(v: View) {
        dismiss()
    }
}
