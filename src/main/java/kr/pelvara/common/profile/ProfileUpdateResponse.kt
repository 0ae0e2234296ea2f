/*
 * Carries one url from a profile update reply; @Keep stops shrinking tools from removing or
 * renaming it.
 */
package kr.pelvara.common.profile

import androidx.annotation.Keep

@Keep
data class ProfileUpdateResponse(val url: String)
