/*
 * Checks that saving alarm settings sends notice off and a pause time, finishes the screen, and
 * drops the country and language topics.
 */
package kr.pelvara.common.setting.alarm

import android.view.View
import app.dialog.ActionDialog
import com.google.firebase.messaging.FirebaseMessaging
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.TestServer
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class AlarmSettingActivityTest {
    @Test
    fun saveSendsAlarmAndFollowsNoticeTopics() {
        val user = TestServer.appUser().apply { countryCode = "US" }
        // The user starts subscribed to the US country and language topics.
        val topics = FirebaseMessaging.getInstance().topics.apply { add("alririx.country.US"); add("alririx.language.US") }
        val activity = Robolectric.buildActivity(AlarmSettingActivity::class.java).setup().get()
        // loadingView turning INVISIBLE is waited on before any input.
        waitUntil { activity.binding.loadingView.visibility == View.INVISIBLE }
        activity.binding.noticeSwitch.performClick()
        activity.binding.pauseLayout.performClick()
        (ShadowDialog.getLatestDialog() as ActionDialog).binding.listView.performItemClick(null, 1, 1)
        // Item 1 of the pause dialog is two hours.
        assertEquals("2 hours", activity.binding.pauseTimeText.text.toString())
        activity.binding.saveButton.performClick()
        waitUntil { activity.isFinishing }
        assertFalse(user.alarm.notice)
        // The pause ends more than an hour ahead, which two hours meets with room for test delays.
        assertTrue(user.alarm.untilPauseAt!!.time > System.currentTimeMillis() + 3_600_000L)
        assertTrue(topics.none { it.endsWith(".US") })
    }
}
