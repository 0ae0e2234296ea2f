/*
 * Runs a bottom sheet that cannot be cancelled and that verifies a phone number by one of two
 * flows. The server returns an auth type each time, and that picks the flow: either the server
 * sends and checks an SMS code, or Firebase phone auth signs in and its ID token is then exchanged
 * with the server. The number field gates the send button. A send starts a 120-second countdown
 * through scheduleTik and onTik and sets codeSent, which, together with a non-blank code, gates
 * the verify button. Firebase credentials pass through signInWithCredential, onSignInComplete and
 * then onIdTokenReceived, and the dialog dismisses itself only after the server accepts a code or
 * token.
 */
package phoneverify

import android.content.Context
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.Toast
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.google.firebase.FirebaseException
import com.google.firebase.auth.AuthResult
import com.google.firebase.auth.FirebaseAuth
import com.google.firebase.auth.FirebaseAuthInvalidCredentialsException
import com.google.firebase.auth.GetTokenResult
import com.google.firebase.auth.PhoneAuthCredential
import com.google.firebase.auth.PhoneAuthOptions
import com.google.firebase.auth.PhoneAuthProvider
import com.google.firebase.auth.PhoneAuthProvider.OnVerificationStateChangedCallbacks
import kotlinx.coroutines.launch
import kr.pelvara.common.auth.AuthIdTokenRequest
import kr.pelvara.common.auth.AuthType
import app.referrer.App
import app.dialog.BaseBottomSheetDialog
import app.eventbus.EventBus
import app.binding.DialogPhoneVerifyBinding
import app.events.SmsCodeEvent
import app.common.bindTextChanged
import app.common.createProgressDialog
import app.common.getService
import app.common.isPhoneNumber
import app.common.launchOnState
import app.common.launchOnStateForDialog
import app.common.showToastText
import app.api.data
import java.util.concurrent.TimeUnit

class PhoneVerifyDialog(context: Context) :
    BaseBottomSheetDialog<DialogPhoneVerifyBinding>(context, DialogPhoneVerifyBinding::inflate) {

    /**
     * Set only by onCodeSent in the Firebase flow; while it is null, onVerifyClicked does nothing
     * for the Firebase auth type.
     */
    var verificationId: String? = null
    /**
     * Cleared at the start of every send and set only when a code has gone out; it is read only
     * when the code text changes, so the verify button updates on the next edit.
     */
    var codeSent = false
    /**
     * Seconds counted by onTik since the latest send; the timer shows 120 minus this value.
     */
    private var timerElapsed = 0
    /**
     * Milliseconds of the last back press that showed the toast; starting at 0 makes the first
     * press always show it.
     */
    private var lastBackPress = 0L
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Back presses and outside touches do not dismiss the dialog, so back is handled only by
        // the key listener below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // A second back press within 2 seconds closes the whole app
        setOnKeyListener { dialog, keyCode, event ->
            if (keyCode == KeyEvent.KEYCODE_BACK && event.action == KeyEvent.ACTION_UP) {
                // Example: with presses at 10,000 ms and 11,500 ms the gap is 1,500, so the second
                // press finishes every activity in the task; a press at 13,000 ms after 10,000 ms
                // shows the toast again and restarts the window.
                if (System.currentTimeMillis() - lastBackPress > 2000) {
                    lastBackPress = System.currentTimeMillis()
                    context.showToastText(
                        "'뒤로' 버튼을 한번 더 누르시면 종료됩니다."
                    )
                } else
                    App.getCurrentActivity()?.finishAffinity()
            }
            // Returning false leaves the event unconsumed.
            false
        }

        binding.editTextPhoneNumber.bindTextChanged { text ->

            // Strip everything but digits
            val numberString = text.filter { it.isDigit() }
            // setText fires this listener again with the cleaned text, which then falls to the
            // else branch and updates the send button; for example, "010-1234" is rewritten to
            // "0101234". Text with no digits at all is left as typed.
            if (numberString != text && numberString.isNotEmpty()) {
                binding.editTextPhoneNumber.setText(numberString)
                // Puts the cursor after the last digit so that typing continues at the end.
                binding.editTextPhoneNumber.setSelection(numberString.length)
            } else {

                binding.sendButton.isEnabled = text.isNotEmpty() && text.isPhoneNumber()
            }
        }

        binding.sendButton.setOnClickListener { onSendClicked(it) }

        binding.editTextVerifyCode.bindTextChanged { text ->
            binding.verifyButton.isEnabled = text.trim().isNotBlank() && codeSent
        }
        binding.verifyButton.setOnClickListener { onVerifyClicked(it) }

        // Listens for an incoming verification SMS; both results are ignored, and the field is
        // filled only by the SmsCodeEvent subscription below.
        SmsRetriever.getClient(context)
            .startSmsRetriever()
            .addOnSuccessListener { }
            .addOnFailureListener { }

        // Each SmsCodeEvent overwrites the code field and moves the cursor to its end, and the
        // text change re-runs the verify-button check.
        launchOnState {
            EventBus.instance.subscribe(SmsCodeEvent::class.java) {
                binding.editTextVerifyCode.setText(it.code)
                binding.editTextVerifyCode.setSelection(it.code.length)
            }
        }

    }


    private fun onSendClicked(view: View?) {

        // Stays off until the send fails or the countdown ends, so a second request cannot start
        // mid-send.
        binding.sendButton.isEnabled = false


        codeSent = false
        // The countdown of this send starts again from 120 seconds.
        timerElapsed = 0

        launchOnState {

            // The auth type is fetched on every send, so the server decides per attempt which of
            // the two branches below runs.
            val authTypeResponse = getService().getAuthTypeProperty()
            // Without an auth type nothing is sent, and the send button is turned back on.
            val authTypeProperty =
                authTypeResponse.data ?: run {
                    binding.sendButton.isEnabled = true
                    return@launchOnState
                }
            if (authTypeProperty.authType == AuthType.sms) {

                // In this branch the raw digits, leading 0 included, go to the server.
                val authSmsResponse = getService().requestAuthSms(binding.editTextPhoneNumber.text.toString())


                if (authSmsResponse.data != null) {


                    context.showToastText("인증코드가 전송되었습니다")
                    scheduleTik()
                    binding.editTextVerifyCode.isFocusableInTouchMode = true
                    binding.editTextVerifyCode.requestFocus()
                    codeSent = true
                } else {

                    context.showToastText("잘못된 전화번호 입니다.", Toast.LENGTH_LONG)


                    // The report runs as a child coroutine, so the send button comes back without
                    // waiting for it.
                    launch {

                        getService().reportError(
                            mapOf(
                                "type" to "phone auth",
                                "error" to "sms error"
                            )
                        )

                    }

                    binding.sendButton.isEnabled = true

                }

            }

            if (authTypeProperty.authType == AuthType.firebase) {

                val firebaseAuth = FirebaseAuth.getInstance()
                // Korean country code replaces the leading 0 of the local number
                val phoneNumber = "+82" + binding.editTextPhoneNumber.text.drop(1)
                val options = PhoneAuthOptions.newBuilder(firebaseAuth)
                    .setPhoneNumber(
                        phoneNumber
                    ) // Phone number to verify
                    .setTimeout(120L, TimeUnit.SECONDS) // Timeout and unit
                    .setActivity(App.getCurrentActivity()!!) // Activity
                    .setCallbacks(object : OnVerificationStateChangedCallbacks() {
                        // Runs once the SMS is out; it stores the id that onVerifyClicked needs to
                        // build a credential.
                        override fun onCodeSent(
                            verificationId: String,
                            token: PhoneAuthProvider.ForceResendingToken
                        ) {
                            super.onCodeSent(verificationId, token)

                            context.showToastText("인증코드가 전송되었습니다")
                            scheduleTik()
                            binding.editTextVerifyCode.isFocusableInTouchMode = true
                            binding.editTextVerifyCode.requestFocus()

                            this@PhoneVerifyDialog.verificationId = verificationId
                            codeSent = true
                        }

                        // Firebase can finish verification without the user typing the code; when
                        // a code is present it is shown, and sign-in starts at once behind a
                        // progress dialog that onComplete closes.
                        override fun onVerificationCompleted(credential: PhoneAuthCredential) {
                            val code = credential.smsCode
                            if (code != null) {
                                binding.editTextVerifyCode.setText(code)
                            }
                            val progressDialog = context.createProgressDialog()
                            signInWithCredential(credential, { progressDialog.dismiss() })
                        }

                        override fun onVerificationFailed(e: FirebaseException) {
                            context.showToastText(
                                "잘못된 전화번호 입니다 ${e.message}",
                                Toast.LENGTH_LONG
                            )


                            // The send coroutine may have ended by now, so the report runs in
                            // the dialog's own scope.
                            this@PhoneVerifyDialog.launchOnState {

                                getService().reportError(
                                    mapOf(
                                        "type" to "phone auth",
                                        "error" to (e.message ?: "empty")
                                    )
                                )

                            }

                            // Sending is allowed again right away so that the user can correct the
                            // number.
                            binding.sendButton.isEnabled = true
                        }


                    }).build()
                PhoneAuthProvider.verifyPhoneNumber(options)

            }

        }
    }

    private fun onVerifyClicked(view: View) {

        // The auth type is fetched again here, so it can differ from the one used when the code
        // was sent.
        launchOnStateForDialog {

            val authTypeProperty =
                getService().getAuthTypeProperty().data ?: return@launchOnStateForDialog
            if (authTypeProperty.authType == AuthType.firebase) {

                // Without a stored verificationId nothing happens and no progress dialog appears.
                verificationId?.let {
                    val dialog = context.createProgressDialog()
                    signInWithCredential(
                        PhoneAuthProvider.getCredential(
                            it,
                            binding.editTextVerifyCode.text.toString()
                        ), { dialog.dismiss() })
                }
            }

            if (authTypeProperty.authType == AuthType.sms) {

                // The server checks the number and the code together; the number is read from the
                // field now, so an edit after sending changes what is checked.
                val authSmsResponse = getService().approveAuthSms(
                    binding.editTextPhoneNumber.text.toString(),
                    binding.editTextVerifyCode.text.toString()
                )

                if (authSmsResponse.data != null) {
                    dismiss()

                } else {

                    context.showToastText("인증에 실패했습니다")

                }
            }
        }
    }

    /**
     * Starts the chain: the sign-in result goes to onSignInComplete and the ID token to
     * onIdTokenReceived. onComplete runs on each path that ends with a server response or with an
     * exception, and onError only on failure.
     */
    fun signInWithCredential(
        verificationCredential: PhoneAuthCredential,
        onComplete: (() -> Unit)? = null,
        onError: ((Exception) -> Unit)? = null
    ) {
        FirebaseAuth.getInstance()
            .signInWithCredential(verificationCredential)
            .addOnCompleteListener { task ->
                onSignInComplete(onComplete, onError, task)
            }
    }

    private fun onSignInComplete(
        onComplete: (() -> Unit)?,
        onError: ((Exception) -> Unit)?,
        task: Task<AuthResult>
    ) {
        if (task.isSuccessful) {

            // Passing true forces a fresh token instead of a cached one.
            task.result?.user?.getIdToken(true)?.addOnCompleteListener { onIdTokenReceived(onComplete, onError, it) }
        } else {

            if (task.exception is FirebaseAuthInvalidCredentialsException)
                context.showToastText("인증코드를 잘못 입력했습니다")


            // A wrong code gets its own toast; after that, any exception closes the progress
            // dialog through onComplete and is passed to onError.
            task.exception?.let {
                onComplete?.invoke()
                onError?.invoke(it)
            }
        }
    }

    private fun onIdTokenReceived(
        onComplete: (() -> Unit)?,
        onError: ((Exception) -> Unit)?,
        it: Task<GetTokenResult>
    ) {
        if (it.isSuccessful) {
            val token = it.result?.token!!
            // The token is exchanged with the server; onComplete runs before the response is
            // checked, so the progress dialog closes either way.
            launchOnState {
                val authResponse = getService().authWithIdToken(
                    AuthIdTokenRequest(
                        token
                    )
                )
                onComplete?.invoke()
                // The dialog closes only once the server accepts the token.
                if (authResponse.data != null) {
                    dismiss()
                } else {
                    context.showToastText("인증에 실패했습니다")
                }
            }
        } else {
            context.showToastText("인증에 실패했습니다")
            it.exception?.let {
                onComplete?.invoke()
                onError?.invoke(it)
            }
        }
    }

    // Counts down 120 seconds, then re-enables the send button
    private fun onTik() {
        // A tick that arrives while the dialog is hidden ends the chain, because it schedules no
        // further tick.
        if (isShowing) {
            // Example: timerElapsed 0 shows 02:00, 59 shows 01:01 and 119 shows 00:01.
            binding.timerText.text =
                String.format("%02d:%02d", (120 - timerElapsed) / 60,  (120 - timerElapsed) % 60)
            // On the 120th tick the count reaches 120, the send button returns and no further tick
            // is posted, so the display stays at 00:01.
            timerElapsed++
            if (timerElapsed >= 120) {

                binding.sendButton.isEnabled = true

            } else
                scheduleTik()
        }
    }

    /**
     * Makes the timer visible and posts one tick a second later on the view's handler; each call
     * adds one pending tick.
     */
    private fun scheduleTik() {
        binding.timerText.visibility = View.VISIBLE
        binding.timerText.postDelayed({ onTik() }, 1000)
    }
}
