package kr.pelvara.common.gallaren

import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.eventbus.EventBus
import app.events.PremiumEvent
import app.gallaren.MoreGallaRenDialog
import app.gallaren.StrategyDialog
import app.resources.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import test.support.ScreensServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GallaRenActivityTest {
    private fun moreCards(): MoreGallaRenDialog {
        ScreensServer.waitFor { ShadowDialog.getShownDialogs().lastOrNull { it is MoreGallaRenDialog }?.isShowing == true }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<MoreGallaRenDialog>().last()
        ScreensServer.waitFor { dialog.binding.textDescription.visibility == View.VISIBLE }
        return dialog
    }

    @Test
    fun strategyThenMaskedCardsAndMoreCardsForPoints() {
        val server = ScreensServer.server
        val me = ScreensServer.signIn("Taeho", "MALE", points = 40)
        repeat(2) { server.addUser("Card$it", "FEMALE") }

        val activity = Robolectric.buildActivity(GallaRenActivity::class.java).setup().get()
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        // No strategy yet: it is asked for first, then the day's free card comes.
        ScreensServer.waitFor { ShadowDialog.getShownDialogs().any { it is StrategyDialog } }
        val strategy = ShadowDialog.getShownDialogs().filterIsInstance<StrategyDialog>().single()
        strategy.binding.buttonAllCountries.performClick()
        strategy.binding.buttonSave.performClick()
        val list = activity.binding.list
        ScreensServer.waitFor { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(1, activity.binding.adLayout.childCount)

        // Not premium: the nickname is masked until PremiumEvent.
        val card = server.users[server.screens.cards.single { it.ownerId == me.id }.toUserId]!!
        val nickname = { list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.nickname).text.toString() }
        assertNotEquals(card.nickname, nickname())
        EventBus.instance.post(PremiumEvent())
        ScreensServer.waitFor { nickname() == card.nickname }

        // One more card for 30 of the 40 points; then 10 points are not enough for another.
        activity.binding.fab.performClick()
        moreCards().binding.buttonGenerate.performClick()
        ScreensServer.waitFor { list.adapter?.itemCount == 3 }
        assertEquals(10, me.points)
        activity.binding.fab.performClick()
        assertFalse(moreCards().binding.buttonGenerate.isEnabled)
    }
}
