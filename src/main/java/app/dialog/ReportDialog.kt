/*
 * Bottom sheet for reporting the user identified by targetId. The user picks a reason from a radio
 * group, may type text, and submits it with reportUser. Each radio button's change listener
 * enables the report button, and the group listener shows the text input only for radioTwo. Report
 * clicks arrive as a flow that passes through throttleFirst and is collected in lifecycleScope. On
 * a result with non-null data the dialog shows a toast, dismisses, and then calls onReportSent if
 * one was given.
 */
package app.dialog

import app.api.data
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import app.binding.RadioFormBinding as DialogReportBinding
import app.common.ServiceProvider
import app.common.StringUtils.anyEmpty
import app.common.clicksFlow
import app.common.launchCoroutine
import app.common.showToastResource
import app.common.throttleFirst
import app.resources.ResourceIdsSecondary
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach

class ReportDialog(
    context: Context,
    private val targetId: Long,
    private val onReportSent: (() -> Unit)? = null
) :
    BaseBottomSheetDialog<DialogReportBinding>(context, DialogReportBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.radioGroup.setOnCheckedChangeListener { group, checkedId ->
            onReasonGroupChanged(group, checkedId)
        }

        // Each of the six buttons is wired to its own handler, and the handler names do not match
        // the button names; radioFive, for example, goes to onReasonOneChecked. Every one of these
        // handlers only enables the report button.
        binding.radioOne.setOnCheckedChangeListener { button, isChecked ->
            onOtherReasonChecked(button, isChecked)
        }

        binding.radioFive.setOnCheckedChangeListener { button, isChecked ->
            onReasonOneChecked(button, isChecked)
        }

        binding.radioSix.setOnCheckedChangeListener { button, isChecked ->
            onReasonTwoChecked(button, isChecked)
        }

        binding.radioTwo.setOnCheckedChangeListener { button, isChecked ->
            onReasonThreeChecked(button, isChecked)
        }

        binding.radioFour.setOnCheckedChangeListener { button, isChecked ->
            onReasonFourChecked(button, isChecked)
        }

        binding.radioThree.setOnCheckedChangeListener { button, isChecked ->
            onReasonFiveChecked(button, isChecked)
        }

        // 취소
        binding.positiveButton.setOnClickListener(::onCancelClicked)

        // 신고하기
        binding.buttonReport.clicksFlow()
            .throttleFirst(1500)
            .onEach {
                // The checked radio button carries the report reason in its tag
                val reason = findViewById<View>(binding.radioGroup.checkedRadioButtonId)!!.tag as String
                // The reason comes from the checked button's tag. If no button is checked,
                // checkedRadioButtonId is -1, so the lookup finds no view.
                // Only the "DIRECT" reason needs and sends typed text. Every other reason sends an
                // empty text, whatever the hidden input still holds.
                val reasonText = if (reason == "DIRECT") binding.input.text.toString() else ""
                // A DIRECT report whose text anyEmpty finds empty shows a long toast and sends
                // nothing. The dialog stays open so the user can type and press again.
                if (reason == "DIRECT" && anyEmpty(reasonText)) {
                    context.showToastResource(ResourceIdsSecondary.reportReasonRequired, Toast.LENGTH_LONG)
                } else {
                    launchCoroutine {
                        val result = ServiceProvider.getService().reportUser(targetId, reason, reasonText)
                        // On null data no toast appears and the sheet remains open.
                        if (result.data != null) {
                            context.showToastResource(ResourceIdsSecondary.reportSubmitted, Toast.LENGTH_LONG)
                            // dismiss is called before onReportSent, and both happen only on a
                            // successful result.
                            dismiss()
                            onReportSent?.invoke()
                        }
                    }
                }
            }
            .launchIn(lifecycleScope)
    }

    /**
     * isChecked is ignored, so the report button is enabled on both check and uncheck. The same
     * holds for every other reason handler in this class.
     */
    private fun onReasonOneChecked(button: CompoundButton, isChecked: Boolean) {
        binding.buttonReport.isEnabled = true
    }

    private fun onReasonTwoChecked(button: CompoundButton, isChecked: Boolean) {
        binding.buttonReport.isEnabled = true
    }

    private fun onReasonThreeChecked(button: CompoundButton, isChecked: Boolean) {
        binding.buttonReport.isEnabled = true
    }

    private fun onReasonFourChecked(button: CompoundButton, isChecked: Boolean) {
        binding.buttonReport.isEnabled = true
    }

    private fun onReasonFiveChecked(button: CompoundButton, isChecked: Boolean) {
        binding.buttonReport.isEnabled = true
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }

    /**
     * This receives the new checked id from the radio group listener set in onCreate, so the
     * input's visibility follows every selection change.
     */
    private fun onReasonGroupChanged(group: RadioGroup, checkedId: Int) {
        // The text input is visible only while radioTwo is checked. Hiding it keeps its text, which
        // is sent only with radioTwo's reason.
        binding.input.visibility = if (checkedId == binding.radioTwo.id) View.VISIBLE else View.GONE
    }

    /**
     * Wired to radioOne, this handler, like the others, only enables the report button.
     */
    private fun onOtherReasonChecked(button: CompoundButton, isChecked: Boolean) {
        binding.buttonReport.isEnabled = true
    }
}
