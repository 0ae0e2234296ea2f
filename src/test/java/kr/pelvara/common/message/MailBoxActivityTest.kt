package kr.pelvara.common.message

import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.ScreensRoutes.Mail
import test.support.ScreensServer

@RunWith(RobolectricTestRunner::class)
class MailBoxActivityTest {
    @Test
    fun listsMessagesAndOpensBulkMessage() {
        val server = ScreensServer.server
        val me = ScreensServer.signIn("Sora", "FEMALE")
        val from = server.addUser("Min", "MALE")
        server.screens.mails += Mail(1001, from.id, me.id, "hello")
        server.screens.mails += Mail(1002, from.id, me.id, "again")

        val activity = Robolectric.buildActivity(MailBoxActivity::class.java).setup().get()
        // Two messages and the footer row.
        ScreensServer.waitFor { activity.binding.recyclerView.adapter?.itemCount == 3 }
        ScreensServer.waitFor { activity.binding.fab.visibility == View.VISIBLE }

        activity.binding.fab.performClick()
        assertEquals(BulkMessageActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
    }
}
