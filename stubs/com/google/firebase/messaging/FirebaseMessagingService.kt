// Stands in for Firebase Cloud Messaging's push service (com.google.firebase:firebase-messaging),
// which can't be had here: a plain Service that nothing delivers pushes to.
package com.google.firebase.messaging

import android.app.Service
import android.content.Intent
import android.os.IBinder

abstract class FirebaseMessagingService : Service() {
    open fun onMessageReceived(message: RemoteMessage) {}

    open fun onNewToken(token: String) {}

    override fun onBind(intent: Intent?): IBinder? = null
}
