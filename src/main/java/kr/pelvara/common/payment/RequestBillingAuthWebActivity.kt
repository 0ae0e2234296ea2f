/*
 * Sends the typed card number to the server. When the answer has data, the screen posts a card
 * event and then a point event, and closes; otherwise it stays open for another try.
 */
package kr.pelvara.common.payment

import android.os.Bundle
import app.api.data
import app.binding.ButtonInputBinding
import app.common.ServiceProvider
import app.common.launchWithProgress
import app.eventbus.EventBus
import app.events.CardEvent
import app.events.PointEvent
import app.resources.BaseActivity
import app.resources.R

/**
 * Registers a payment card: its number goes to the server, which has a billing key issued for it
 * (Toss's own card form can't be had here). The screens that list cards reload on the events.
 */
class RequestBillingAuthWebActivity : BaseActivity<ButtonInputBinding>(ButtonInputBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.inputField.setHint(R.string.register_card_hint)
        binding.submitButton.setOnClickListener {
            // Only digits are sent, so "1234-5678 9012 3456" becomes "1234567890123456".
            val cardNumber = binding.inputField.text.toString().filter(Char::isDigit)
            launchWithProgress {
                // A null data posts nothing and keeps the screen open.
                if (ServiceProvider.getService().createBillingKey(BillingKeyRequest(cardNumber)).data != null) {
                    EventBus.instance.post(CardEvent())
                    EventBus.instance.post(PointEvent())
                    finish()
                }
            }
        }
    }
}
