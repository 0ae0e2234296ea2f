package kr.pelvara.common.flashpost

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.pelvara.common.ad.BannerAdLoader
import app.referrer.App
import app.resources.BaseActivity
import com.bumptech.glide.Glide
import app.dialog.AlertDialog
//import app.dialog.ProfileDialog
import kr.pelvara.common.R
import app.binding.ActivityFlashpostBinding
import app.binding.ProfileCardBinding2
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.ranchatuser.AlririxUserDto
import post.FlashPostDescriptionDialog
import post.PurchasePointDialog
import app.common.PermissionRequester
import app.common.ContextUtils
import app.common.DateUtils
import app.common.PointFormatter
import app.common.ServiceProvider
import app.common.getColorCompat
import app.common.launchCancelable
import app.common.launchCancelableDialog
import app.common.launchDismissableDialog
import app.common.toFlagEmoji

/**
 * Lists flash posts. Ads, own-post detection and writing all depend on the current user fetched in
 * onCreate.
 */
class FlashPostActivity : BaseActivity<ActivityFlashpostBinding>(ActivityFlashpostBinding::inflate) {

    lateinit var locationPermission: PermissionRequester

    /**
     * Null until the fetch in onCreate returns a body. While null, write taps are ignored and
     * every post opens a profile.
     */
    var alririxUser: AlririxUserDto? = null

    inner class FlashPostAdapter(private val items: List<FlashPostResponse>) :
        RecyclerView.Adapter<FlashPostAdapter.FlashPostViewHolder>() {

        inner class FlashPostViewHolder(val binding: ProfileCardBinding2) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): FlashPostViewHolder {
            val binding = ProfileCardBinding2.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
            return FlashPostViewHolder(binding)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        override fun onBindViewHolder(holder: FlashPostViewHolder, position: Int) {
            with(items[position]) {

                holder.binding.apply {

                    val flag = country.toFlagEmoji()
                    bodyText.text = "$flag ${user.nickname}"
                    titleText.text = content
                    footerText.text = PointFormatter.format(usedPoint)
                    subtitleText.text = DateUtils.formatElapsed(createdAt)

                    // Any gender other than FEMALE, including none, gets the blue palette.
                    avatar.borderColor =
                        App.application.getColorCompat(
                            if (Gender.FEMALE == user.gender)
                                R.color.pink_dark
                            else
                                R.color.blue_dark
                        )
                    avatar.circleBackgroundColor =
                        App.application.getColorCompat(
                            if (Gender.FEMALE == user.gender)
                                R.color.pink_light
                            else
                                R.color.blue_light
                        )

                    // Views are recycled, so any earlier request on this avatar is cleared first.
                    // Otherwise a slower load for a previous item could overwrite this item's
                    // image.
                    Glide
                        .with(avatar)
                        .clear(avatar)
                    Glide
                        .with(avatar)
                        .load(user.avatarLink)
                        .into(avatar)

                    // Own posts offer deletion; other posts open the author's profile.
                    contentLayout.setOnClickListener {
                        // Copied to a local so the null check smart-casts, since the property is a
                        // mutable var.
                        val alririxUser = this@FlashPostActivity.alririxUser
                        if (alririxUser != null && user.alririxUserId == alririxUser.alririxUserId) {
                            AlertDialog(
                                this@FlashPostActivity,
                                R.string.action_flashpost_reaction_window_title, null,
                                R.string.delete to {
                                    this@FlashPostActivity.launchCancelable {
                                        val resp = ServiceProvider.getService().deleteFlashPost(id)
                                        // An empty body leaves the list unchanged.
                                        resp.body() ?: return@launchCancelable
                                        loadFlashPostList(this@FlashPostActivity)
                                    }
                                },
                                R.string.cancel to null, null, null, null, null, null
                            ).show()
                            return@setOnClickListener
                        }
                        /* ProfileDialog (app/dialog) is not in the build yet: when it is, uncomment this and its imports.
                        ProfileDialog(
                            context = this@FlashPostActivity,
                            locationPermission = locationPermission,
                            userId = user.alririxUserId,
                            showReportButton = true,
                            showBlockButton = true,
                            showFavoriteButton = true,
                            showChatButton = false,
                            nearbyMode = false
                        ).show()
                        */
                    }
                }
            }
        }
    }

    companion object {

        private suspend fun loadFlashPostList(
            activity: FlashPostActivity
        ) {
            val resp = ServiceProvider.getService().getFlashPosts()
            val data = resp.body() ?: return
            // Every load installs a new adapter with the whole list, so the list is rebuilt from
            // the top each time.
            activity.binding.listView.setLayoutManager(LinearLayoutManager(activity))
            activity.binding.listView.setAdapter(activity.FlashPostAdapter(data))
        }

        private fun onWriteClicked(activity: FlashPostActivity, view: View) {
            // Writing needs the current user; taps before it has loaded do nothing.
            activity.alririxUser ?: return
            activity.launchCancelable {
                val resp = ServiceProvider.getService().getFlashPostDescription()
                val desc = resp.body() ?: return@launchCancelable
                // The flow runs description dialog, then a point purchase bounded by the reported
                // current and minimum points, then a list reload.
                FlashPostDescriptionDialog(activity, desc) {
                    PurchasePointDialog(
                        activity = activity,
                        currentPoint = desc.currentPoint,
                        minPoint = desc.minPoint
                    ) {
                        activity.launchCancelableDialog {
                            loadFlashPostList(activity)
                        }
                    }.show()
                }.show()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(getString(R.string.action_flashpost_title))
        locationPermission = PermissionRequester.create(this)
        launchDismissableDialog { dismiss ->
            val alririxUser = ServiceProvider.getService().getAlririxUser().body() ?: return@launchDismissableDialog
            this@FlashPostActivity.alririxUser = alririxUser
            // Premium users get no banner.
            if (!alririxUser.premium) {
                BannerAdLoader(
                    this@FlashPostActivity,
                    binding.adLayout,
                    ContextUtils.getAdaptiveBannerSize(this@FlashPostActivity)
                )
            }
            loadFlashPostList(this@FlashPostActivity)
            dismiss()
        }
        // The listener is wired at once but stays a no-op until the user fetch succeeds.
        binding.actionButton.setOnClickListener { onWriteClicked(this, it) }
    }
}
