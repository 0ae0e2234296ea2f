/*
 * Bottom sheet that collects free-text feedback and sends it with a block of device details
 * appended. Typing toggles the send button. Send builds the message and calls sendFeedback in a
 * coroutine. Only a result with non-null data shows a toast and closes the sheet.
 */
package app.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.widget.Toast
import app.binding.DialogFeedbackBinding
import app.api.data
import app.common.ServiceProvider
import app.common.bind
import app.common.getVersionName
import app.common.launchCoroutine
import app.common.showToastResource
import app.referrer.UserSession
import app.resources.ResourceIdsSecondary

class FeedbackDialog(context: Context) :
    BaseBottomSheetDialog<DialogFeedbackBinding>(context, DialogFeedbackBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The check uses the raw text, so whitespace-only input enables the button, but
        // onSendClicked trims it and then sends nothing.
        binding.editTextFeedback.bind { text ->
            binding.secondButton.isEnabled = text.isNotEmpty()
        }

        binding.secondButton.setOnClickListener(::onSendClicked)
        binding.firstButton.setOnClickListener(::onCancelClicked)
    }

    private fun onSendClicked(view: View) {
        val feedback = binding.editTextFeedback.text.toString().trim()
        if (feedback.isBlank()) return

        // Device details appended to the feedback text
        val log = """
                            
                            -------------------------
                            
                            App Version : ${context.getVersionName()}
                            Device : ${Build.DEVICE}
                            User Key : ${UserSession.userKey}
                            OS : ${Build.VERSION.SDK_INT}
                            MANUFACTURER : ${Build.MANUFACTURER}
                            """.trimIndent()

        launchCoroutine {
            // After trimIndent the details block starts with a line break. Feedback "Hi" is sent
            // as "Hi", a new line, the dashed line, a blank line, then one line per device detail.
            val feedbackResult = ServiceProvider.getService().sendFeedback(feedback + log)
            // When data is null the sheet stays open with the typed text kept, and no toast is
            // shown.
            if (feedbackResult.data != null) {
                context.showToastResource(ResourceIdsSecondary.feedbackSent, Toast.LENGTH_SHORT)
                dismiss()
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
