package around

import androidx.core.view.GravityCompat
import app.eventbus.EventBus
import app.events.DrawerStateEvent
import app.events.PointChangedEvent
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.TestServer

/** The chat screen's drawer follows DrawerStateEvent and its points ticker PointChangedEvent and the POINT_CHANGE push. */
@RunWith(RobolectricTestRunner::class)
class DrawerTickerTest {
    @After
    fun close() = closeChats()

    @Test
    fun drawerOpensAndClosesOnItsEvent() {
        deviceUser("drawer-device")
        val activity = startChat().get()
        val drawer = activity.binding.drawerLayout

        // Nothing draws here, so the test runs the drawer's slide (computeScroll) as drawing would.
        EventBus.instance.post(DrawerStateEvent(true))
        waitUntil("drawer open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        EventBus.instance.post(DrawerStateEvent(false))
        waitUntil("drawer closed") { drawer.computeScroll(); !drawer.isDrawerVisible(GravityCompat.START) }
    }

    @Test
    fun tickerFollowsPointChanges() {
        deviceUser("ticker-device").points = 10
        val activity = startChat().get()
        val ticker = activity.layoutBinding.loadingTicker
        waitUntil("points loaded") { ticker.text == "10" }

        EventBus.instance.post(PointChangedEvent(25_000))
        waitUntil("ticker updated") { ticker.text == "25,000" }
        assertEquals("25,000", ticker.text)
    }

    @Test
    fun tickerFollowsPointsGivenByAnotherUser() {
        val me = deviceUser("ticker-push-device").apply { points = 10 }
        val ticker = startChat().get().layoutBinding.loadingTicker
        waitUntil("points loaded and queue subscribed") { ticker.text == "10" && TestServer.server.isOnline(me.id) }

        val giver = TestServer.server.addUser("Giver", Gender.FEMALE, 500)
        assertEquals(200, TestServer.post(giver, "api/v1/ranchatusers/${me.id}/transfer/point?amount=300", emptyMap<String, String>()))
        waitUntil("ticker updated") { ticker.text == "310" }
    }
}
