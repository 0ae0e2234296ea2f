/*
 * Loads every media item on the IO dispatcher, keeps one album's items and replaces the grid's
 * adapter with them. The receiver string is the album id.
 */
package kr.pelvara.common.photo

import androidx.recyclerview.widget.RecyclerView
import app.media.MediaLoader
import base.R
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/** Shows the media of the album with this id ("ALL" or none: every item) in the screen's grid. */
suspend fun String?.loadAlbum(activity: MediaListActivity) {
    val all = withContext(Dispatchers.IO) { MediaLoader.fetchAllMedia() }
    // Any other id keeps the items whose albumId equals it, which may be none.
    val items = if (this == null || this == "ALL") all else all.filter { it.albumId == this }
    activity.findViewById<RecyclerView>(R.id.media_list).adapter = activity.MediaAdapter(items)
}
