// Stands in for media3's MediaItem (androidx.media3:media3-common is not served here).
package androidx.media3.common

import android.net.Uri

/**
 * Unlike media3, the uri is a direct field rather than localConfiguration.uri.
 */
class MediaItem private constructor(val uri: Uri) {
    companion object {
        @JvmStatic
        fun fromUri(uri: Uri) = MediaItem(uri)
    }
}
