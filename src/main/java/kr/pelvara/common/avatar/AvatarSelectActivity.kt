/*
 * Shows a four-column grid of avatars loaded from the API and lets the user pick one. onCreate
 * sets up the grid, then loads the avatar list in a coroutine. If the response has a body, it may
 * show a notice dialog and then installs AvatarAdapter. Each cell is sized to a quarter of the
 * screen width, and a tap calls selectAvatar on the activity in a new coroutine.
 */
package kr.pelvara.common.avatar

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.ImageView
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.AppContext
import base.BaseActivity
import base.R
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions
import kr.pelvara.common.Gender
import ui.GridSpacingItemDecoration
import util.apiService
import util.dpToPx
import util.launchWithContext
import util.screenWidth

class AvatarSelectActivity : BaseActivity() {

  /**
   * Column count used by both the grid layout manager and the cell sizing in onBindViewHolder, so
   * cells fill a row; e.g. a 1080 px wide screen gives 270 px cells.
   */
  private val spanCount = 4

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    setContentView(R.layout.activity_avatar_select)
    setTitle(R.string.avatar_select_title)

    findViewById<RecyclerView>(R.id.avatar_list).apply {
      layoutManager = GridLayoutManager(this@AvatarSelectActivity, spanCount)
      addItemDecoration(GridSpacingItemDecoration(dpToPx(1), dpToPx(1)))
    }

    // Runs after the grid is set up; a response with no body leaves the list without an adapter
    // and shows no dialog.
    lifecycleScope.launchWithContext(this) {

      apiService().getAvatars()
        .body()?.let {

          // Notice shown when avatars of both genders are offered
          if (it.any { it.gender == Gender.MALE } && it.any { it.gender == Gender.FEMALE }) {
            AlertDialog.Builder(this@AvatarSelectActivity)
              .setTitle(AppContext.get().getString(R.string.avatar_select_title))
              .setMessage(AppContext.get().getString(R.string.avatar_select_notice))
              .k(AppContext.get().getString(R.string.ok), null)
              .show()
          }

          findViewById<RecyclerView>(R.id.avatar_list).adapter =
            AvatarAdapter(it)
        }

    }
  }

  inner class AvatarAdapter(private val items: List<AvatarDto>) :
    RecyclerView.Adapter<AvatarAdapter.AvatarViewHolder>() {

    override fun getItemCount(): Int = items.size

    override fun onCreateViewHolder(
      parent: ViewGroup,
      viewType: Int
    ): AvatarViewHolder {
      return AvatarViewHolder(parent)
    }

    override fun onBindViewHolder(holder: AvatarViewHolder, position: Int) {
      val activity = this@AvatarSelectActivity
      val data = items[position]
      holder.itemView.run {
        // Width and height both come from screen width divided by spanCount, so each image is
        // square; the 1 dp spacing decoration is not taken out of this size.
        findViewById<ImageView>(R.id.avatar_image).layoutParams.height =
          activity.screenWidth() / spanCount

        findViewById<ImageView>(R.id.avatar_image).layoutParams.width =
          activity.screenWidth() / spanCount
        Glide.with(activity)
          .load(data.link).transition(
            DrawableTransitionOptions.withCrossFade()
          ).V(
            activity.screenWidth() / spanCount
          ).Q().into(findViewById<ImageView>(R.id.avatar_image))
        setOnClickListener {
          // The tapped avatar is captured at bind time, so a recycled holder gets a new listener
          // for the item bound to it.
          activity.lifecycleScope.launchWithContext(activity) {
            activity.selectAvatar(data)
          }
        }
      }
    }

    inner class AvatarViewHolder(parent: ViewGroup) :
      RecyclerView.ViewHolder(
        LayoutInflater.from(parent.context).inflate(
          R.layout.item_avatar,
          parent,
          false
        )
      )
  }
}
