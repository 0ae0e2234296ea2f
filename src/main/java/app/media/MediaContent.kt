package app.media

import android.net.Uri

/** A picked media item: where it is and what kind it is. */
class MediaContent(val uri: Uri, val type: MediaType) {
    enum class MediaType { GIF, IMAGE, VIDEO }

    /** Builds the MediaContent for a uri of a known kind. */
    fun interface MediaItemFactory {
        fun create(uri: Uri, type: MediaType): MediaContent
    }

    companion object {
        @JvmField
        val factory = MediaItemFactory { uri, type -> MediaContent(uri, type) }
    }
}
