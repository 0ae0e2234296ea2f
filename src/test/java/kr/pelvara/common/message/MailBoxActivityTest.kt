/*
 * Checks that the mailbox lists received messages and that its floating button opens bulk
 * messaging.
 */
package kr.pelvara.common.message

import android.view.View
import kr.pelvara.common.friend.MessageForm
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TestServer
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class MailBoxActivityTest {
    @Test
    fun listsMessagesAndOpensBulkMessage() {
        val me = TestServer.appUser().apply { nickname = "Sora" }
        val from = TestServer.server.addUser("Min", Gender.MALE, 100)
        // Min sends two messages to this user through the messages API.
        TestServer.post(from, "api/v2/messages", MessageForm(me.id, "hello"))
        TestServer.post(from, "api/v2/messages", MessageForm(me.id, "again"))

        val activity = Robolectric.buildActivity(MailBoxActivity::class.java).setup().get()
        // Two messages and the footer row.
        waitUntil { activity.binding.recyclerView.adapter?.itemCount == 3 }
        // The fab is clicked only once it is visible.
        waitUntil { activity.binding.fab.visibility == View.VISIBLE }

        activity.binding.fab.performClick()
        // nextStartedActivity returns the intent the screen started without running that screen;
        // its component names the class that would open.
        assertEquals(BulkMessageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
