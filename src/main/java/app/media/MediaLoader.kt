/*
 * Queries the external media store for every image and video row, newest added first, and turns
 * each row into a MediaContent with a content URI and the row's bucket, size and duration fields.
 * loadAll does all the work and fetchAllMedia returns its result unchanged. The query runs on the
 * calling thread through App.appContext, so that must already be set. A null cursor yields an
 * empty list.
 */
package app.media

import android.content.ContentUris
import android.provider.MediaStore
import app.referrer.App

/** Reads the device's images and videos from the media store, newest first. */
object MediaLoader {
    /**
     * The cursor's columns come back in this order, so the indexes 0 to 8 used in loadAll depend
     * on it; inserting a column here shifts every one of them.
     */
    private val columns = arrayOf(
        MediaStore.Files.FileColumns._ID, MediaStore.Files.FileColumns.MEDIA_TYPE, MediaStore.Files.FileColumns.MIME_TYPE,
        MediaStore.MediaColumns.BUCKET_ID, MediaStore.MediaColumns.BUCKET_DISPLAY_NAME, MediaStore.MediaColumns.WIDTH,
        MediaStore.MediaColumns.HEIGHT, MediaStore.MediaColumns.DURATION, MediaStore.MediaColumns.SIZE,
    )

    fun loadAll(): List<MediaContent> {
        val items = mutableListOf<MediaContent>()
        App.appContext.contentResolver.query(
            MediaStore.Files.getContentUri("external"), columns,
            "${MediaStore.Files.FileColumns.MEDIA_TYPE} IN (?, ?)",
            arrayOf("${MediaStore.Files.FileColumns.MEDIA_TYPE_IMAGE}", "${MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO}"),
            "${MediaStore.MediaColumns.DATE_ADDED} DESC",
        )?.use { c ->
            while (c.moveToNext()) {
                // Column 1 is MEDIA_TYPE, and the selection admits only image and video rows, so
                // any row that is not video is read as an image.
                val video = c.getInt(1) == MediaStore.Files.FileColumns.MEDIA_TYPE_VIDEO
                val base = if (video) MediaStore.Video.Media.EXTERNAL_CONTENT_URI else MediaStore.Images.Media.EXTERNAL_CONTENT_URI
                val type = when {
                    video -> MediaContent.MediaType.VIDEO
                    // A MIME type containing gif, such as image/gif, marks a GIF; a null MIME type
                    // falls through to IMAGE.
                    c.getString(2)?.contains("gif") == true -> MediaContent.MediaType.GIF
                    else -> MediaContent.MediaType.IMAGE
                }
                items += MediaContent(ContentUris.withAppendedId(base, c.getLong(0)), type).apply {
                    bucketId = c.getString(3)
                    bucketName = c.getString(4)
                    width = c.getInt(5)
                    height = c.getInt(6)
                    duration = if (c.isNull(7)) null else c.getLong(7)
                    fileSize = if (c.isNull(8)) null else c.getLong(8)
                }
            }
        }
        return items
    }

    fun fetchAllMedia() = loadAll()
}
