/*
 * Checks two parts of the chat screen at start. With the device id tied to a server user holding
 * 1234 points, the loading ticker shows the formatted points and the session takes that user's id.
 * In the attach panel, the apply button stays disabled until the check box is ticked, and applying
 * hides the panel's scroll view.
 */
package chat

import android.provider.Settings
import android.view.View
import app.resources.R
import app.referrer.UserSession
import kr.pelvara.common.chatting.ChattingActivity
import kr.pelvara.common.common.AlririxApplication
import kr.pelvara.common.stomp.StompManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.TestServer

@RunWith(RobolectricTestRunner::class)
class ChattingStartTest {
    @Test
    fun launcherShowsThePointsOfTheServersUser() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AlririxApplication)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "chat-start-device")
        val user = TestServer.server.userOrNew("chat-start-device")
        user.points = 1234

        val controller = Robolectric.buildActivity(ChattingActivity::class.java).setup()
        val activity = controller.get()
        val ticker = activity.layoutBinding.loadingTicker
        // Up to 100 polls at 50 ms each, about five seconds. Unlike waitFor, this loop does not
        // fail on timeout; the assertion below reports the failure.
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (!ticker.text.isNullOrEmpty()) break
            Thread.sleep(50)
        }

        // 1234 is shown with a grouping separator.
        assertEquals("1,234", ticker.text)
        assertEquals(user.id, UserSession.getUserId())
        // The push receiver and the STOMP connection outlive the test unless ended here.
        controller.pause().stop().destroy()
        StompManager.dispose()
    }

    @Test
    fun attachPanelTermsApplyOnlyOnceTicked() {
        // ChatScreen disposes any earlier connection and waits until this user is loaded and
        // subscribed before the panel is touched.
        val screen = ChatScreen("chat-start-terms")
        val panel = screen.activity.layoutBinding.attachView
        panel.setKeyboardHeight(600)
        val apply = panel.findViewById<View>(R.id.applyButton)
        // The apply button starts disabled while the box is unticked.
        assertFalse(apply.isEnabled)
        panel.findViewById<View>(R.id.checkBox).performClick()
        assertTrue(apply.isEnabled)
        apply.performClick()
        assertEquals(View.GONE, panel.findViewById<View>(R.id.scrollView).visibility)
        screen.close()
    }
}
