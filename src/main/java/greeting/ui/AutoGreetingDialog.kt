/*
 * Shows a bottom sheet where the user types an auto-greeting, which is stored in the database
 * before the sheet closes and the caller is notified.
 */
package greeting.ui

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import app.binding.ButtonInputBinding as DialogAddAutoGreetingBinding
import app.common.getDatabase
import androidx.lifecycle.lifecycleScope
import app.dialog.BaseBottomSheetDialog
import kotlinx.coroutines.launch

class AutoGreetingDialog(
    context: Context,
    private val onAddMessageListener: () -> Unit
) : BaseBottomSheetDialog<DialogAddAutoGreetingBinding>(context, AutoGreetingInflater) {

    private fun onSaveClick(view: View) {
        // Blank or whitespace-only input returns early, so nothing is saved and the sheet stays
        // open.
        val message = binding.inputField.text.toString()
            .takeUnless(String::isBlank)
            ?: return

        // Dismissal and the callback wait until the save finishes, so the caller can reload and
        // see the new greeting.
        lifecycleScope.launch {
            context.getDatabase().saveGreeting(message = message)
            dismiss()
            onAddMessageListener()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.submitButton.setOnClickListener(::onSaveClick)
    }

    /**
     * Passed to the base class so it can inflate this dialog's binding from a LayoutInflater.
     */
    private object AutoGreetingInflater : (LayoutInflater) -> DialogAddAutoGreetingBinding {
        override fun invoke(layoutInflater: LayoutInflater): DialogAddAutoGreetingBinding {
            return DialogAddAutoGreetingBinding.inflate(layoutInflater)
        }
    }
}
