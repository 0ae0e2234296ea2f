/*
 * Bottom sheet for changing the nickname. It strips whitespace as the user types, then sends the
 * name with updateNickname. On a result with non-null data it closes and passes the new name to
 * nicknameChangeListener.
 */
package app.dialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.base.BaseBottomSheetDialog
import app.binding.DialogNicknameBinding
import app.common.ServiceProvider
import app.common.anyEmpty
import app.common.bind
import app.common.launchCoroutine
import app.resources.ResourceIdsSecondary

class NicknameDialog(
    context: Context,
    private val nicknameChangeListener: (String) -> Unit
) : BaseBottomSheetDialog<DialogNicknameBinding>(context, DialogNicknameBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.editTextNickname.hint = context.getString(ResourceIdsSecondary.nicknameHint)
        binding.editTextNickname.bind { text ->
            // Whitespace is not allowed in a nickname
            val newText = text.replace("\\s+".toRegex(), "")
            // The text is written back only when something was removed. For example "a b" becomes
            // "ab" and the cursor moves to position 2, the end of the text.
            if (text != newText) {
                binding.editTextNickname.setText(newText)
                binding.editTextNickname.setSelection(newText.length)
            }
            binding.saveButton.isEnabled = newText.isNotEmpty()
        }

        binding.saveButton.setOnClickListener(::onSaveClicked)
        binding.cancelButton.setOnClickListener(::onCancelClicked)
    }

    private fun onSaveClicked(view: View) {
        // This trims every character whose code is at most that of a space, so leading and
        // trailing control characters go as well as spaces.
        val newNickname = binding.editTextNickname.text.toString().trim { it <= ' ' }
        if (anyEmpty(newNickname)) return

        launchCoroutine {
            val result = ServiceProvider.service.updateNickname(newNickname)
            if (result.data != null) {
                // The listener runs only after a successful update, once dismiss has been called.
                // On null data the sheet stays open and the listener is not called.
                dismiss()
                nicknameChangeListener(newNickname)
            }
        }
    }

    private fun onCancelClicked(view: View) {
        dismiss()
    }
}
