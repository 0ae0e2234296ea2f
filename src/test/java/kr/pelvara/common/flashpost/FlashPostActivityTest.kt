package kr.pelvara.common.flashpost

import app.dialog.AlertDialog
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import post.FlashPostDescriptionDialog
import post.PurchasePointDialog
import server.ScreensRoutes.Post
import test.support.ScreensServer

@RunWith(RobolectricTestRunner::class)
class FlashPostActivityTest {
    private inline fun <reified T> shown(): T = ShadowDialog.getShownDialogs().filterIsInstance<T>().last()

    @Test
    fun listsWritesAndDeletesOwnPosts() {
        val server = ScreensServer.server
        val me = ScreensServer.signIn("Yuna", "FEMALE", points = 50)
        server.screens.posts += Post(2001, server.addUser("Other", "MALE").id, "hi there", 10)

        val activity = Robolectric.buildActivity(FlashPostActivity::class.java).setup().get()
        val list = activity.binding.listView
        ScreensServer.waitFor { list.adapter?.itemCount == 1 && activity.alririxUser != null }

        // Writing: the rules, then the post and the points it spends.
        activity.binding.actionButton.performClick()
        ScreensServer.waitFor { ShadowDialog.getShownDialogs().any { it is FlashPostDescriptionDialog } }
        shown<FlashPostDescriptionDialog>().binding.primaryButton.performClick()
        val purchase = shown<PurchasePointDialog>()
        purchase.binding.nameInput.setText("my post")
        purchase.binding.phoneInput.setText("20")
        purchase.binding.confirmButton.performClick()
        ScreensServer.waitFor { list.adapter?.itemCount == 2 && list.findViewHolderForAdapterPosition(1) != null }
        assertEquals(30, me.points)

        // Tapping one's own post offers to delete it.
        (0..1).map { list.findViewHolderForAdapterPosition(it) as FlashPostActivity.FlashPostAdapter.FlashPostViewHolder }
            .single { "Yuna" in it.binding.bodyText.text }.binding.contentLayout.performClick()
        shown<AlertDialog>().binding.primaryButton.performClick()
        ScreensServer.waitFor { list.adapter?.itemCount == 1 }
        assertEquals(listOf(2001L), server.screens.posts.map { it.id })
    }
}
