/*
 * Fills the shared form-input bottom sheet with the flash post rules from a server description and
 * offers two buttons, write or cancel.
 */
package post

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.FormInputBinding
import app.dialog.BaseBottomSheetDialog
import app.resources.R
import kr.pelvara.common.flashpost.FlashPostDescriptionResponse

/**
 * Tells how flash posts work (how long a post stays, how many one may write, the least points
 * one costs); its write button closes it and runs onConfirm.
 */
class FlashPostDescriptionDialog(
    context: Context,
    private val description: FlashPostDescriptionResponse,
    private val onConfirm: () -> Unit
) : BaseBottomSheetDialog<FormInputBinding>(context, FormInputBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleText.setText(R.string.action_flashpost_title)
        // The format string takes its arguments in this order: limit, hours, minPoint. Changing
        // the order here or in the resource mixes up the numbers.
        binding.messageText.text = context.getString(
            R.string.flashpost_description, description.limit, description.hours, description.minPoint
        )
        binding.primaryButton.setText(R.string.action_flashpost_write)
        binding.primaryButton.setOnClickListener {
            // Dismissed first, so the sheet is already closing when onConfirm runs.
            dismiss()
            onConfirm()
        }
        binding.secondaryButton.setText(R.string.cancel)
        // Made visible here because this sheet uses the second button as cancel.
        binding.secondaryButton.visibility = View.VISIBLE
        binding.secondaryButton.setOnClickListener { dismiss() }
    }
}
