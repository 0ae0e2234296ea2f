package kr.pelvara.common.message

import android.view.View
import app.resources.ResourceIdsSecondary
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import test.support.ScreensServer

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BulkMessageActivityTest {
    @Test
    fun sendsOnlyWhatThePointsPayFor() {
        val server = ScreensServer.server
        val me = ScreensServer.signIn("Hoon", "MALE", points = 100)
        repeat(3) { server.addUser("Bulk$it", "FEMALE") }

        val activity = Robolectric.buildActivity(BulkMessageActivity::class.java).setup().get()
        val binding = activity.binding
        ScreensServer.waitFor { binding.totalText.visibility == View.VISIBLE }
        binding.optionGroup.getChildAt(0).performClick()
        binding.messageInput.setText("hi all")

        // 30 messages at 5 points are more than the 100 points held: nothing is sent.
        binding.button2.performClick()
        binding.sendButton.performClick()
        assertEquals(activity.getString(ResourceIdsSecondary.notEnoughPoints), ShadowToast.getTextOfLatestToast())
        assertTrue(server.screens.mails.none { it.fromId == me.id })

        binding.button1.performClick()
        binding.sendButton.performClick()
        ScreensServer.waitFor { server.screens.mails.any { it.fromId == me.id } }
        val sent = server.screens.mails.count { it.fromId == me.id }
        assertTrue(sent in 3..10)
        assertEquals(100 - 5 * sent, me.points)
    }
}
