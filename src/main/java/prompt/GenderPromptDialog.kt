/*
 * A rounded two-button dialog in which each button picks a gender. The pick is stored as the
 * Gender name under the pref key, then the dialog closes and the callback runs.
 */
package prompt

import android.content.Context
import android.os.Bundle
import android.view.View
import app.binding.RoundedDialogBinding
import app.common.PrefStore
import app.dialog.BaseDialog
import app.resources.R
import app.resources.ResourceIdsSecondary
import kr.pelvara.common.gender.Gender

/**
 * Asks the user's own gender before the first match; it is kept as "last.gender2", which connect
 * sends. [onSelected] runs once it is chosen.
 */
class GenderPromptDialog(context: Context, private val onSelected: () -> Unit) :
    BaseDialog<RoundedDialogBinding>(context, RoundedDialogBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.titleText.setText(R.string.gender_prompt_title)
        binding.messageText.setText(R.string.gender_prompt_message)
        // The footer is not used here, so it is hidden.
        binding.footerText.visibility = View.GONE
        binding.positiveButton.setText(ResourceIdsSecondary.male)
        binding.negativeButton.setText(ResourceIdsSecondary.female)
        // The positive button means MALE and the negative button means FEMALE, matching the labels
        // set above.
        binding.positiveButton.setOnClickListener { select(Gender.MALE) }
        binding.negativeButton.setOnClickListener { select(Gender.FEMALE) }
    }

    private fun select(gender: Gender) {
        // Stored before onSelected runs, so the code it runs reads the new value; the value saved
        // is the enum's name, such as MALE.
        PrefStore.putString("last.gender2", gender.name)
        dismiss()
        onSelected()
    }
}
