/*
 * Drives the real chat screen against the test server. Each test maps a device to a user and
 * starts the screen, then posts events, clicks views or calls server endpoints, and polls until
 * the screen shows the effect. One test puts its own feature route at the front of the shared
 * server's route list; @After removes it before closing the screens.
 */
package around

import android.view.View
import androidx.core.view.GravityCompat
import androidx.core.view.isVisible
import app.resources.R
import app.eventbus.EventBus
import app.events.DrawerStateEvent
import app.events.PointChangedEvent
import kr.pelvara.FeatureResponse
import kr.pelvara.common.setting.SettingActivity
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.AlririxServer
import server.TestServer

/** The chat screen's drawer follows DrawerStateEvent and its points ticker PointChangedEvent and the POINT_CHANGE push. */
@RunWith(RobolectricTestRunner::class)
class DrawerTickerTest {
    /**
     * The added feature route, kept so close can remove it from the shared server.
     */
    private var featureRoute: AlririxServer.Route? = null

    @After
    fun close() {
        // Removed so later tests get the server's default features.
        featureRoute?.let { TestServer.server.routes.remove(it) }
        closeChats()
    }

    @Test
    fun drawerOpensAndClosesOnItsEvent() {
        deviceUser("drawer-device")
        val activity = startChat().get()
        val drawer = activity.binding.drawerLayout

        // Nothing draws here, so the test runs the drawer's slide (computeScroll) as drawing would.
        EventBus.instance.post(DrawerStateEvent(true))
        // Polled because the drawer opens over several slide steps.
        waitUntil("drawer open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        EventBus.instance.post(DrawerStateEvent(false))
        waitUntil("drawer closed") { drawer.computeScroll(); !drawer.isDrawerVisible(GravityCompat.START) }
    }

    @Test
    fun headerOpensTheDrawerWhoseRowsStartTheirScreens() {
        deviceUser("drawer-menu-device")
        val activity = startChat().get()
        val drawer = activity.binding.drawerLayout
        val datingCards = activity.findViewById<View>(R.id.drawer_galla_ren)
        // Waited on so the default feature answer has reached the screen before the clicks.
        waitUntil("dating cards offered") { datingCards.isVisible }

        activity.findViewById<View>(R.id.drawer_button).performClick()
        waitUntil("drawer open") { drawer.computeScroll(); drawer.isDrawerOpen(GravityCompat.START) }
        activity.findViewById<View>(R.id.drawer_setting).performClick()
        // The settings row starts SettingActivity; Robolectric records the start instead of
        // launching it.
        assertEquals(SettingActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        // Clicking a row also closes the drawer.
        waitUntil("drawer closed") { drawer.computeScroll(); !drawer.isDrawerVisible(GravityCompat.START) }

        // Where the server doesn't offer the dating cards, their row stays hidden.
        var asked = 0
        // Put at index 0 of routes, ahead of the default feature route; asked counts the calls.
        featureRoute = AlririxServer.Route("GET", Regex("/api/v1/properties/feature")) { _, _, _ ->
            asked++
            TestServer.server.json(200, FeatureResponse(useMap = true, useGallaRen = false, flashPost = false))
        }.also { TestServer.server.routes.add(0, it) }
        val other = startChat().get()
        // Exactly one request means the new screen asked for its features once.
        waitUntil("features asked") { asked == 1 }
        // The sleep and one more looper pass give the reply time to reach the screen, since there
        // is no visible change to wait on.
        Thread.sleep(200)
        waitUntil { true }
        assertFalse(other.findViewById<View>(R.id.drawer_galla_ren).isVisible)
    }

    @Test
    fun tickerFollowsPointChanges() {
        // Points are set on the server's user before the start, and the ticker shows them.
        deviceUser("ticker-device").points = 10
        val activity = startChat().get()
        val ticker = activity.layoutBinding.loadingTicker
        waitUntil("points loaded") { ticker.text == "10" }

        EventBus.instance.post(PointChangedEvent(25_000))
        // The ticker groups thousands with commas: 25000 shows as 25,000.
        waitUntil("ticker updated") { ticker.text == "25,000" }
        assertEquals("25,000", ticker.text)
    }

    @Test
    fun tickerFollowsPointsGivenByAnotherUser() {
        val me = deviceUser("ticker-push-device").apply { points = 10 }
        val ticker = startChat().get().layoutBinding.loadingTicker
        // Also waits until the server sees this user online; otherwise the push could go out
        // before the screen is listening.
        waitUntil("points loaded and queue subscribed") { ticker.text == "10" && TestServer.server.isOnline(me.id) }

        val giver = TestServer.server.addUser("Giver", Gender.FEMALE, 500)
        // Another user gives 300 points through the API, so the server's push raises the ticker
        // from 10 to 310.
        assertEquals(200, TestServer.post(giver, "api/v1/ranchatusers/${me.id}/transfer/point?amount=300", emptyMap<String, String>()))
        waitUntil("ticker updated") { ticker.text == "310" }
    }
}
