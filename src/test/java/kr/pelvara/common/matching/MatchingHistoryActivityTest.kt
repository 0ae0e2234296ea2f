/*
 * Checks the matching history screen. A match is made on the server from two mirrored connect
 * forms, the list shows the partner, and the partner's profile sheet shows the opposite set of
 * buttons from a favorite's sheet.
 */
package kr.pelvara.common.matching

import android.widget.TextView
import androidx.core.view.isVisible
import app.dialog.ProfileDialog
import app.resources.R
import kr.pelvara.common.chatting.http.ConnectForm
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import room.waitForDialog
import server.TestServer
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class MatchingHistoryActivityTest {
    @Test
    fun listsPastMatches() {
        val me = TestServer.appUser().apply { nickname = "Mina" }
        // The forms are mirrored, and the single row below shows the two users paired.
        TestServer.post(TestServer.server.addUser("Jun", Gender.MALE), "api/v3/connect", ConnectForm("MALE", "FEMALE"))
        TestServer.post(me, "api/v3/connect", ConnectForm("FEMALE", "MALE"))

        val activity = Robolectric.buildActivity(MatchingHistoryActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        // Also waits for the row's view, since it is read next.
        waitUntil { list.adapter?.itemCount == 1 && list.getChildAt(0) != null }
        // profileSubtitleText carries the partner's nickname.
        assertEquals("Jun", list.getChildAt(0).findViewById<TextView>(R.id.profileSubtitleText).text.toString())

        // The match's sheet hides report and block, and keeps the star, call and message buttons.
        list.getChildAt(0).performClick()
        val profile = waitForDialog(ProfileDialog::class.java).binding
        // The flags are in the order favorite, call, post, report, more.
        assertEquals(listOf(true, true, true, false, false),
            listOf(profile.imageViewFavorite, profile.buttonCall, profile.buttonPost, profile.buttonReport, profile.buttonMore).map { it.isVisible })
    }
}
