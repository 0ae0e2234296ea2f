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
class BlockedUserActivityTest {
    @Test
    fun unblockRemovesUserFromList() {
        val blocked = SettingsServer.routes.of(SettingsServer.signIn()).blocked
        blocked += SettingsServer.server.addUser("Bob", "M").id
        val list = Robolectric.buildActivity(BlockedUserActivity::class.java).setup().get().binding.recyclerView
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        dialog.binding.listView.performItemClick(null, 0, 0)
        waitUntil { blocked.isEmpty() && list.adapter!!.itemCount == 0 }
        assertTrue(blocked.isEmpty())
    }
}
