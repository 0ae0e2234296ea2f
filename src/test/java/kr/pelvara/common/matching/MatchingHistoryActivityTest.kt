package kr.pelvara.common.matching

import android.widget.TextView
import app.resources.R
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import test.support.ScreensServer

@RunWith(RobolectricTestRunner::class)
class MatchingHistoryActivityTest {
    @Test
    fun listsPastMatches() {
        val server = ScreensServer.server
        val me = ScreensServer.signIn("Mina", "FEMALE")
        server.screens.addMatch(me, server.addUser("Jun", "MALE", 0))

        val activity = Robolectric.buildActivity(MatchingHistoryActivity::class.java).setup().get()
        val list = activity.binding.recyclerView
        ScreensServer.waitFor { list.adapter?.itemCount == 1 && list.getChildAt(0) != null }
        assertEquals("Jun", list.getChildAt(0).findViewById<TextView>(R.id.profileSubtitleText).text.toString())
    }
}
