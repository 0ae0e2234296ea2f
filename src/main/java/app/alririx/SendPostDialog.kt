/*
 * Shows a bottom sheet where the current user writes a message to userId and pays points for it.
 * onCreate fills a generic form layout with the point balance and two buttons. Send runs
 * sendMessage only from the OK action of a confirmation AlertDialog. sendMessage makes the network
 * call and posts the new balance on the EventBus.
 */
package app.alririx

import android.content.Context
import android.os.Bundle
import android.view.View
import app.dialog.BaseBottomSheetDialog
import app.common.ServiceProvider
import app.common.StringUtils
import app.common.launchOnDialog
import app.common.showToast
import app.dialog.AlertDialog
import app.events.PointChangedEvent
import app.eventbus.EventBus
import java.text.NumberFormat
import kr.pelvara.common.R
import app.binding.FormInputBinding
import kr.pelvara.common.friend.MessageForm
import kr.pelvara.common.ranchatuser.AlririxUserDto

class SendPostDialog(context: Context, val userId: Long, val myInfo: AlririxUserDto) : BaseBottomSheetDialog<FormInputBinding>(context, FormInputBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Formats with the default locale, so a balance of 12345 shows grouped, for example as
        // 12,345.
        binding.titleText.text = NumberFormat.getInstance().format(myInfo.point)
        binding.subtitleText.setText(R.string.label_point_for_send_message)
        binding.inputField.visibility = View.VISIBLE
        binding.primaryButton.setText(R.string.btn_cancel)
        binding.primaryButton.setOnClickListener(::onCancelClick)
        binding.secondaryButton.setText(R.string.send)
        binding.secondaryButton.visibility = View.VISIBLE
        binding.secondaryButton.setOnClickListener(::onSendClick)
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onSendClick(view: View) {
        val content = binding.inputField.text.toString()
        if(StringUtils.anyEmpty(content)) {
            return
        }
        // Sending a message costs 10 points
        if(myInfo.point < 10) {
            context.showToast(R.string.message_not_enough_point)
            return
        }

        // The string captured in content is what gets sent, even if the field is edited while the
        // confirmation is open.
        AlertDialog(
            context,
            R.string.label_point_for_send_message,
            R.string.message_point_will_be_deducted,
            R.string.btn_ok to { sendMessage(content) },
            R.string.btn_cancel to null, null, null, null, null, null
        ).show()

    }

    private fun sendMessage(content: String) {
        launchOnDialog {
            val service = ServiceProvider.getService()
            val response = service.sendMessage(MessageForm(userId, content))
            // With a null body nothing is shown and the sheet stays open. On success the new
            // balance is worked out locally, not read from the response: a point of 25 posts 15.
            response.body()?.let {
                context.showToast(R.string.message_alririx_send_message_complete)
                EventBus.instance.post(PointChangedEvent(myInfo.point - 10))
                dismiss()
            }
        }
    }
}
