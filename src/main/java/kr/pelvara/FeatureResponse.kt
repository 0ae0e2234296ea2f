/*
 * Holds three feature on/off flags; @Keep keeps the class from being stripped during code
 * shrinking.
 */
package kr.pelvara

import androidx.annotation.Keep

@Keep
data class FeatureResponse(
    val useMap: Boolean,
    val useGallaRen: Boolean,
    val flashPost: Boolean
)
