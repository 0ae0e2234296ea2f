package chat

import android.provider.Settings
import app.referrer.UserSession
import kr.pelvara.common.chatting.ChattingActivity
import kr.pelvara.common.common.AlririxApplication
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.ConscryptMode
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper
import server.userWithToken
import test.support.AppServer

@RunWith(RobolectricTestRunner::class)
@ConscryptMode(ConscryptMode.Mode.OFF) // a plain JUnit test before it may leave android.os.Build unusable to Conscrypt
class ChattingStartTest {
    @Test
    fun launcherShowsThePointsOfTheServersUser() {
        val app = RuntimeEnvironment.getApplication()
        assertTrue(app is AlririxApplication)
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, "chat-start-device")
        val user = AppServer.server.userWithToken("chat-start-device")
        user.points = 1234

        // Activities get contexts of their own, on a display, as on a device.
        System.setProperty("robolectric.createActivityContexts", "true")
        val activity = Robolectric.buildActivity(ChattingActivity::class.java).setup().get()
        val ticker = activity.layoutBinding.loadingTicker
        for (i in 0 until 100) {
            ShadowLooper.idleMainLooper()
            if (!ticker.text.isNullOrEmpty()) break
            Thread.sleep(50)
        }

        assertEquals("1,234", ticker.text)
        assertEquals(user.id, UserSession.getUserId())
    }
}
