package app.media

import android.net.Uri

/** One album of the media picker: a media bucket, or "ALL" for everything. */
class Album(val id: String, val name: String, val coverUri: Uri, val items: List<MediaContent>)
