/*
 * Shows one album's photos and videos in a three-column staggered grid and returns the item the
 * user taps. Once media permission is granted, all media is loaded on the IO dispatcher. The list
 * is then kept whole for the "ALL" id, or narrowed to the given album, and handed to PhotoAdapter.
 * The adapter sizes thumbnails from the screen width and labels videos with their length. On tap,
 * it sends the chosen MediaContent back under KEY_MEDIA with RESULT_OK, except for videos over
 * 30MB, which get a toast instead.
 */
package kr.pelvara.common.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.common.PermissionRequester
import app.common.PointFormatter
import app.common.screenWidth
import app.common.launchOnLifecycle
import app.resources.BaseActivity
import app.resources.ResourceIdsSecondary
import com.bumptech.glide.Glide
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.binding.RecyclerListBinding2 as ActivityAlbumBinding
import app.binding.ImageTextBinding
import app.media.MediaContent
import app.media.MediaLoader
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import java.util.Locale

class AlbumActivity : BaseActivity<ActivityAlbumBinding>(ActivityAlbumBinding::inflate) {

    /**
     * Intent extra keys: album ID and name are read on start, and KEY_MEDIA carries the picked
     * item back to the caller.
     */
    companion object {
        const val KEY_ALBUM_ID = "key.album.id"
        const val KEY_ALBUM_NAME = "key.album.name"
        const val KEY_MEDIA = "key.selected.media"
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val id = intent.getStringExtra(KEY_ALBUM_ID)
        PermissionRequester.createForMedia(this).request {
            // When permission is refused, nothing loads and neither title nor layout manager is
            // set.
            if (!it)
                return@request

            launchOnLifecycle {
                val all = withContext(Dispatchers.IO) {
                    MediaLoader.fetchAllMedia()
                }

                // "ALL" shows every item; any other id keeps only items whose albumId equals it.
                if ("ALL" == id)
                    binding.recyclerView.adapter = PhotoAdapter(all)
                else
                    binding.recyclerView.adapter = PhotoAdapter(all.filter { it.albumId == id })
            }
            val name = intent.getStringExtra(KEY_ALBUM_NAME)
            setTitle(name)
            binding.recyclerView.layoutManager = StaggeredGridLayoutManager(3, StaggeredGridLayoutManager.VERTICAL)
        }
    }

    inner class PhotoAdapter(private val dataList: List<MediaContent>) :
        RecyclerView.Adapter<PhotoAdapter.PhotoViewHolder>() {

        inner class PhotoViewHolder(val binding: ImageTextBinding) : RecyclerView.ViewHolder(binding.root)

        /**
         * Three columns share the screen width less 16dp, e.g. 1080px at density 3.0 gives (1080 -
         * 48) / 3 = 344px.
         */
        private val thumbSize = (this@AlbumActivity.screenWidth() - PointFormatter.dpToPx(16)) / 3

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoViewHolder {
            val itemView = ImageTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return PhotoViewHolder(itemView)
        }

        override fun getItemCount(): Int {
            return dataList.size
        }

        override fun onBindViewHolder(holder: PhotoViewHolder, position: Int) {
            val binding = holder.binding
            val media = dataList[position]

            val width = thumbSize
            // Portrait items keep their aspect ratio at column width, e.g. 1080x1920 at 344 gives
            // 1920 * 344 / 1080 = 611px, while others get a square cell.
            val height = if (media.isPortrait) media.height * thumbSize / media.width else thumbSize

            binding.iconImage.layoutParams.width = width
            binding.iconImage.layoutParams.height = height
            binding.subtitleText.visibility = if (media.isVideo) View.VISIBLE else View.INVISIBLE
            if (media.isVideo) {
                // Duration is read as milliseconds, e.g. 125000 gives min 2 and sec 5, shown as
                // [02:05]; a video with a null duration throws here.
                val sec = (media.duration!! / 1000).toInt() % 60
                val min = (media.duration!! / 1000).toInt() / 60
                binding.subtitleText.text = String.format(Locale.getDefault(), "%s [%02d:%02d]", getString(ResourceIdsSecondary.videoLabel), min, sec)
            }
            binding.titleText.visibility = if (media.hasTitle) View.VISIBLE else View.GONE
            Glide.with(this@AlbumActivity)
                .load(media.uri)
                .transition(DrawableTransitionOptions.withCrossFade())
                .override(width, height)
                .centerCrop()
                .into(binding.iconImage)

            binding.root.setOnClickListener {
                if (media.isVideo) {
                    // The reported size is used when present, else the file length, against the
                    // same 31457280-byte limit.
                    val tooLarge = if (media.size != null) {
                        media.size!! > 30 * 1024 * 1024      // 최대 30MB
                    } else {
                        media.file.length() > 30 * 1024 * 1024
                    }
                    if (tooLarge) {
                        Toast.makeText(this@AlbumActivity, ResourceIdsSecondary.videoTooLarge, Toast.LENGTH_SHORT).show()
                        return@setOnClickListener
                    }
                }
                // putExtra with this object needs MediaContent to be Parcelable or Serializable.
                val data = Intent()
                data.putExtra(KEY_MEDIA, media)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }

    }

}
