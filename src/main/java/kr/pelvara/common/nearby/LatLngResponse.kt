/*
 * A single point returned by the server, as latitude and longitude.
 */
package kr.pelvara.common.nearby

import androidx.annotation.Keep

@Keep
data class LatLngResponse(
    val latitude: Double,
    val longitude: Double,
)
