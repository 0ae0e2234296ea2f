/*
 * Checks the account deletion flow. The shown code must be retyped, the button enables only after
 * a delay, and pressing it removes the user from the server.
 */
package kr.pelvara.common.setting

import android.os.Looper
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import server.TestServer
import server.TestServer.waitUntil
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class DeleteAccountActivityTest {
    @Test
    fun deleteIsEnabledOnlyAfterRetypingTheCode() {
        val user = TestServer.appUser()
        val activity = Robolectric.buildActivity(DeleteAccountActivity::class.java).setup().get()
        val code = activity.binding.hintText.text.toString()
        // A wrong code: 1111 when the hint is 0000, otherwise 0000, so it never matches.
        activity.binding.editTextMacroCodeCheck.setText(if (code == "0000") "1111" else "0000")
        assertTrue(activity.binding.editTextMacroCodeCheck.text.isEmpty())
        activity.binding.editTextMacroCodeCheck.setText(code)
        // The code is right, yet the button is not enabled at once; after 300 ms of main looper
        // time it is.
        assertFalse(activity.binding.secondButton.isEnabled)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300))
        assertTrue(activity.binding.secondButton.isEnabled)
        activity.binding.secondButton.performClick()
        waitUntil { activity.isFinishing }
        // The user is gone from the server's users.
        assertFalse(TestServer.server.users.containsKey(user.id))
    }
}
