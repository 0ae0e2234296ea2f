package kr.pelvara.common.friend

import app.dialog.ActionDialog
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import test.support.SettingsServer
import test.support.SettingsServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class ReportedUserActivityTest {
    @Test
    fun deleteReportRemovesUserFromList() {
        val reported = SettingsServer.routes.of(SettingsServer.signIn()).reported
        reported += SettingsServer.server.addUser("Bob", "M").id
        val list = Robolectric.buildActivity(ReportedUserActivity::class.java).setup().get().binding.recyclerView
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        dialog.binding.listView.performItemClick(null, 0, 0)
        waitUntil { reported.isEmpty() && list.adapter!!.itemCount == 0 }
        assertTrue(reported.isEmpty())
    }
}
