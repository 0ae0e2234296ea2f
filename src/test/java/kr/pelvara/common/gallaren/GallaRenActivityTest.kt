/*
 * Tests the dating-card screen: its action bar and strategy menu, the reload when the next card's
 * countdown runs out, and the path from choosing a strategy through masked and premium cards to
 * buying another card with points. Server state such as strategies, nextCardAt, cards and points
 * is set on TestServer before the activity is built, and the UI is polled with waitUntil.
 */
package kr.pelvara.common.gallaren

import android.os.Looper
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import app.gallaren.MoreGallaRenDialog
import app.gallaren.StrategyDialog
import app.referrer.App
import app.resources.R
import com.google.firebase.messaging.RemoteMessage
import kr.pelvara.common.fcm.AlririxFcmListenerService
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import server.TestServer
import server.TestServer.waitUntil
import java.time.Duration
import java.util.Date

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class GallaRenActivityTest {
    /**
     * Waits for a MoreGallaRenDialog to be showing and takes the newest one. It then waits until
     * that dialog's description is visible before handing it back for its buttons to be read.
     */
    private fun moreCards(): MoreGallaRenDialog {
        waitUntil { ShadowDialog.getShownDialogs().lastOrNull { it is MoreGallaRenDialog }?.isShowing == true }
        val dialog = ShadowDialog.getShownDialogs().filterIsInstance<MoreGallaRenDialog>().last()
        waitUntil { dialog.binding.textDescription.visibility == View.VISIBLE }
        return dialog
    }

    @Test
    fun actionBarShowsTheTitleAndTheStrategyMenu() {
        TestServer.appUser()
        val activity = Robolectric.buildActivity(GallaRenActivity::class.java).setup().get()
        // With no stored strategy, the strategy dialog opens by itself on start.
        waitUntil { ShadowDialog.getShownDialogs().any { it is StrategyDialog } }
        assertTrue(activity.supportActionBar!!.isShowing)
        assertEquals("Dating cards", activity.supportActionBar!!.title)
        assertTrue(shadowOf(activity).clickMenuItem(R.id.strategy))
        // Two: the one opened on start and the one from the menu item.
        assertEquals(2, ShadowDialog.getShownDialogs().count { it is StrategyDialog })
    }

    @Test
    fun countdownEndReloadsTheCardsShown() {
        val server = TestServer.server
        val me = TestServer.appUser().apply { points = server.seed.pointProperty.cardGenerationPoint }
        repeat(2) { server.addUser("Due$it", Gender.FEMALE) }
        // A strategy is stored, so the start does not ask for one.
        server.posts.strategies[me.id] = StrategyRequest(false, Gender.FEMALE)
        TestServer.post(me, "api/v1/datingcards/generate", "")
        // The next card is due in 60 s, which sets a countdown of that length.
        server.posts.nextCardAt[me.id] = Date(Date().time + 60_000)

        val list = Robolectric.buildActivity(GallaRenActivity::class.java).setup().get().binding.list
        // Two rows for one card, with the card's row at position 1.
        waitUntil { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // The next card comes due; at the countdown's end the list reloads with it.
        server.posts.nextCardAt[me.id] = Date()
        // Moves the main looper's clock 61 s, one second past the 60 s set above.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61))
        waitUntil { list.adapter?.itemCount == 3 && list.findViewHolderForAdapterPosition(1) != null }
    }

    @Test
    fun strategyThenMaskedCardsAndMoreCardsForPoints() {
        val server = TestServer.server
        val price = server.seed.pointProperty.cardGenerationPoint
        // Points of one and a half prices: after one card, price / 2 is left, which is less than a
        // price. With a price of 10 that is 15, then 5.
        val me = TestServer.appUser().apply { nickname = "Taeho"; gender = Gender.MALE; points = price + price / 2 }
        repeat(2) { server.addUser("Card$it", Gender.FEMALE) }

        val activity = Robolectric.buildActivity(GallaRenActivity::class.java).setup().get()
        // FLAG_SECURE keeps the cards out of screenshots.
        assertTrue(activity.window.attributes.flags and WindowManager.LayoutParams.FLAG_SECURE != 0)

        // No strategy yet: it is asked for first, then the day's free card comes.
        waitUntil { ShadowDialog.getShownDialogs().any { it is StrategyDialog } }
        val strategy = ShadowDialog.getShownDialogs().filterIsInstance<StrategyDialog>().single()
        strategy.binding.buttonAllCountries.performClick()
        strategy.binding.buttonSave.performClick()
        val list = activity.binding.list
        waitUntil { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        // One ad view sits in adLayout.
        assertEquals(1, activity.binding.adLayout.childCount)

        // Not premium: the nickname is masked until the PREMIUM push, which also stores the flag.
        val card = server.users[server.posts.cards.single { it.owner == me.id }.card.toUserId]!!
        // A lambda, so each call reads the row's text as it is at that moment.
        val nickname = { list.findViewHolderForAdapterPosition(1)!!.itemView.findViewById<TextView>(R.id.nickname).text.toString() }
        assertNotEquals(card.nickname, nickname())
        // The PREMIUM push is handed straight to the messaging service.
        Robolectric.setupService(AlririxFcmListenerService::class.java).onMessageReceived(RemoteMessage(mapOf("type" to "PREMIUM", "premium" to "true")))
        waitUntil { nickname() == card.nickname }
        assertTrue(App.isPremiumUser())

        // One more card for its price; then the half price left is not enough for another.
        activity.binding.fab.performClick()
        moreCards().binding.buttonGenerate.performClick()
        waitUntil { list.adapter?.itemCount == 3 }
        assertEquals(price / 2, me.points)
        activity.binding.fab.performClick()
        // Disabled, since the price / 2 points left are below one price.
        assertFalse(moreCards().binding.buttonGenerate.isEnabled)
    }
}
