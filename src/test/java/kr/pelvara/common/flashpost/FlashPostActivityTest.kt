/*
 * Follows a flash post from writing to deleting. Another user's post is seeded and the screen
 * loads. A post is then written through the description and purchase dialogs and deleted from its
 * own row.
 */
package kr.pelvara.common.flashpost

import app.dialog.AlertDialog
import kr.pelvara.common.gender.Gender
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import post.FlashPostDescriptionDialog
import post.PurchasePointDialog
import server.TestServer
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class FlashPostActivityTest {
    /**
     * last() picks the newest dialog of the type, since ShadowDialog keeps every dialog shown
     * during the test.
     */
    private inline fun <reified T> shown(): T = ShadowDialog.getShownDialogs().filterIsInstance<T>().last()

    @Test
    fun listsWritesAndDeletesOwnPosts() {
        val posts = TestServer.server.posts.flashPosts
        val me = TestServer.appUser().apply { nickname = "Yuna"; gender = Gender.FEMALE; points = 50 }
        TestServer.post(TestServer.server.addUser("Other", Gender.MALE, 10), "api/v1/flashposts", FlashPostRequest("hi there", 10))
        // Ids taken before writing; the final comparison shows that only the own post went away.
        val others = posts.map { it.id }

        val activity = Robolectric.buildActivity(FlashPostActivity::class.java).setup().get()
        val list = activity.binding.listView
        // Also waits for alririxUser to be set before the action button is used.
        waitUntil { list.adapter?.itemCount == others.size && activity.alririxUser != null }

        // Writing: the rules, then the post and the points it spends.
        activity.binding.actionButton.performClick()
        waitUntil { ShadowDialog.getShownDialogs().any { it is FlashPostDescriptionDialog } }
        shown<FlashPostDescriptionDialog>().binding.primaryButton.performClick()
        val purchase = shown<PurchasePointDialog>()
        purchase.binding.nameInput.setText("my post")
        // phoneInput gets 20, the amount spent. 50 - 20 leaves the 30 checked below, and 20
        // against the other post's 10 puts this post first.
        purchase.binding.phoneInput.setText("20")
        purchase.binding.confirmButton.performClick()
        // Position 0 must also have a view holder, since it is cast below.
        waitUntil { list.adapter?.itemCount == others.size + 1 && list.findViewHolderForAdapterPosition(0) != null }
        assertEquals(30, me.points)

        // Tapping one's own post (the most points: first) offers to delete it.
        val mine = list.findViewHolderForAdapterPosition(0) as FlashPostActivity.FlashPostAdapter.FlashPostViewHolder
        assertEquals(true, "Yuna" in mine.binding.bodyText.text)
        mine.binding.contentLayout.performClick()
        shown<AlertDialog>().binding.primaryButton.performClick()
        waitUntil { list.adapter?.itemCount == others.size }
        assertEquals(others, posts.map { it.id })
    }
}
