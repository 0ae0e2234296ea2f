/*
 * Lets the user pick media by showing an album grid, opening the chosen album in AlbumActivity,
 * and returning that screen's successful result as this screen's own. Once the launch-time
 * permission request is granted, loadMedia reads every item off the main thread and builds an
 * all-items album plus one album per bucket for AlbumAdapter. Each card click goes out through
 * mediaListLauncher, whose callback sets the result and closes this screen.
 */
package kr.pelvara.common.photo

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.common.PermissionRequester
import app.common.PermissionState
import app.common.PointFormatter
import app.common.launchOnState
import app.common.screenWidth
import app.media.Album
import app.media.MediaLoader
import app.resources.BaseActivity
import app.resources.ResourceIdsSecondary
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.binding.ActivityPhotoPickBinding
import app.binding.CardItemBinding

class MediaPickActivity :
    BaseActivity<ActivityPhotoPickBinding>(ActivityPhotoPickBinding::inflate) {

    private lateinit var mediaListLauncher: ActivityResultLauncher<Intent>
    private lateinit var permissions: PermissionRequester

    companion object {
        /** The extra under which the picked media comes back. */
        fun getMediaKey() = AlbumActivity.KEY_MEDIA
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        permissions = PermissionRequester.createForMediaImagesVideo(this)
        setTitle(ResourceIdsSecondary.mediaPickTitle)
        // Must be registered here in onCreate, before the activity starts; a cancelled
        // AlbumActivity leaves this screen open with no result set.
        mediaListLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult())
        { result ->
            if (result.resultCode == Activity.RESULT_OK)
            {
                setResult(Activity.RESULT_OK, result.data)
                finish()
            }
        }
        val mediaPermission = PermissionRequester.getMediaPermissionState(this)
        binding.partialNotice.visibility = if (mediaPermission == PermissionState.PARTIAL) View.VISIBLE else View.GONE
        binding.pickButton.setOnClickListener { permissions.request(true) { launchOnState { loadMedia() } } }
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        // This local requester handles the launch-time request and shadows the permissions field,
        // which the pick button keeps using.
        val permissions = PermissionRequester.createForMedia(this)
        permissions.request { granted ->
            if (granted == false)
            {
                // With the permission denied there is nothing to list, so the screen closes
                // without a result.
                finish()
                return@request
            }
            launchOnState {
                val partialPermission = PermissionRequester.getMediaPermissionState(this@MediaPickActivity)
                binding.partialNotice.visibility = if (partialPermission == PermissionState.PARTIAL) View.VISIBLE else View.GONE
                loadMedia()
            }
        }
    }

    /**
     * Loads on Dispatchers.IO, then builds albums and touches views back on the caller's context.
     * For items A (bucket 1), B (bucket 2) and C (bucket 1) the list becomes ALL (A, B, C), then
     * bucket 1 (A, C), then bucket 2 (B), each covered by its first item. With no items, only the
     * progress bar is hidden and an empty adapter is set.
     */
    private suspend fun loadMedia()
    {
        val mediaContents = withContext(Dispatchers.IO) {
            MediaLoader.loadAll()
        }
        val albums = mutableListOf<Album>()
        if (mediaContents.isNullOrEmpty() == false)
        {
            val allString = getString(ResourceIdsSecondary.allMedia)
            // The !! cannot fail here because the list was just checked to be non-empty.
            val albumCover = mediaContents.firstOrNull()!!.uri
            albums.add(0, Album("ALL", allString, albumCover, mediaContents))
        }
        // One album per media bucket
        val albumEntries = mediaContents.groupBy { it.bucketId }
        albumEntries.forEach { (_, media) ->
            val albumContent = media.firstOrNull()!!
            // Every item in a group shares this bucketId, so the first item supplies the album's
            // id, name and cover.
            val albumId = albumContent.bucketId!!
            val albumName = albumContent.bucketName!!
            val albumCover = albumContent.uri
            albums += Album(albumId, albumName, albumCover, media)
        }
        binding.progressBar.visibility = View.GONE
        binding.recyclerView.adapter = AlbumAdapter(albums)
    }

    inner class AlbumAdapter(private val albums: List<Album>) :
        RecyclerView.Adapter<AlbumAdapter.AlbumViewHolder>() {
        /**
         * Square cell edge is half the screen width after subtracting toPx(20); for example, a
         * 1080 px screen where toPx(20) returns 60 gives 510 px.
         */
        private val itemSize =
            (this@MediaPickActivity.screenWidth() - PointFormatter.toPx(20)) / 2

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): AlbumViewHolder {
            return AlbumViewHolder(
                CardItemBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount(): Int {
            return albums.size
        }

        override fun onBindViewHolder(holder: AlbumViewHolder, position: Int) {
            val album = albums[position]

            with(holder.binding.image) {
                layoutParams.width = itemSize
                layoutParams.height = itemSize
                // override(itemSize) decodes the cover at cell size rather than full resolution,
                // and centerCrop fills the square.
                Glide.with(this@MediaPickActivity)
                    .load(album.coverUri)
                    .transition(DrawableTransitionOptions.withCrossFade())
                    .centerCrop()
                    .override(itemSize)
                    .into(this)
            }

            with(holder.binding) {
                // For example, a bucket of 12 items reads "Camera (12)".
                titleText.text = album.name + " (" + album.items.size + ")"
                root.setOnClickListener {
                    // AlbumActivity receives only the album's name and id, not its items; the
                    // all-items album is sent with id "ALL".
                    mediaListLauncher.launch(
                        Intent(this@MediaPickActivity, AlbumActivity::class.java)
                            .putExtra("key.album.name", album.name)
                            .putExtra("key.album.id", album.id)
                    )
                }
            }
        }

        inner class AlbumViewHolder(val binding: CardItemBinding) :
            RecyclerView.ViewHolder(binding.root)
    }
}
