/*
 * Exposes MimeTypeMap's url extension lookup as a static call for Java callers.
 */
package app.files

import android.webkit.MimeTypeMap

object FileNameUtils {
    /** The extension of the url's file name, or "" when it has none. */
    @JvmStatic
    fun getExtensionFromUrl(url: String): String = MimeTypeMap.getFileExtensionFromUrl(url)
}
