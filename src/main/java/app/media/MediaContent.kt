package app.media

import android.net.Uri
import app.common.UriUtils
import java.io.File

/**
 * A picked or recorded media item: where it is and what kind it is. The size, the pixel size
 * and a video's thumbnail are filled in by whoever knows them.
 */
class MediaContent(val uri: Uri, val type: MediaType) {
    enum class MediaType { GIF, IMAGE, VIDEO, AUDIO }

    /** A recorded voice message. */
    constructor(voiceFileUri: Uri) : this(voiceFileUri, MediaType.AUDIO)

    val isGif get() = type == MediaType.GIF
    val isImage get() = type == MediaType.IMAGE
    val isVideo get() = type == MediaType.VIDEO

    /** The file behind [uri]; content from a provider is copied into the cache once. */
    val file: File by lazy { UriUtils.toFile(uri) }

    /** Bytes, when the source reported them. */
    var fileSize: Long? = null
    var width = 0
    var height = 0
    lateinit var thumbnail: File

    /** A fresh file with the content, for uploading. */
    fun copyToFile(): File = UriUtils.toFile(uri)

    /** Builds the MediaContent for a uri of a known kind. */
    fun interface MediaItemFactory {
        fun create(uri: Uri, type: MediaType): MediaContent
    }

    companion object {
        @JvmField
        val factory = MediaItemFactory { uri, type -> MediaContent(uri, type) }
    }
}
