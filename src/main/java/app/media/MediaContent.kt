/*
 * Pairs a uri with its media kind, and lazily derives a file from it and, for videos, a
 * first-frame JPEG. The metadata fields are set by callers after construction. Parceling writes
 * the uri and the kind's name first, then the metadata in a fixed order that createFromParcel
 * reads back in the same order. factory builds an item and fills its width and height by decoding
 * only the image bounds.
 */
package app.media

import android.graphics.BitmapFactory
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.os.Parcel
import android.os.Parcelable
import app.common.CacheFiles
import app.common.UriUtils
import java.io.File

/**
 * A picked, recorded or received media item: where it is and what kind it is. The size, the pixel
 * size, a video's length and its album are filled in by whoever knows them (the media loader, the
 * push of a received message; [factory] reads the pixel size from the file). It travels in intents
 * (the album screen's result).
 */
class MediaContent(val uri: Uri, val type: MediaType) : Parcelable {
    /**
     * Parceled by constant name, so renaming a constant stops items parceled earlier from being
     * read back.
     */
    enum class MediaType { GIF, IMAGE, VIDEO, AUDIO }

    /** A recorded voice message. */
    constructor(voiceFileUri: Uri) : this(voiceFileUri, MediaType.AUDIO)

    val isGif get() = type == MediaType.GIF
    val isImage get() = type == MediaType.IMAGE
    val isVideo get() = type == MediaType.VIDEO
    val isAudio get() = type == MediaType.AUDIO

    /** The file behind [uri]; content from a provider is copied into the cache once. */
    val file: File by lazy { UriUtils.toFile(uri) }

    /** Bytes, when the source reported them. */
    var fileSize: Long? = null
    /**
     * Both stay 0 until set, and isPortrait is then false.
     */
    var width = 0
    var height = 0

    /** A video's length in milliseconds. */
    var duration: Long? = null

    /** The album (media bucket) it was picked from. */
    var bucketId: String? = null
    var bucketName: String? = null

    /** A received video's thumbnail on the server. */
    var url: String? = null

    /** A video's first frame as a JPEG in the cache, made on first use. */
    val thumbnail: File by lazy {
        // release sits in finally, so the retriever is freed even when setDataSource throws on an
        // unreadable file.
        val frame = MediaMetadataRetriever().run {
            try {
                setDataSource(file.absolutePath)
                getFrameAtTime(0)
            } finally {
                release()
            }
        }
        CacheFiles.compressBitmap(frame, CacheFiles.createTempFile("jpg"), 80)
    }

    // The names the screens and holders read.
    val path get() = uri
    val albumId get() = bucketId
    val size get() = fileSize
    /**
     * A square item counts as not portrait, since neither side is greater.
     */
    val isPortrait get() = height > width

    /** The GIF label on a thumbnail or a row. */
    val hasTitle get() = isGif
    val hasBadge get() = isGif
    val isSensitive get() = isGif

    /**
     * Reading the name forces the lazy file, so a provider uri is copied into the cache on first
     * access.
     */
    val fileName: String get() = file.name

    /** A JPEG copy of the image, its quality lowered step by step until it fits in [maxBytes]. */
    fun toCompressedFile(maxBytes: Long): File {
        val bitmap = BitmapFactory.decodeFile(file.absolutePath)
        // One temp file is made per call, and every pass of the loop rewrites it.
        val out = CacheFiles.createTempFile("jpg")
        // Quality starts at 100 and drops by 10. If 100 and 90 are too large but 80 fits, the loop
        // stops after writing 80. If nothing fits, it stops after writing 10, when quality reaches
        // 0, and returns that file anyway.
        var quality = 100
        do {
            CacheFiles.compressBitmap(bitmap, out, quality)
            quality -= 10
        } while (out.length() > maxBytes && quality > 0)
        return out
    }

    /** A fresh file with the content, for uploading. */
    fun copyToFile(): File = UriUtils.toFile(uri)

    /**
     * 0 because no file descriptors are written.
     */
    override fun describeContents() = 0

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeParcelable(uri, flags)
        dest.writeString(type.name)
        // writeValue keeps null apart from a number, so an unknown size or duration comes back as
        // null.
        dest.writeValue(fileSize)
        dest.writeInt(width)
        dest.writeInt(height)
        dest.writeValue(duration)
        dest.writeString(bucketId)
        dest.writeString(bucketName)
        dest.writeString(url)
    }

    /** Builds the MediaContent for a uri of a known kind. */
    fun interface MediaItemFactory {
        fun create(uri: Uri, type: MediaType): MediaContent
    }

    companion object {
        /** A cropped or recorded file: its pixel size is read from it (a video's from its first frame). */
        @JvmField
        val factory = MediaItemFactory { uri, type ->
            MediaContent(uri, type).apply {
                // inJustDecodeBounds reads the pixel size without allocating a bitmap.
                val bounds = BitmapFactory.Options().apply { inJustDecodeBounds = true }
                // For a video this creates the thumbnail cache file as a side effect. A file that
                // cannot be decoded, such as audio, leaves width and height at -1.
                BitmapFactory.decodeFile((if (isVideo) thumbnail else file).absolutePath, bounds)
                width = bounds.outWidth
                height = bounds.outHeight
            }
        }

        @JvmField
        val CREATOR = object : Parcelable.Creator<MediaContent> {
            override fun createFromParcel(source: Parcel) =
                MediaContent(source.readParcelable(Uri::class.java.classLoader)!!, MediaType.valueOf(source.readString()!!)).apply {
                    // Reads happen in exactly the order writeToParcel wrote them; any new field
                    // must be added at the same point in both.
                    fileSize = source.readValue(null) as Long?
                    width = source.readInt()
                    height = source.readInt()
                    duration = source.readValue(null) as Long?
                    bucketId = source.readString()
                    bucketName = source.readString()
                    url = source.readString()
                }

            override fun newArray(size: Int) = arrayOfNulls<MediaContent>(size)
        }
    }
}
