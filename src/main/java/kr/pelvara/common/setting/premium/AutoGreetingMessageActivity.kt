/*
 * A host activity with no layout of its own: it shows the greeting sheet at once and finishes when
 * the sheet is dismissed.
 */
package kr.pelvara.common.setting.premium

import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import greeting.ui.AutoGreetingDialog

/**
 * Auto greeting, which the settings open for premium users only: the sheet to write a greeting,
 * which saves it. The screen closes with the sheet.
 */
class AutoGreetingMessageActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val dialog = AutoGreetingDialog(this) {}
        // Finishing on dismiss leaves no blank activity behind the closed sheet.
        dialog.setOnDismissListener { finish() }
        dialog.show()
    }
}
