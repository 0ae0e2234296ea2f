// Stands in for Firebase Cloud Messaging (com.google.firebase:firebase-messaging), which can't be
// had here: topic (un)subscriptions are kept in memory, complete at once and reach no server.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.firebase.Firebase
import java.util.concurrent.CopyOnWriteArraySet

class FirebaseMessaging private constructor() {
    /** The topics this device is subscribed to. */
    val topics = CopyOnWriteArraySet<String>()

    fun subscribeToTopic(topic: String): Task<Void> {
        // Any name is accepted; FCM rejects topic names outside [a-zA-Z0-9-_.~%]{1,900} with
        // IllegalArgumentException.
        topics += topic
        return Tasks.forResult(null)
    }

    fun unsubscribeFromTopic(topic: String): Task<Void> {
        topics -= topic
        return Tasks.forResult(null)
    }

    companion object {
        private val instance = FirebaseMessaging()

        @JvmStatic
        fun getInstance() = instance
    }
}

val Firebase.messaging: FirebaseMessaging get() = FirebaseMessaging.getInstance()
