/*
 * Copies a Location's latitude and longitude into a LocationUpdate request and sends it through
 * the service's updateLocation call.
 */
package kr.pelvara.common.chatting

import android.location.Location
import app.common.ServiceProvider
import kr.pelvara.common.nearby.LocationUpdate

internal class SendLocationUpdate(private val location: Location) {
    suspend fun sendLocationUpdate() {
        val request = LocationUpdate(location.latitude, location.longitude)
        ServiceProvider.getService().updateLocation(request)
    }
}
