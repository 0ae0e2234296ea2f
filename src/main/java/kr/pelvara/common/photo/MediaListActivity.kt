/*
 * Lists the media of one album in a three-column grid and returns the tapped item to the caller as
 * an activity result. onCreate reads the album id and name from intent extras whose keys the
 * companion exposes, starts id.loadAlbum, and sets up the grid. MediaAdapter binds each item as a
 * square thumbnail with an optional video duration and label. A tap either rejects an oversized
 * video with a toast, or sets RESULT_OK with the item under MediaPickActivity's media key and
 * finishes.
 */
package kr.pelvara.common.photo

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.appcompat.app.AppCompatActivity
import base.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.BitmapTransitionOptions
import java.util.Locale
import app.media.MediaContent
import app.decoration.ItemSpacingDecoration
import app.common.dpToPx
import app.common.screenWidth

class MediaListActivity : AppCompatActivity() {

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_media_list)
    val id = intent.getStringExtra(albumIdKey)
    lifecycleScope.launchWhenCreated {
      id.loadAlbum(this@MediaListActivity)
    }
    title = intent.getStringExtra(albumNameKey)
    findViewById<RecyclerView>(R.id.media_list).apply {
      layoutManager = GridLayoutManager(
        this@MediaListActivity,
        3
      )
      addItemDecoration(ItemSpacingDecoration(dpToPx(1), dpToPx(1)))
    }
  }

  inner class MediaAdapter(private val items: List<MediaContent>) :
    RecyclerView.Adapter<MediaAdapter.MediaViewHolder>() {
    override fun getItemCount(): Int {
      return items.size
    }

    /**
     * Computed once per adapter as a third of the screen width to match the three grid columns;
     * e.g. 1080 px gives 360 px squares.
     */
    private val thumbnailSize = this@MediaListActivity.screenWidth() / 3

    override fun onBindViewHolder(holder: MediaViewHolder, position: Int) {
      val context = holder.itemView.context
      val data = items.get(position)
      holder.itemView.run {
        findViewById<ImageView>(R.id.media_thumbnail).layoutParams.width =
          thumbnailSize
        findViewById<ImageView>(R.id.media_thumbnail).layoutParams.height =
          thumbnailSize
        // INVISIBLE rather than GONE keeps the duration view's space in the layout for photos,
        // unlike the label below, which uses GONE.
        findViewById<TextView>(R.id.media_duration).visibility =
          if (data.isVideo) View.VISIBLE
          else View.INVISIBLE
        // For example, a duration of 125500 ms becomes 125 whole seconds, shown as [02:05] after
        // the video label; partial seconds are dropped.
        if (data.isVideo) {
          // Duration in milliseconds shown as minutes and seconds
          findViewById<TextView>(R.id.media_duration).text = String.format(
            Locale.getDefault(),
            "%s [%02d:%02d]",
            getString(R.string.video),
            (data.duration!! / 1000).toInt() / 60,
            (data.duration!! / 1000).toInt() % 60
          )
        }
        findViewById<TextView>(R.id.media_label).visibility =
          if (data.hasTitle) View.VISIBLE
          else View.GONE
        Glide.with(context).asBitmap()
          .transition(
            BitmapTransitionOptions.withCrossFade()
          ).load(data.uri)
          .centerCrop()
          .into(findViewById<ImageView>(R.id.media_thumbnail)!!)
        // Size falls back to the file's length when the item has no size value; 31457280 is 30 ×
        // 1024 × 1024 bytes, so a file of exactly 30 MiB is still accepted.
        setOnClickListener {
          // Videos larger than 30 MB are rejected
          if (data.isVideo && (data.size ?: data.file.length()) > 31457280) {
            Toast.makeText(
              this@MediaListActivity,
              R.string.video_too_large,
              Toast.LENGTH_SHORT
            ).show()
          } else {
            val result = Intent()
            result.putExtra(MediaPickActivity.getMediaKey(), data)
            setResult(RESULT_OK, result)
            finish()
          }
        }
      }
    }

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): MediaViewHolder {
      return MediaViewHolder(parent)
    }

    inner class MediaViewHolder(parent: ViewGroup) :
      RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
          R.layout.item_media,
          parent,
          false
        )
      )
  }

  /**
   * Exposes the extra keys so callers can build the intent this activity reads in onCreate.
   */
  companion object {
    // Intent extra keys
    private val albumNameKey: String = "key.album.name"
    private val albumIdKey: String = "key.album.id"

    fun getAlbumId(): String = albumIdKey

    fun getAlbumName(): String = albumNameKey
  }
}
