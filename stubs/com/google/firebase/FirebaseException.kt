// Stands in for Firebase's base exception (com.google.firebase:firebase-common), which can't be had here.
package com.google.firebase

open class FirebaseException(message: String) : Exception(message)
