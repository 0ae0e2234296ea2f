// Stands in for Google Maps' GoogleMap, its UiSettings and camera updates
// (com.google.android.gms:play-services-maps), which can't be had here: nothing is drawn.
package com.google.android.gms.maps

import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions

fun interface OnMapReadyCallback {
    fun onMapReady(map: GoogleMap)
}

class UiSettings {
    fun setMapToolbarEnabled(enabled: Boolean) {}
    fun setZoomControlsEnabled(enabled: Boolean) {}
    fun setAllGesturesEnabled(enabled: Boolean) {}
}

class CameraUpdate(val target: LatLng, val zoom: Float)

object CameraUpdateFactory {
    @JvmStatic
    fun newLatLngZoom(latLng: LatLng, zoom: Float) = CameraUpdate(latLng, zoom)
}

class GoogleMap {
    private val uiSettings = UiSettings()

    fun getUiSettings() = uiSettings
    /**
     * These setters and moveCamera discard their arguments, so nothing set here can be read back.
     */
    fun setBuildingsEnabled(enabled: Boolean) {}
    fun setTrafficEnabled(enabled: Boolean) {}
    fun moveCamera(update: CameraUpdate) {}
    fun addMarker(options: MarkerOptions) = Marker(options)
}
