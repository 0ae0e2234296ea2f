/*
 * Checks the billing-card screen against the PayServer shop: making a card default, deleting one
 * and registering a new one. Two cards are added on the server before the screen opens. The list
 * shows one row per card plus a trailing row, so it first holds three children. With one card
 * left, the add button sits in the row at index 1. Each result is checked on the shop's own
 * records rather than only on screen.
 */
package pay

import android.app.AlertDialog
import android.view.View
import app.resources.R
import kr.pelvara.common.payment.RequestBillingAuthWebActivity
import kr.pelvara.common.setting.premium.BillingCardActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import test.support.PayServer

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "h640dp") // all three rows under the action bar
class BillingCardTest {
    @Test
    fun setsDefaultDeletesAndAddsCards() {
        val user = PayServer.signIn()
        val shop = PayServer.server.shop
        val first = shop.addCard(user, "4111111111111111").id
        val second = shop.addCard(user, "5500000000000004").id
        fun defaultCards() = shop.cardsOf(user).filter { it.defaultCard }.map { it.id }
        val list = Robolectric.buildActivity(BillingCardActivity::class.java).setup().get().binding.recyclerView
        PayServer.waitFor { list.childCount == 3 }

        // Opens the menu of the row at the given index and clicks the option at the given index in
        // the alert dialog it shows. The checks after each call show that option 0 makes a card
        // default and option 1 deletes it.
        fun choose(row: Int, option: Int) {
            list.getChildAt(row).findViewById<View>(R.id.menuButton).performClick()
            shadowOf(ShadowDialog.getLatestDialog() as AlertDialog).clickOnItem(option)
        }
        // Row 1 is the second card, so after this it must be the only default.
        choose(1, 0)
        PayServer.waitFor { defaultCards() == listOf(second) }

        // Row 0 is the first card; deleting it leaves two rows, the remaining card and the add
        // row.
        choose(0, 1)
        PayServer.waitFor { list.childCount == 2 }
        assertEquals(listOf(second), shop.cardsOf(user).map { it.id })

        list.getChildAt(1).findViewById<View>(R.id.addButton).performClick()
        // The add button only records the intent under Robolectric, so the registration activity
        // is built by hand from that intent.
        val intent = shadowOf(list.context as BillingCardActivity).nextStartedActivity
        val registration = Robolectric.buildActivity(RequestBillingAuthWebActivity::class.java, intent).setup().get()
        registration.binding.inputField.setText("4000 1234 5678 9010")
        registration.binding.submitButton.performClick()
        PayServer.waitFor { registration.isFinishing && list.childCount == 3 }
        // The stored number drops the spaces, keeps the first four and last four digits and masks
        // the eight between them.
        assertEquals("4000********9010", shop.cardsOf(user).last().number)
    }
}
