package pay

import androidx.room.Room
import greeting.ui.AutoGreetingDialog
import kr.pelvara.common.db.AppDatabase
import kr.pelvara.common.setting.premium.AutoGreetingMessageActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import test.support.PayServer

@RunWith(RobolectricTestRunner::class)
class AutoGreetingTest {
    @Test
    fun greetingIsSaved() {
        val activity = Robolectric.buildActivity(AutoGreetingMessageActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AutoGreetingDialog
        dialog.binding.inputField.setText("Hello there")
        dialog.binding.submitButton.performClick()
        PayServer.waitFor { activity.isFinishing }

        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "alririx.db").build()
        db.openHelper.readableDatabase.query("SELECT message FROM auto_greeting").use {
            it.moveToFirst()
            assertEquals("Hello there", it.getString(0))
        }
    }
}
