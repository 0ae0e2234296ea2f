// Stands in for Firebase Auth's phone sign-in (com.google.firebase:firebase-auth), which can't be
// had here: no SMS is sent, so each verification fails at once; a credential is the code typed.
package com.google.firebase.auth

import android.app.Activity
import com.google.firebase.FirebaseException
import java.util.concurrent.TimeUnit

class PhoneAuthCredential(val verificationId: String, val smsCode: String?)

class PhoneAuthOptions(val phoneNumber: String?, val callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks?) {
    class Builder(private val auth: FirebaseAuth) {
        private var phoneNumber: String? = null
        private var callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks? = null

        fun setPhoneNumber(phoneNumber: String) = apply { this.phoneNumber = phoneNumber }
        /**
         * Both are ignored here; Firebase uses the timeout for SMS auto-retrieval.
         */
        fun setTimeout(timeout: Long, unit: TimeUnit) = this
        fun setActivity(activity: Activity) = this
        fun setCallbacks(callbacks: PhoneAuthProvider.OnVerificationStateChangedCallbacks) = apply { this.callbacks = callbacks }
        fun build() = PhoneAuthOptions(phoneNumber, callbacks)
    }

    companion object {
        @JvmStatic
        fun newBuilder(auth: FirebaseAuth) = Builder(auth)
    }
}

object PhoneAuthProvider {
    class ForceResendingToken

    abstract class OnVerificationStateChangedCallbacks {
        open fun onCodeSent(verificationId: String, token: ForceResendingToken) {}
        abstract fun onVerificationCompleted(credential: PhoneAuthCredential)
        abstract fun onVerificationFailed(e: FirebaseException)
    }

    @JvmStatic
    fun verifyPhoneNumber(options: PhoneAuthOptions) {
        // Fails on the caller's thread before returning; onCodeSent and onVerificationCompleted
        // never come, and without callbacks nothing at all happens.
        options.callbacks?.onVerificationFailed(FirebaseException("No SMS can be sent to ${options.phoneNumber} here"))
    }

    @JvmStatic
    fun getCredential(verificationId: String, smsCode: String) = PhoneAuthCredential(verificationId, smsCode)
}
