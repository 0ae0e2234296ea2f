package around

import android.content.Intent
import android.os.Bundle
import app.dialog.AlertDialog
import com.google.android.gms.common.api.Status
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phoneverify.PhoneVerifyDialog
import server.TestServer

/** A user the server wants checked gets PhoneVerifyDialog: an SMS code is requested, a wrong code fails, the right one (from the SMS) approves. */
@RunWith(RobolectricTestRunner::class)
class PhoneVerifyTest {
    @After
    fun close() = closeChats()

    @Test
    fun codeRequestWrongCodeRightCode() {
        val user = deviceUser("phone-device").apply { needAuth = true }
        startChat()
        waitUntil("phone check") { ShadowDialog.getShownDialogs().any { it is PhoneVerifyDialog } }
        val dialog = ShadowDialog.getShownDialogs().first { it is PhoneVerifyDialog } as PhoneVerifyDialog
        val b = dialog.binding
        assertFalse(b.sendButton.isEnabled)

        b.editTextPhoneNumber.setText("010-1234-5678")
        assertEquals("01012345678", b.editTextPhoneNumber.text.toString())
        b.sendButton.performClick()
        val smsCodes = TestServer.server.people.smsCodes
        waitUntil("code sent") { smsCodes.containsKey("01012345678") && dialog.codeSent }
        val code = smsCodes.getValue("01012345678")

        // An empty code can't be sent; a wrong one fails with its error and the check stays.
        assertFalse(b.verifyButton.isEnabled)
        b.editTextVerifyCode.setText(if (code == "000000") "111111" else "000000")
        b.verifyButton.performClick()
        waitUntil("wrong code error") { ShadowToast.getTextOfLatestToast() == "인증에 실패했습니다" }
        assertTrue(ShadowDialog.getShownDialogs().any { it is AlertDialog })
        assertTrue(dialog.isShowing && user.needAuth)

        // The SMS arrives: SMSBroadcastReceiver fills in its code, which approves the number.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtras(Bundle().apply {
            putParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status(0))
            putString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Your code is $code, valid 2 min")
        }))
        waitUntil("code filled in") { b.editTextVerifyCode.text.toString() == code }
        b.verifyButton.performClick()
        waitUntil("approved") { !user.needAuth && !dialog.isShowing }
    }
}
