// Stands in for Firebase Auth (com.google.firebase:firebase-auth), which can't be had here: a
// sign-in signs in nobody (it fails as a wrong code does) unless a test sets the user it gives.
package com.google.firebase.auth

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.FirebaseException

class FirebaseAuth private constructor() {
    /** The user the next sign-ins give; none unless a test sets one. */
    var signInUser: FirebaseUser? = null

    /**
     * Any credential signs in signInUser, whatever its id and code, and no current user is
     * recorded.
     */
    fun signInWithCredential(credential: PhoneAuthCredential): Task<AuthResult> = signInUser?.let { Tasks.forResult(AuthResult(it)) }
        ?: Tasks.forException(FirebaseAuthInvalidCredentialsException("ERROR_INVALID_VERIFICATION_CODE", "No account signs in here"))

    companion object {
        private val instance = FirebaseAuth()

        @JvmStatic
        fun getInstance() = instance
    }
}

/** A signed-in account; its ID token is [idToken]. */
class FirebaseUser(private val idToken: String) {
    /**
     * forceRefresh is ignored, and the same token is always returned.
     */
    fun getIdToken(forceRefresh: Boolean): Task<GetTokenResult> = Tasks.forResult(GetTokenResult(idToken))
}

class AuthResult(val user: FirebaseUser?)

class GetTokenResult(val token: String?)

class FirebaseAuthInvalidCredentialsException(val errorCode: String, message: String) : FirebaseException(message)
