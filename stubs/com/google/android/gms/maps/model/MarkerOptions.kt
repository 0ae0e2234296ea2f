// Stands in for Google Maps' model classes (com.google.android.gms:play-services-maps), which can't
// be had here: plain holders of what the app sets.
package com.google.android.gms.maps.model

import android.graphics.Bitmap

/**
 * Stored as given; Maps' LatLng clamps latitude to -90..90 and wraps longitude into -180..180.
 */
data class LatLng(val latitude: Double, val longitude: Double)

class BitmapDescriptor(val bitmap: Bitmap)

object BitmapDescriptorFactory {
    @JvmStatic
    fun fromBitmap(bitmap: Bitmap) = BitmapDescriptor(bitmap)
}

class MarkerOptions {
    var position: LatLng? = null
        private set
    var icon: BitmapDescriptor? = null
        private set

    fun position(latLng: LatLng) = apply { position = latLng }
    fun icon(descriptor: BitmapDescriptor) = apply { icon = descriptor }
}

class Marker(val options: MarkerOptions)
