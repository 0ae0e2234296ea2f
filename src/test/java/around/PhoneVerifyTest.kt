/*
 * Starts the chat screen for a user flagged needAuth and drives PhoneVerifyDialog along its SMS
 * path and its Firebase path. It checks the dialog's state, its toasts and the server user's
 * needAuth flag. The Firebase test puts an auth_type route first in the server's list and sets
 * FirebaseAuth's sign-in user; @After undoes both.
 */
package around

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import app.dialog.AlertDialog
import com.google.android.gms.common.api.Status
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseUser
import com.google.firebase.auth.PhoneAuthProvider
import kr.pelvara.common.auth.AuthType
import kr.pelvara.common.auth.AuthTypeProperty
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import phoneverify.PhoneVerifyDialog
import server.AlririxServer
import server.TestServer
import java.time.Duration

/** A user the server wants checked gets PhoneVerifyDialog: an SMS code is requested, a wrong code fails, the right one (from the SMS) approves. */
@RunWith(RobolectricTestRunner::class)
class PhoneVerifyTest {
    /**
     * The route the Firebase test adds; it is removed after each test.
     */
    private var firebaseAuthType: AlririxServer.Route? = null

    @After
    fun close() {
        firebaseAuthType?.let { TestServer.server.routes.remove(it) }
        // Cleared so the next test starts with no sign-in user.
        FirebaseAuth.getInstance().signInUser = null
        closeChats()
    }

    private fun phoneDialog(): PhoneVerifyDialog {
        // Searches all shown dialogs, not only the latest, since other dialogs can open over it.
        waitUntil("phone check") { ShadowDialog.getShownDialogs().any { it is PhoneVerifyDialog } }
        return ShadowDialog.getShownDialogs().first { it is PhoneVerifyDialog } as PhoneVerifyDialog
    }

    @Test
    fun codeRequestWrongCodeRightCode() {
        val user = deviceUser("phone-device").apply { needAuth = true }
        startChat()
        val dialog = phoneDialog()
        val b = dialog.binding
        // Sending needs a number first.
        assertFalse(b.sendButton.isEnabled)

        b.editTextPhoneNumber.setText("010-1234-5678")
        // The field keeps digits only, so 010-1234-5678 becomes 01012345678.
        assertEquals("01012345678", b.editTextPhoneNumber.text.toString())
        b.sendButton.performClick()
        val smsCodes = TestServer.server.people.smsCodes
        // The server records the code under the number.
        waitUntil("code sent") { smsCodes.containsKey("01012345678") && dialog.codeSent }

        // After the two minutes a code can be sent again, and its countdown starts over.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(120))
        b.sendButton.performClick()
        waitUntil("code sent again") { dialog.codeSent }
        // One second later, the new countdown is still running.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        assertNotEquals("00:00", b.timerText.text.toString())
        // Sending stays off while the countdown runs.
        assertFalse(b.sendButton.isEnabled)
        // The real code the server made, which the SMS carries later.
        val code = smsCodes.getValue("01012345678")

        // An empty code can't be sent; a wrong one fails with its error and the check stays.
        assertFalse(b.verifyButton.isEnabled)
        // Picks a code that is sure to differ from the real one.
        b.editTextVerifyCode.setText(if (code == "000000") "111111" else "000000")
        b.verifyButton.performClick()
        // The toast shown when verification fails.
        waitUntil("wrong code error") { ShadowToast.getTextOfLatestToast() == "인증에 실패했습니다" }
        // A failure also shows an alert.
        assertTrue(ShadowDialog.getShownDialogs().any { it is AlertDialog })
        assertTrue(dialog.isShowing && user.needAuth)

        // The SMS arrives: SMSBroadcastReceiver fills in its code, which approves the number.
        RuntimeEnvironment.getApplication().sendBroadcast(Intent("com.google.android.gms.auth.api.phone.SMS_RETRIEVED").putExtras(Bundle().apply {
            // Status code 0 is success, so the broadcast counts as a received SMS.
            putParcelable("com.google.android.gms.auth.api.phone.EXTRA_STATUS", Status(0))
            // The code sits inside ordinary text, so the receiver has to find it there.
            putString("com.google.android.gms.auth.api.phone.EXTRA_SMS_MESSAGE", "Your code is $code, valid 2 min")
        }))
        // The verify field now holds the code from the SMS.
        waitUntil("code filled in") { b.editTextVerifyCode.text.toString() == code }
        b.verifyButton.performClick()
        // Approval clears needAuth on the server and closes the dialog.
        waitUntil("approved") { !user.needAuth && !dialog.isShowing }
    }

    /** With the Firebase auth type no SMS can be sent here (stand-in); a sign-in a test allows sends its ID token. */
    @Test
    fun firebasePath() {
        val server = TestServer.server
        // Answers auth_type with firebase, ahead of the default route.
        firebaseAuthType = AlririxServer.Route("GET", Regex("/api/v1/properties/auth_type")) { _, _, _ ->
            server.json(200, AuthTypeProperty(AuthType.firebase))
        }.also { server.routes.add(0, it) }
        val user = deviceUser("firebase-device").apply { needAuth = true }
        startChat()
        val dialog = phoneDialog()
        dialog.binding.editTextPhoneNumber.setText("01012345678")
        dialog.binding.sendButton.performClick()
        // Waits until the send button is enabled again and the server has an error of type phone
        // auth.
        waitUntil("send failed, reported") { dialog.binding.sendButton.isEnabled && server.people.errors.any { it["type"] == "phone auth" } }

        // An ID token the server refuses keeps the check open.
        FirebaseAuth.getInstance().signInUser = FirebaseUser("")
        // Calls the dialog's sign-in step directly with a made-up credential.
        dialog.signInWithCredential(PhoneAuthProvider.getCredential("verification", "123456"))
        waitUntil("refused") { ShadowToast.getTextOfLatestToast() == "인증에 실패했습니다" }
        assertTrue(dialog.isShowing && user.needAuth)

        // A token the test server accepts ends the check.
        FirebaseAuth.getInstance().signInUser = FirebaseUser("firebase-id-token")
        dialog.signInWithCredential(PhoneAuthProvider.getCredential("verification", "123456"))
        waitUntil("approved by ID token") { !user.needAuth && !dialog.isShowing }
    }
}
