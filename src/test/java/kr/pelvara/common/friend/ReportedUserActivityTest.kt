/*
 * Checks that deleting a report from the reported-users screen removes both the server's report
 * and the list row.
 */
package kr.pelvara.common.friend

import app.dialog.ActionDialog
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import server.TestServer
import server.Users
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class ReportedUserActivityTest {
    @Test
    fun deleteReportRemovesUserFromList() {
        val user = TestServer.appUser()
        val reports = TestServer.server.people.reports
        // A report from this user against Bob; the last two fields are null.
        reports += Users.Report(user.id, TestServer.server.addUser("Bob", Gender.MALE).id, null, null)
        val list = Robolectric.buildActivity(ReportedUserActivity::class.java).setup().get().binding.recyclerView
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        // Position 0 of the action dialog is the delete action.
        dialog.binding.listView.performItemClick(null, 0, 0)
        // Only reports from this user count, so reports by others on the server do not matter.
        waitUntil { reports.none { it.from == user.id } && list.adapter!!.itemCount == 0 }
        assertTrue(reports.none { it.from == user.id })
    }
}
