package kr.pelvara.common.setting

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
import test.support.SettingsServer
import test.support.SettingsServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class FaqActivityTest {
    private fun open(): FaqActivity {
        SettingsServer.routes.faqs.apply { clear(); add("How do I start?" to "Tap connect.") }
        return Robolectric.buildActivity(FaqActivity::class.java).setup().get()
    }

    @Test
    fun tapOpensAndClosesAnswer() {
        SettingsServer.signIn()
        val list = open().binding.recyclerView
        waitUntil { list.childCount == 1 }
        val item = FaqItemBinding.bind(list.getChildAt(0))
        assertEquals("How do I start?", item.title.text.toString())
        assertFalse(item.answer.isShown)
        item.header.performClick()
        assertTrue(item.answer.isShown)
        item.header.performClick()
        assertFalse(item.answer.isShown)
    }

    @Test
    fun feedbackRefusesEmptyTextAndSendsText() {
        val user = SettingsServer.signIn()
        open().binding.actionButton.performClick()
        val dialog = ShadowDialog.getLatestDialog() as FeedbackDialog
        assertFalse(dialog.binding.secondButton.isEnabled)
        dialog.binding.editTextFeedback.setText("   ")
        dialog.binding.secondButton.performClick()
        dialog.binding.editTextFeedback.setText("Nice app")
        dialog.binding.secondButton.performClick()
        waitUntil { !dialog.isShowing }
        val sent = SettingsServer.routes.feedbacks.filter { it.first == user.id }
        assertEquals(1, sent.size)
        assertTrue(sent[0].second.startsWith("Nice app"))
    }
}
