/*
 * Saves two auto-greeting messages through the greeting dialog. It then checks that both are
 * stored in order, and that the second save opens no more connections to the database file than
 * the first. Each save builds a fresh activity, fills the latest dialog, submits it and waits
 * until the activity finishes. The test then opens the same database by name through Room and
 * reads the table back.
 */
package pay

import android.database.sqlite.SQLiteDebug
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
    private fun save(greeting: String) {
        val activity = Robolectric.buildActivity(AutoGreetingMessageActivity::class.java).setup().get()
        // The activity shows its dialog during setup, so the latest dialog is the one it just
        // opened; the cast fails if anything else showed a dialog last.
        val dialog = ShadowDialog.getLatestDialog() as AutoGreetingDialog
        dialog.binding.inputField.setText(greeting)
        dialog.binding.submitButton.performClick()
        PayServer.waitFor { activity.isFinishing }
    }

    /**
     * Counts the SQLite connections whose database name contains the file name. Comparing the
     * count before and after the second save shows whether that save opened a connection of its
     * own.
     */
    private fun openConnections() = SQLiteDebug.getDatabaseInfo().dbStats.count { it.dbName.contains("alririx.db") }

    @Test
    fun greetingIsSaved() {
        save("Hello there")
        val open = openConnections()
        // A second save goes through the database the first one opened.
        save("Hi again")
        assertEquals(open, openConnections())

        val db = Room.databaseBuilder(RuntimeEnvironment.getApplication(), AppDatabase::class.java, "alririx.db").build()
        // The first row read must be the first save and the next row the second.
        db.openHelper.readableDatabase.query("SELECT message FROM auto_greeting").use {
            it.moveToFirst()
            assertEquals("Hello there", it.getString(0))
            it.moveToNext()
            assertEquals("Hi again", it.getString(0))
        }
    }
}
