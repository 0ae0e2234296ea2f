/*
 * Version code, name and description; only description may be null.
 */
package kr.pelvara.common

import androidx.annotation.Keep

@Keep
data class VersionProperty(
    val versionCode: Int,
    val versionName: String,
    val description: String?
)
