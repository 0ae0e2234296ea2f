// Stands in for Firebase Cloud Messaging's RemoteMessage (com.google.firebase:firebase-messaging),
// which can't be had here: a push's data map.
package com.google.firebase.messaging

class RemoteMessage(val data: Map<String, String>)
