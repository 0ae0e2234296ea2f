/*
 * A position sent to the server, as latitude and longitude.
 */
package kr.pelvara.common.nearby

import androidx.annotation.Keep

@Keep
data class LocationUpdate(
    val latitude: Double,
    val longitude: Double,
)
