/*
 * Tests the settings screen: a switch saved on the server, one saved in prefs, the premium-only
 * encrypted mode and the language choice. It also checks that the app start takes up a stored dark
 * mode and a paid Play purchase. open() waits for the user code text before handing the screen
 * back.
 */
package kr.pelvara.common.setting

import androidx.appcompat.app.AppCompatDelegate
import app.common.PrefStore
import app.dialog.LanguageSelectDialog
import app.dialog.SecretChatDialog
import app.resources.R
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.Purchase
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import server.TestServer
import server.TestServer.waitUntil

@RunWith(RobolectricTestRunner::class)
class SettingActivityTest {
    @After
    fun close() = BillingClient.purchases.clear()

    private fun open() = Robolectric.buildActivity(SettingActivity::class.java).setup().get().also { activity ->
        waitUntil { activity.binding.userCodeText.text.isNotEmpty() }
    }

    @Test
    fun searchSwitchIsSavedOnServerAndShownOnReturn() {
        val user = TestServer.appUser()
        open().run {
            // Checked at first for a new user.
            assertTrue(binding.searchSwitch.isChecked)
            binding.searchSwitch.performClick()
            // Waits for the server's copy to change before finishing, so the next screen reads the
            // new value.
            waitUntil { !user.useSearch }
            finish()
        }
        assertFalse(open().binding.searchSwitch.isChecked)
    }

    @Test
    fun localSwitchIsSavedInPrefs() {
        TestServer.appUser()
        open().binding.doNotVibrateSwitch.performClick()
        assertTrue(PrefStore.getBoolean("do.not.vibration", false))
        // A new screen reads the value back as checked.
        assertTrue(open().binding.doNotVibrateSwitch.isChecked)
    }

    @Test
    fun encryptedModeIsRefusedToNonPremiumUser() {
        TestServer.appUser()
        val activity = open()
        // switchSix is the encrypted mode switch, as the encrypted.mode checks show.
        activity.binding.switchSix.performClick()
        waitUntil { ShadowToast.getLatestToast() != null }
        assertEquals(activity.getString(R.string.message_premium_feature), ShadowToast.getTextOfLatestToast())
        assertFalse(activity.binding.switchSix.isChecked)
        // Read with a default of true, so the assertion holds only if false was stored.
        assertFalse(PrefStore.getBoolean("encrypted.mode", true))
        // The refused user is sent on to a screen whose class name ends in PaymentActivity.
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("PaymentActivity"))
    }

    @Test
    fun encryptedModeIsExplainedAndStoredForPremiumUser() {
        TestServer.appUser().premium = true
        open().binding.switchSix.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is SecretChatDialog }
        // Read with a default of false, so true must have been stored.
        assertTrue(PrefStore.getBoolean("encrypted.mode", false))
    }

    @Test
    fun pickedLanguageIsStored() {
        TestServer.appUser()
        val activity = open()
        activity.binding.languageTitle.performClick()
        waitUntil { ShadowDialog.getLatestDialog() is LanguageSelectDialog }
        val dialog = ShadowDialog.getLatestDialog() as LanguageSelectDialog
        assertEquals("Korean", dialog.binding.listView.adapter.getItem(2))
        dialog.binding.listView.performItemClick(null, 2, 2)
        // Korean is stored by its code ko, while the screen shows its name.
        assertEquals("ko", PrefStore.getString("priority.select.language", ""))
        assertEquals("Korean", activity.binding.languageText.text.toString())
    }

    @Test
    fun storedDarkModeAndAPaidPlaySubscriptionAreTakenUpOnTheNextStart() {
        val user = TestServer.appUser()
        // As the dark mode switch stores it.
        PrefStore.putString("theme.mode", "DARK")
        // Play holds a paid subscription that the server does not know yet.
        BillingClient.purchases += Purchase("GPA.restart", "play-token", null)
        // The server has this order as paid, which the check on start finds.
        TestServer.server.shop.paidOrders += "GPA.restart"

        // A new process starts with no screens (those of earlier tests stay registered with AppCompat,
        // whose recreate into night mode loops under Robolectric) and the system's theme; then the app's start runs.
        (AppCompatDelegate::class.java.getDeclaredField("sActivityDelegates").apply { isAccessible = true }.get(null) as MutableCollection<*>).clear()
        AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM)
        // Runs the application's onCreate again, as a process start would.
        RuntimeEnvironment.getApplication().onCreate()
        // DARK in prefs turns into MODE_NIGHT_YES.
        assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode())
        // The restored purchase makes the server's user premium.
        waitUntil { user.premium }
    }
}
