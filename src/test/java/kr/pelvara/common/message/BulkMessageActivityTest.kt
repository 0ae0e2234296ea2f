/*
 * Checks that bulk messaging refuses a count the points can't cover, and otherwise charges for
 * each message that went out.
 */
package kr.pelvara.common.message

import android.view.View
import app.resources.ResourceIdsSecondary
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowToast
import server.TestServer
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class BulkMessageActivityTest {
    @Test
    fun sendsOnlyWhatThePointsPayFor() {
        val server = TestServer.server
        val me = TestServer.appUser().apply { nickname = "Hoon"; gender = Gender.MALE; points = 100 }
        repeat(3) { server.addUser("Bulk$it", Gender.FEMALE) }
        val mails = server.posts.mails

        val activity = Robolectric.buildActivity(BulkMessageActivity::class.java).setup().get()
        val binding = activity.binding
        // totalText turning visible is taken as the screen being ready for input.
        waitUntil { binding.totalText.visibility == View.VISIBLE }
        // The first option in optionGroup is picked before a count is chosen.
        binding.optionGroup.getChildAt(0).performClick()
        binding.messageInput.setText("hi all")

        // 30 messages at 5 points are more than the 100 points held: nothing is sent.
        binding.count30.performClick()
        binding.sendButton.performClick()
        // The toast is read right after the click, with no wait.
        assertEquals(activity.getString(ResourceIdsSecondary.notEnoughPoints), ShadowToast.getTextOfLatestToast())
        assertTrue(mails.none { it.from == me.id })

        binding.count10.performClick()
        binding.sendButton.performClick()
        waitUntil { mails.any { it.from == me.id } }
        val sent = mails.count { it.from == me.id }
        // Between the three recipients added here and the ten asked for.
        assertTrue(sent in 3..10)
        // Five points per sent message: 3 sent leaves 100 - 15 = 85.
        assertEquals(100 - 5 * sent, me.points)
    }
}
