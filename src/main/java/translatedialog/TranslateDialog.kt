/*
 * Lets the user pick a source and a target language for translation, then saves the pair if the
 * user's account allows it. onCreate fills the labels from the current settings, then fetches the
 * supported language codes and wires two picker buttons that share the from and to fields. The
 * submit button stays disabled until both codes are set. onSubmitClick checks the user, then calls
 * updateTranslateLanguages, the listener and a RefreshEvent, in that order.
 */
package translatedialog

import android.content.Context
import android.os.Bundle
import android.view.View
import app.eventbus.EventBus
import app.common.getService
import app.common.launchOnState
import app.common.openPaymentScreen
import app.common.showToastText
import app.common.toLocale
import app.dialog.BaseDialog
import app.dialog.LanguageSelectDialog
import app.events.RefreshEvent
import app.locale.currentLocale
import app.resources.ResourceIdsSecondary
import app.binding.DialogTranslateBinding
import app.api.data
import kr.pelvara.common.translate.CurrentTranslateResponse

class TranslateDialog(
    context: Context,
    private val translate: CurrentTranslateResponse,
    private val onLanguageSetListen: () -> Unit) : BaseDialog<DialogTranslateBinding>(context, DialogTranslateBinding::inflate, false) {
    /**
     * These are the language codes chosen so far, where null means not picked yet. Submit does
     * nothing unless both are non-null.
     */
    private var from: String? = null
    private var to: String? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        if (translate.hasLanguage()) {
            from = translate.from
            to = translate.to
            binding.fromLanguageText.text = translate.from!!.toLocale().displayLanguage
            binding.toLanguageText.text = translate.to!!.toLocale().displayLanguage
            binding.submitButton.isEnabled = true
        }

        launchOnState {
            val availableLanguages = getService().getAvailableTranslateLanguages().data
            if (availableLanguages != null) {
                val languageItems = availableLanguages
                    .map {
                        LanguageSelectDialog.LanguageItem(it, it.toLocale().displayName)
                    }
                    .sortedBy { it.name }
                // This line and the picker wiring run only when the list loads. If data is null,
                // the loading view stays visible and the language buttons get no listeners.
                binding.loadingView.visibility = View.INVISIBLE

                // Preselect the device language as source when none is set yet
                if (from == null) {
                    val language = currentLocale().language
                    val fromItem = languageItems.firstOrNull { it.code == language }
                    // Setting only the source here leaves submit disabled; it turns on once the
                    // user also picks a target.
                    if (fromItem != null) {
                        from = fromItem.code
                        binding.fromLanguageText.text = fromItem.name
                    }
                }

                binding.fromLanguageButton.setOnClickListener {
                    LanguageSelectDialog(context, languageItems) {
                        from = it.code
                        binding.fromLanguageText.text = it.name
                        // Both pickers recompute this from the shared fields, so the button turns
                        // on after whichever pick completes the pair.
                        binding.submitButton.isEnabled = from != null && to != null
                    }.show()
                }

                binding.toLanguageButton.setOnClickListener {
                    LanguageSelectDialog(context, languageItems) {
                        to = it.code
                        binding.toLanguageText.text = it.name
                        binding.submitButton.isEnabled = from != null && to != null
                    }.show()
                }
            }

            // This is set outside the null check, so submit still works with languages from the
            // current settings when the list fails to load.
            binding.submitButton.setOnClickListener {
                onSubmitClick()
            }
        }
    }

    private fun onSubmitClick() {
        if (from != null && to != null) {
            launchOnState {
                val myuser = getService().getAlririxUser().data
                if (myuser == null || myuser.premium) {
                    getService().updateTranslateLanguages(from!!, to!!)
                    // The listener and the refresh event fire only after the call to
                    // updateTranslateLanguages, and dismiss comes last.
                    onLanguageSetListen()
                    EventBus.instance.post(RefreshEvent(true))
                    dismiss()
                } else {
                    // Users who fail the check see this toast and go to the payment screen, while
                    // the dialog stays open with their choices.
                    val message = context.getString(ResourceIdsSecondary.premiumRequired)
                    context.showToastText(message)
                    context.openPaymentScreen()
                }
            }
        }
    }
}
