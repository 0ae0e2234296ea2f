/*
 * Checks that unblocking from the blocked-users screen empties both the server's blocked
 * collection and the list.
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
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class BlockedUserActivityTest {
    @Test
    fun unblockRemovesUserFromList() {
        val blocked = TestServer.appUser().blocked
        // blocked is the user's own server-side collection, so the screen's unblock call shows up
        // in it.
        blocked += TestServer.server.addUser("Bob", Gender.MALE).id
        val list = Robolectric.buildActivity(BlockedUserActivity::class.java).setup().get().binding.recyclerView
        waitUntil { list.childCount == 1 }
        list.getChildAt(0).performClick()
        val dialog = ShadowDialog.getLatestDialog() as ActionDialog
        // Position 0 of the action dialog is taken as unblock.
        dialog.binding.listView.performItemClick(null, 0, 0)
        waitUntil { blocked.isEmpty() && list.adapter!!.itemCount == 0 }
        assertTrue(blocked.isEmpty())
    }
}
