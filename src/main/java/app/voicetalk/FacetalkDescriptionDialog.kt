/*
 * Shows the face talk confirmation. On start, it gets a room name and an access token from the
 * service and opens TwilioVideoActivity with both. The caller must set free, and also either
 * roomName when free or userDto and requiredPoint otherwise, before show(). onCreate and
 * onStartClicked read these values and force the nullable ones with !!. In the paid case, a
 * shortfall of points disables the start button and reveals the message text.
 */
package app.voicetalk

import app.api.data
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import app.binding.RoundedDialogBinding
import app.common.PointFormatter
import app.common.ServiceProvider
import app.common.launchDialogJob
import app.common.showToast
import app.dialog.BaseDialog
import app.resources.R
import app.resources.ResourceIdsSecondary
import kr.pelvara.common.chatting.ChattingController
import kr.pelvara.common.ranchatuser.AlririxUserDto
import kr.pelvara.common.twilio.TwilioRoomType
import kr.pelvara.common.twilio.TwilioVideoActivity

/**
 * The face talk counterpart of VoicetalkDescriptionDialog: free, it joins the invitation's room
 * [roomName]; otherwise it opens a new video room for [requiredPoint] points of [userDto]'s and
 * invites the partner through [chattingPresenter]. Set the properties before showing it.
 */
class FacetalkDescriptionDialog(context: Context) :
    BaseDialog<RoundedDialogBinding>(context, RoundedDialogBinding::inflate) {

    var roomName: String? = null
    var chattingPresenter: ChattingController? = null
    var free: Boolean = false
    var requiredPoint: Int = 0
    var userDto: AlririxUserDto? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.messageText.visibility = View.GONE
        binding.negativeButton.isEnabled = true

        if (free) {
            binding.footerText.text = context.getString(R.string.facetalk_free_description)
            binding.buttonRow.visibility = View.GONE
        } else {
            binding.titleText.text = PointFormatter.format(userDto!!.point)
            binding.footerText.text = context.getString(R.string.facetalk_required_point, requiredPoint)
            // The check is strict: 80 points against a price of 100 disables start and shows the
            // message, while exactly 100 leaves start enabled.
            if (userDto!!.point < requiredPoint) {
                binding.messageText.visibility = View.VISIBLE
                binding.negativeButton.isEnabled = false
            }
        }

        // negativeButton starts the talk and positiveButton closes the dialog.
        binding.negativeButton.setOnClickListener { onStartClicked() }
        binding.positiveButton.setOnClickListener { dismiss() }
    }

    private fun onStartClicked() {
        // Repeats the point check from onCreate, so a click that still gets through only shows a
        // toast; free calls skip the check.
        if (!free && userDto!!.point < requiredPoint) {
            showToast(context, ResourceIdsSecondary.not_enough_point)
            return
        }
        // If any response carries null data, the job returns before sendFaceTalk, before the
        // activity starts and before dismiss, so the dialog stays open.
        launchDialogJob(this) {
            val name = if (free) roomName!! else
                ServiceProvider.getService().createTwilioRoom(TwilioRoomType.FACETALK).data?.name ?: return@launchDialogJob
            val token = ServiceProvider.getService().getTwilioToken(name).data ?: return@launchDialogJob
            // The invitation goes out only once this user can join the room.
            if (!free) chattingPresenter?.sendFaceTalk(name)
            // The token and the room name travel as string extras under these literal keys.
            context.startActivity(Intent(context, TwilioVideoActivity::class.java)
                .putExtra("twilio.access.token", token.token)
                .putExtra("twilio.room.name", name))
            dismiss()
        }
    }
}
