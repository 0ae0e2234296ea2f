// Stands in for Firebase Cloud Messaging's FirebaseMessaging (push topics), which can't be had here:
// topic subscriptions are kept in memory and each call answers an already completed task.
package com.google.firebase.messaging

import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import java.util.concurrent.CopyOnWriteArraySet

class FirebaseMessaging private constructor() {
    /** The topics this device is subscribed to. */
    val topics = CopyOnWriteArraySet<String>()

    fun subscribeToTopic(topic: String): Task<Void> {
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
