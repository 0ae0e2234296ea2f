/*
 * Lets the user pick which gender to match and whether to limit matches to the same country, then
 * saves that choice to the server. The starting selection comes from one of two places, depending
 * on useSavedGender. With it set, the gender last stored in PrefStore is used. Without it, the
 * server's saved strategy is fetched. Save sends the current toggle state, and the listener runs
 * only when the server returns a body.
 */
package app.gallaren

import android.content.Context
import android.os.Bundle
import android.view.View
import app.common.PrefStore
import app.common.ServiceProvider
import app.common.launchDismissableDialog
import app.dialog.BaseDialog
import app.binding.DialogStrategyBinding
import kr.pelvara.common.gallaren.StrategyRequest
import kr.pelvara.common.gender.Gender

class StrategyDialog(
    context : Context,
    private val useSavedGender: Boolean,
    private val listener: (() -> Unit)? = null
) : BaseDialog<DialogStrategyBinding>(context, DialogStrategyBinding::inflate, false, false) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (useSavedGender) {
            // Gender.valueOf throws if the stored string is not a Gender constant name.
            val type = Gender.valueOf(PrefStore.getString("last.gender2", Gender.UNKNOWN.name))
            when (type) {
                // The stored gender preselects the opposite button: MALE or UNKNOWN checks female,
                // and FEMALE checks male.
                Gender.MALE, Gender.UNKNOWN -> binding.toggleGroupGender.check(binding.buttonFemale.id)
                Gender.FEMALE -> binding.toggleGroupGender.check(binding.buttonMale.id)
                else -> {
                }
            }
        } else {
            launchDismissableDialog {
                // A missing body leaves the toggles as they are and does not enable save here.
                ServiceProvider.getService().getStrategy().body()?.also {
                    binding.toggleGroupGender.check(if (it.gender == Gender.MALE) binding.buttonMale.id else binding.buttonFemale.id)
                    binding.toggleGroupCountry.check(if (it.equalCountry) binding.buttonSameCountry.id else binding.buttonAllCountries.id)
                    binding.buttonSave.isEnabled = true
                }
            }
        }

        binding.buttonSave.setOnClickListener(::onSubmitClicked)

        // Only the country buttons enable save; picking a gender alone does not.
        listOf<View>(binding.buttonAllCountries, binding.buttonSameCountry).forEach {
            it.setOnClickListener(::onOptionClicked)
        }
    }

    private fun onSubmitClicked(v: View) = launchDismissableDialog {
        val request = StrategyRequest(
            equalCountry = binding.buttonSameCountry.id == binding.toggleGroupCountry.checkedButtonId,
            gender = if (binding.toggleGroupGender.checkedButtonId == binding.buttonMale.id) Gender.MALE else Gender.FEMALE
        )
        val result = ServiceProvider.getService().saveDatingStrategy(request)
        // A missing body keeps the dialog open and skips the listener.
        if (result.body() != null) {
            listener?.invoke()
            dismiss()
        }
    }

    private fun onOptionClicked(v: View) {
        binding.buttonSave.isEnabled = true
    }
}
