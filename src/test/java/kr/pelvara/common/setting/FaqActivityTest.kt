/*
 * Checks the FAQ screen. A header tap opens and closes its answer, and the open state stays with
 * its item when rows are reused on scroll. Feedback is refused when blank and sent when it has
 * text.
 */
package kr.pelvara.common.setting

import android.widget.LinearLayout
import app.binding.FaqItemBinding
import app.dialog.FeedbackDialog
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
class FaqActivityTest {
    private fun open() = Robolectric.buildActivity(FaqActivity::class.java).setup().get()

    @Test
    fun tapOpensAndClosesAnswer() {
        TestServer.appUser()
        val list = open().binding.recyclerView
        // At first every FAQ row is laid out at once.
        waitUntil { list.childCount == TestServer.server.seed.faqs.size }
        val item = FaqItemBinding.bind(list.getChildAt(0))
        assertEquals(TestServer.server.seed.faqs[0].title, item.title.text.toString())
        // isShown also takes the ancestors' visibility into account.
        assertFalse(item.answer.isShown)
        item.header.performClick()
        assertTrue(item.answer.isShown)
        item.header.performClick()
        assertFalse(item.answer.isShown)
    }

    @Test
    fun expandedAnswerStaysWithItsItemWhenScrolled() {
        TestServer.appUser()
        val list = open().binding.recyclerView
        waitUntil { list.childCount == TestServer.server.seed.faqs.size }
        // A list one row high that keeps no spare rows: rows scrolled away are reused at once.
        val rowHeight = list.getChildAt(0).height
        list.setItemViewCacheSize(0)
        // Weight 0 lets the fixed height take effect in the LinearLayout.
        list.layoutParams = (list.layoutParams as LinearLayout.LayoutParams).apply { weight = 0f; height = rowHeight }
        waitUntil { list.childCount == 1 }
        FaqItemBinding.bind(list.getChildAt(0)).header.performClick()
        val answer = { position: Int -> FaqItemBinding.bind(list.findViewHolderForAdapterPosition(position)!!.itemView).answer.isShown }
        // 40 steps of a quarter row move ten rows down, so row 0's view is reused for later items;
        // item 2 must not show item 0's open answer.
        repeat(40) { list.scrollBy(0, rowHeight / 4) }
        assertFalse(answer(2))
        // The same distance back returns to item 0, whose answer must still be open.
        repeat(40) { list.scrollBy(0, -rowHeight / 4) }
        assertTrue(answer(0))
    }

    @Test
    fun feedbackRefusesEmptyTextAndSendsText() {
        val user = TestServer.appUser()
        open().binding.actionButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as FeedbackDialog
        // Disabled before anything is typed.
        assertFalse(dialog.binding.secondButton.isEnabled)
        dialog.binding.editTextFeedback.setText("   ")
        // Blank text: this click sends nothing, as the single feedback counted below shows.
        dialog.binding.secondButton.performClick()
        dialog.binding.editTextFeedback.setText("Nice app")
        dialog.binding.secondButton.performClick()
        waitUntil { !dialog.isShowing }
        // Feedbacks are pairs of user id and text.
        val sent = TestServer.server.people.feedbacks.filter { it.first == user.id }
        assertEquals(1, sent.size)
        // Checked by prefix only, so anything stored after the typed text does not matter.
        assertTrue(sent[0].second.startsWith("Nice app"))
    }
}
