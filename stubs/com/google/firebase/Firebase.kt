// Stands in for the Firebase KTX entry point (com.google.firebase:firebase-common), which can't be
// had here: the object that the `Firebase.<service>` extensions hang on.
package com.google.firebase

object Firebase
