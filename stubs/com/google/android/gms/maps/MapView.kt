// Stands in for Google Maps' MapView (com.google.android.gms:play-services-maps), which can't be had
// here: an empty FrameLayout whose map draws nothing.
package com.google.android.gms.maps

import android.content.Context
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout

class MapView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {
    private val map = GoogleMap()

    /**
     * Lifecycle calls do nothing here; the real MapView needs them forwarded before it renders.
     */
    fun onCreate(savedInstanceState: Bundle?) {}
    fun onResume() {}
    fun onPause() {}
    fun onDestroy() {}

    /** Hands the map over at once. */
    fun getMapAsync(callback: OnMapReadyCallback) = callback.onMapReady(map)
}
