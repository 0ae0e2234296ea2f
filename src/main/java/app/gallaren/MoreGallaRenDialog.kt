/*
 * Shows the cost of generating a card next to the user's current points, and lets the user spend
 * points on a card or go to the payment screen instead. onCreate fetches both numbers at once and
 * wires the generate button only after they arrive. onConfirmClicked reuses the same Deferred
 * values, so it does no second fetch. It hands the new card to the callback and posts the reduced
 * balance as an event.
 */
package app.gallaren

import android.content.Context
import android.os.Bundle
import android.text.SpannableString
import android.text.style.UnderlineSpan
import android.view.View
import app.eventbus.EventBus
import app.common.ServiceProvider
import app.common.launchCancelableDialog
import app.common.launchInDialog
import app.common.openPaymentScreen
import app.dialog.BaseBottomSheetDialog
import app.events.PointChangedEvent
import app.resources.ResourceIdsSecondary
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import app.binding.DialogMoreGallaRenBinding
import kr.pelvara.common.gallaren.Content

class MoreGallaRenDialog(
    context: Context,
    private val onGeneratedCardListener: (Content) -> Unit
) : BaseBottomSheetDialog<DialogMoreGallaRenBinding>(
    context, DialogMoreGallaRenBinding::inflate
) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        launchCancelableDialog {
            // Both requests run in parallel. A missing response body counts as 0 points.
            val deviceGallaRen = async { ServiceProvider.getService().getAlririxUser().body()?.point ?: 0 }
            val cardPoint = async { ServiceProvider.getService().getPointProperty().body()?.cardGenerationPoint ?: 0 }
            binding.textDescription.text = String.format(
                context.getString(ResourceIdsSecondary.more_dating_card_description),
                cardPoint.await(),
                deviceGallaRen.await()
            )
            binding.textDescription.visibility = View.VISIBLE
            // The button is enabled only when the balance covers the cost. For example, cost 30
            // and balance 20 gives 30 <= 20, which is false, so the button is disabled.
            binding.buttonGenerate.isEnabled = cardPoint.await() <= deviceGallaRen.await()

            // The Deferreds are already complete here, so await inside the click handler returns
            // at once.
            binding.buttonGenerate.setOnClickListener { onConfirmClicked(deviceGallaRen, cardPoint, it) }
        }

        // Underlines the whole existing text so the charge label reads as a link.
        val string = SpannableString(binding.textCharge.text)
        string.setSpan(UnderlineSpan(), 0, string.length, 0)
        binding.textCharge.text = string

        binding.textCharge.setOnClickListener(::onCloseClicked)
    }

    private fun onConfirmClicked(
        deviceGallaRen: Deferred<Int>,
        cardPoint: Deferred<Int>,
        view: View?
    ) = launchInDialog {
        val card = ServiceProvider.getService().generateDatingCards().body()
        // A missing card closes the dialog without calling the callback or posting an event.
        if (card == null) {
            dismiss()
        } else {
            onGeneratedCardListener(card)
            // The new balance is derived locally: balance 50 minus cost 30 posts 20.
            EventBus.instance.post(PointChangedEvent(deviceGallaRen.await() - cardPoint.await()))
            dismiss()
        }
    }

    private fun onCloseClicked(view : View) {
        context.openPaymentScreen()
        dismiss()
    }
}
