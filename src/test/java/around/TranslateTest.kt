/*
 * Drives the chat's translate button through a full on and off cycle against the server's user.
 * The first tap opens TranslateDialog, where the test picks the from and to languages in list
 * dialogs and submits. It then waits until the server user holds the language codes and the list
 * container is visible. A second tap clears both codes and hides the container again.
 */
package around

import app.dialog.ListDialog
import android.view.View
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import translatedialog.TranslateDialog

/** The chat's translate button: TranslateDialog saves the chosen languages, a second tap turns translation off. */
@RunWith(RobolectricTestRunner::class)
class TranslateTest {
    @After
    fun close() = closeChats()

    /** Picks the language named [name] in the open language list. */
    private fun pick(name: String) {
        val list = (ShadowDialog.getLatestDialog() as ListDialog<*>).binding.listView
        // Takes the first row whose adapter item equals name; first throws NoSuchElementException
        // when the language is not in the list.
        val position = (0 until list.count).first { list.adapter.getItem(it) == name }
        list.performItemClick(list.getChildAt(position), position, position.toLong())
    }

    @Test
    fun translationOnThenOff() {
        // premium is set on the server user before the screen starts and loads it.
        val user = deviceUser("translate-device").apply { premium = true }
        val activity = startChat().get()
        val button = activity.layoutInputBarBinding.buttonTranslate
        val translating = activity.layoutBinding.listContainer
        waitUntil("translate button set up") { button.hasOnClickListeners() }
        // Before any tap, the container is invisible, which means translation is off.
        assertEquals(View.INVISIBLE, translating.visibility)

        button.performClick()
        val dialog = ShadowDialog.getLatestDialog() as TranslateDialog
        // The languages load asynchronously, so the from and to buttons are used only after the
        // loading view is hidden.
        waitUntil("languages listed") { dialog.binding.loadingView.visibility == View.INVISIBLE }
        dialog.binding.fromLanguageButton.performClick()
        pick("Korean")
        dialog.binding.toLanguageButton.performClick()
        pick("English")
        dialog.binding.submitButton.performClick()
        waitUntil("languages saved") { user.translateFrom == "ko" && user.translateTo == "en" }
        waitUntil("input bar translating") { translating.visibility == View.VISIBLE }

        button.performClick()
        // Turning off clears the codes on the server user, not just on the screen.
        waitUntil("translation off") { user.translateFrom == null && translating.visibility == View.INVISIBLE }
        assertNull(user.translateTo)
    }
}
