/*
 * Opens the preferred-gender screen for a device whose server user has a given number of points
 * and a given free time, then checks what the confirm button does. With 5 points, a MALE choice is
 * saved but the screen stays, shows the not-enough-points toast and offers the payment screen.
 * With 20 points, or with 60 free seconds and no points, the screen finishes with RESULT_OK. The
 * third test picks a language from the list dialog, then taps the value text and expects the
 * no-fill toast.
 */
package chat

import android.app.Activity
import android.provider.Settings
import android.view.View
import android.widget.ListView
import app.common.PrefStore
import app.resources.ResourceIdsSecondary
import kr.pelvara.common.gender.GenderSelectActivity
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

/** The preferred-gender screen before a match: MALE/FEMALE takes 10 points unless free time runs. */
@RunWith(RobolectricTestRunner::class)
class GenderSelectTest {
    /**
     * The server user must be set up before the activity is built, since the screen loads the user
     * when it starts; a filled valueText is taken as the sign that loading is done.
     */
    private fun open(device: String, points: Int, freeSeconds: Long = 0): GenderSelectActivity {
        val app = RuntimeEnvironment.getApplication()
        Settings.Secure.putString(app.contentResolver, Settings.Secure.ANDROID_ID, device)
        TestServer.server.userOrNew(device).apply {
            this.points = points
            // freeUntil is epoch millis. freeSeconds 0 gives the current time, which has already
            // passed when the screen reads it, while 60 gives now plus 60000.
            freeUntil = System.currentTimeMillis() + freeSeconds * 1000
        }
        val activity = Robolectric.buildActivity(GenderSelectActivity::class.java).setup().get()
        waitFor("user") { activity.binding.valueText.text.isNotEmpty() }
        return activity
    }

    @Test
    fun tooFewPointsKeepsTheScreenAndOffersPayment() {
        val activity = open("chat4-gender-poor", points = 5)
        // The title shows the user's points, 5 here.
        assertEquals("5", activity.binding.titleText.text.toString())

        activity.binding.radioButtonPreferMale.performClick()
        activity.binding.primaryButton.performClick()

        // The choice is stored under last.perfer.gender even though the confirm is refused.
        assertEquals("MALE", PrefStore.getString("last.perfer.gender", ""))
        assertFalse(activity.isFinishing)
        assertEquals(activity.getString(ResourceIdsSecondary.notEnoughPoints), ShadowToast.getTextOfLatestToast())
        activity.binding.secondaryButton.performClick()
        assertTrue(shadowOf(activity).nextStartedActivity.component!!.className.endsWith("PaymentActivity"))
    }

    @Test
    fun enoughPointsOrFreeTimeSetThePreference() {
        val rich = open("chat4-gender-rich", points = 20)
        rich.binding.radioButtonPreferFemale.performClick()
        rich.binding.primaryButton.performClick()
        // 20 points cover the 10-point cost, so the screen finishes.
        assertTrue(rich.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(rich).resultCode)

        val free = open("chat4-gender-free", points = 0, freeSeconds = 60)
        assertEquals(View.VISIBLE, free.binding.labelText.visibility)
        // During free time the options are hidden, so no choice can be made here.
        assertEquals(View.GONE, free.binding.optionsContainer.visibility)
        // FEMALE comes from the rich screen earlier in this same test, since PrefStore keeps its
        // values within a test.
        assertEquals("FEMALE", PrefStore.getString("last.perfer.gender", ""))
        free.binding.primaryButton.performClick()
        assertTrue(free.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(free).resultCode)
    }

    @Test
    fun languageIsChosenAndTheRewardedAdGoesThroughTheStandIn() {
        val activity = open("chat4-gender-language", points = 0)
        waitFor("language") { activity.binding.footerText.text.isNotEmpty() }

        activity.binding.footerText.performClick()
        waitFor("language list") { ShadowDialog.getLatestDialog()?.isShowing == true }
        val list = ShadowDialog.getLatestDialog().findViewById<ListView>(app.resources.R.id.list_view)
        val index = (0 until list.count).first { list.adapter.getItem(it) == "Japanese" }
        // The shadow clicks by position, so the row view does not have to be laid out.
        shadowOf(list).performItemClick(index)
        // The language is saved as its code, while the footer shows its name.
        assertEquals("ja", PrefStore.getString("priority.select.language", ""))
        assertEquals("Japanese", activity.binding.footerText.text.toString())

        activity.binding.valueText.performClick()
        // This tap must only give the no-fill toast.
        assertEquals(activity.getString(ResourceIdsSecondary.adNoFill), ShadowToast.getTextOfLatestToast())
    }
}
