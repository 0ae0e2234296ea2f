package kr.pelvara.common.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import ads.AdBanner
import b5.j_2
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import core.BaseActivity
import core.ColorResourceIds
import core.DialogResourceIds
import app.resources.ResourceIds
import app.resources.ResourceIdsSecondary
import app.dialog.ActionDialog
import kr.pelvara.common.databinding.ActivityReportedUserBinding
import app.binding.ItemBlockedUserBinding
import kr.pelvara.common.gender.Gender
import app.common.ServiceProvider
import util.getColorCompat
import util.getCountryName
import util.launchOnState
import util.launchOnStateForActivity

class ReportedUserActivity : BaseActivity<ActivityReportedUserBinding>(ActivityReportedUserBinding::inflate) {

    /**
     * Builds a new adapter from the server list each time it runs, replacing the old one. If the
     * response has no data, the current list stays on screen.
     */
    private fun loadReportedUsers() {
        launchOnState {
            val reports = ServiceProvider.service.reports().data
            if (reports != null) {
                binding.recyclerView.adapter = ReportedUserAdapter(reports)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(ResourceIdsSecondary.reportedUserTitle)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        // The list and the ad banner load in separate coroutines, so a slow or failed user lookup
        // never delays the list.
        loadReportedUsers()
        launchOnStateForActivity {
            val ranma = ServiceProvider.service.alririxUser().data
            // With no user data there is no banner, and the ad area stays empty.
            if (ranma != null) {
                // Banner is only shown to users who should see ads
                if (ranma.viewAd) AdBanner(this@ReportedUserActivity, binding.adLayout, AdSize.LARGE_BANNER)
            }
        }
    }

    inner class ReportedUserAdapter(private val items: List<OtherUserDto>) :
        RecyclerView.Adapter<ReportedUserAdapter.ViewHolder>() {
        inner class ViewHolder(val binding: ItemBlockedUserBinding) :
            RecyclerView.ViewHolder(binding.root)

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            return ViewHolder(
                ItemBlockedUserBinding.inflate(
                    LayoutInflater.from(parent.context),
                    parent,
                    false
                )
            )
        }

        override fun getItemCount() = items.size

        /**
         * Only the delete-report action does anything. Any other action closes the dialog without
         * effect.
         */
        private fun showReportDialog(activity: ReportedUserActivity, user: OtherUserDto, view: View) {
            ActionDialog(activity, DialogResourceIds.reportedUserActions) {
                when (it.id) {
                    ResourceIds.deleteReport -> {
                        activity.launchOnState {
                            val response = ServiceProvider.service.deleteReport(user.alririxUserId)
                            // Reloads the whole list only when the delete returned data, so the
                            // removed row disappears. A failed delete leaves the list unchanged.
                            if (response.data != null) {
                                activity.loadReportedUsers()
                            }
                        }
                    }

                    else -> {}
                }
            }.show()
        }

        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val user = items[position]
            val activity = this@ReportedUserActivity
            holder.binding.nameText.text = user.nickname
            holder.binding.countryText.text = user.countryCode.getCountryName(true)
            // Cancels any load still pending on this recycled view, so the previous row's avatar
            // cannot land on this row.
            Glide.with(activity).clear(holder.binding.avatarImage)
            // FEMALE gets the female colours. Any other gender value gets the male ones.
            holder.binding.avatarImage.setBorderColor(
                getColorCompat(
                    activity,
                    if (Gender.FEMALE == user.gender) ColorResourceIds.femaleBorder else ColorResourceIds.maleBorder
                )
            )
            holder.binding.avatarImage.setCircleBackgroundColor(
                getColorCompat(
                    activity,
                    if (Gender.FEMALE == user.gender) ColorResourceIds.femaleBackground else ColorResourceIds.maleBackground
                )
            )
            Glide.with(holder.binding.avatarImage).load(user.avatarLink).d()
                .j(
                    j_2.a
                ).into(holder.binding.avatarImage)
            // Drops any avatar listener left on a recycled view, so a tap reaches only the row
            // listener below.
            holder.binding.avatarImage.setOnClickListener(null)

            holder.itemView.setOnClickListener {
                showReportDialog(activity, user, it)
            }
        }
    }
}
