package kr.pelvara.common.matching

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.Glide
import app.resources.BaseActivity
import app.resources.ResourceColors
import app.resources.ResourceIdsSecondary
//import app.dialog.ProfileDialog
import app.binding.RecyclerPanelBinding
import app.binding.AvatarBinding
import kr.pelvara.common.gender.Gender
import app.common.PermissionRequester
import app.common.ServiceProvider
import app.common.RelativeTimeUtils.formatRelativeTime
import app.common.getColorCompat
import app.common.launchOnState
import app.api.data
import widget.SpacingItemDecoration

class MatchingHistoryActivity :
    BaseActivity<RecyclerPanelBinding>(RecyclerPanelBinding::inflate) {

    /**
     * Created in onCreate, before the list can load, so it is set by the time any row opens a
     * profile.
     */
    private lateinit var locationPermission: PermissionRequester

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(ResourceIdsSecondary.matchingHistoryTitle)

        locationPermission = PermissionRequester.create(this)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Spacing of zero on both sides, so rows sit flush.
        binding.recyclerView.addItemDecoration(SpacingItemDecoration(0, 0))

        launchOnState {
            val history = ServiceProvider.getService().getMatchingHistories().data
            if (history != null) {
                binding.recyclerView.adapter = MatchingHistoryAdapter(history)
                // titleText serves as the empty-list notice, shown only when the server returns
                // zero entries. If the data is null, it keeps its layout state.
                binding.titleText.visibility = if (history.isEmpty()) View.VISIBLE else View.GONE
            }
        }
    }

    inner class MatchingHistoryAdapter(private val items: List<MatchingHistoryDto>) :
        RecyclerView.Adapter<MatchingHistoryAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: AvatarBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                AvatarBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount() = items.size

        private fun showMatchingOptions(activity: MatchingHistoryActivity, history: MatchingHistoryDto, view: View) {
            // Report and block buttons are hidden for profiles opened from the history.
            /* ProfileDialog (app/dialog) is not in the build yet: when it is, uncomment this and its imports.
            ProfileDialog(activity, locationPermission, history.userId, showReportButton = false, showBlockButton = false).show()
            */
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val applicant = items[position]
            val activity = this@MatchingHistoryActivity
            holder.binding.run {
                // Only MALE gets the male colours. Any other gender gets the female ones. The DTO
                // defaults gender to MALE.
                avatarImage.setBorderColor(
                    activity.getColorCompat(
                        if (applicant.gender == Gender.MALE) ResourceColors.maleBorder else ResourceColors.femaleBorder
                    )
                )
                avatarImage.setCircleBackgroundColor(
                    activity.getColorCompat(
                        if (applicant.gender == Gender.MALE) ResourceColors.maleBackground else ResourceColors.femaleBackground
                    )
                )
                Glide.with(avatarImage).load(applicant.avatarLink).centerCrop().diskCacheStrategy(
                    DiskCacheStrategy.ALL).into(avatarImage)

                // nameText holds the match time and subtitleText holds the nickname.
                subtitleText.text = applicant.nickname
                nameText.text = formatRelativeTime(applicant.createdAt)

                // Reset on every bind, so a recycled holder opens the profile for its current
                // item.
                holder.itemView.setOnClickListener {
                    showMatchingOptions(activity, applicant, it)
                }
            }
        }
    }
}
