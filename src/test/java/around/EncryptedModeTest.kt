/*
 * Starts the chat screen twice, once with the encrypted-mode pref set and once without, and checks
 * for the fragment tagged LottieDialog.
 */
package around

import app.common.PrefStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.TestServer
import ui.LottieDialog

/** Encrypted mode (pref "encrypted.mode") shows the server's encrypted-message animation on the chat screen. */
@RunWith(RobolectricTestRunner::class)
class EncryptedModeTest {
    @After
    fun close() = closeChats()

    @Test
    fun encryptedModeShowsTheLottieDialog() {
        deviceUser("encrypted-device")
        // Set before the start, so the screen finds it when it is created.
        PrefStore.putBoolean("encrypted.mode", true)
        val activity = startChat().get()
        waitUntil("Lottie dialog") { activity.supportFragmentManager.findFragmentByTag("LottieDialog") != null }
        val dialog = activity.supportFragmentManager.findFragmentByTag("LottieDialog") as LottieDialog
        // The dialog's URL comes from the server's seed data.
        assertEquals(TestServer.server.seed.lottie.encryptedMessageUrl, dialog.url)
    }

    @Test
    fun plainModeShowsNone() {
        deviceUser("plain-device").points = 7
        val activity = startChat().get()
        // Waits for the user's points, so the screen has had the server's reply before the test
        // checks that no dialog appeared.
        waitUntil("user loaded") { activity.layoutBinding.loadingTicker.text == "7" }
        assertNull(activity.supportFragmentManager.findFragmentByTag("LottieDialog"))
    }
}
