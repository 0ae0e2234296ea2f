// Stands in for Google Play services' fused location provider
// (com.google.android.gms:play-services-location), which can't be had here: there is no last
// known location unless a test sets one.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient {
    /**
     * There is no location-permission check; the real client fails with a SecurityException when
     * permission is missing.
     */
    fun getLastLocation(): Task<Location?> = Tasks.forResult(lastLocation)

    companion object {
        /** The device's last known location; none unless a test sets one. */
        var lastLocation: Location? = null
    }
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient()
}
