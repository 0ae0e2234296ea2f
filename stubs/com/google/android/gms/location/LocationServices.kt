// Stands in for Google Play services' fused location provider
// (com.google.android.gms:play-services-location), which can't be had here: there is never a last
// known location.
package com.google.android.gms.location

import android.content.Context
import android.location.Location
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks

class FusedLocationProviderClient {
    fun getLastLocation(): Task<Location?> = Tasks.forResult(null)
}

object LocationServices {
    @JvmStatic
    fun getFusedLocationProviderClient(context: Context) = FusedLocationProviderClient()
}
