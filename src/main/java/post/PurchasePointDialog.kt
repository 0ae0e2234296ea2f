/*
 * Uses a name/phone form sheet to take a post text and a point amount. It checks both on the
 * client, then sends a FlashPostRequest through the shared service in the dialog's lifecycle
 * scope.
 */
package post

import android.app.Activity
import android.os.Bundle
import android.text.InputType
import androidx.lifecycle.lifecycleScope
import app.binding.FormDialogBinding
import app.common.ServiceProvider
import app.common.showToast
import app.dialog.BaseBottomSheetDialog
import app.resources.R
import app.resources.ResourceIdsSecondary
import kotlinx.coroutines.launch
import kr.pelvara.common.flashpost.FlashPostRequest

/**
 * Writes a flash post that spends the points typed (nameInput holds the post, phoneInput the
 * points): at least minPoint, at most currentPoint. Once the server took it, the dialog closes and
 * onPosted runs.
 */
class PurchasePointDialog(
    activity: Activity,
    private val currentPoint: Int,
    private val minPoint: Int,
    private val onPosted: () -> Unit
) : BaseBottomSheetDialog<FormDialogBinding>(activity, FormDialogBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleText.setText(R.string.action_flashpost_write)
        binding.messageText.text = context.getString(R.string.flashpost_points, currentPoint, minPoint)
        binding.nameInput.setHint(R.string.flashpost_content_hint)
        binding.phoneInput.setHint(R.string.flashpost_point_hint)
        // Takes digits only and is prefilled with the minimum, so the least valid amount is
        // offered.
        binding.phoneInput.inputType = InputType.TYPE_CLASS_NUMBER
        binding.phoneInput.setText(minPoint.toString())
        binding.confirmButton.setText(R.string.send)
        binding.confirmButton.setOnClickListener { onSendClicked() }
        binding.cancelButton.setText(R.string.cancel)
        binding.cancelButton.setOnClickListener { dismiss() }
    }

    private fun onSendClicked() {
        val content = binding.nameInput.text.toString()
        // Text that isn't a whole number, such as an empty field, counts as 0; that fails the
        // range check unless minPoint is 0 or less.
        val point = binding.phoneInput.text.toString().toIntOrNull() ?: 0
        // Blank text is checked first, so an empty post shows its own toast even when the amount
        // is also wrong.
        if (content.isBlank()) {
            context.showToast(ResourceIdsSecondary.emptyMessage)
            return
        }
        // Both ends count as valid. Example: with currentPoint 50 and minPoint 20, the amounts 20
        // and 50 pass, while 19 and 51 show the not-enough-points toast.
        if (point < minPoint || point > currentPoint) {
            context.showToast(ResourceIdsSecondary.notEnoughPoints)
            return
        }
        // Tied to the dialog's lifecycle, so the request is cancelled if the dialog is destroyed.
        lifecycleScope.launch {
            // Only a response with a body closes the sheet; without a body the dialog stays open
            // and nothing is shown.
            if (ServiceProvider.getService().createFlashPost(FlashPostRequest(content, point)).body() != null) {
                dismiss()
                onPosted()
            }
        }
    }
}
