/*
 * Shows the users the current user has reported and lets each report be deleted. onCreate sets the
 * title and a linear layout manager, then starts two independent loads: the report list and the
 * current user's profile, which decides whether a large banner ad is attached to adLayout.
 * loadReportedUsers fetches the reports and installs a fresh ReportedUserAdapter. Tapping a row
 * opens an action dialog, and a successful delete calls loadReportedUsers again, so the list is
 * rebuilt from the service rather than edited in place.
 */
package kr.pelvara.common.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdSize
import app.resources.BaseActivity
import app.resources.ColorResourceIds
import app.resources.DialogResourceIds
import app.resources.ResourceIds
import app.resources.ResourceIdsSecondary
import app.dialog.ActionDialog
import app.binding.ActivityBlockedUserBinding as ActivityReportedUserBinding
import kr.pelvara.common.ad.BannerAdLoader
import app.binding.ItemBlockedUserBinding
import kr.pelvara.common.gender.Gender
import app.api.data
import app.common.ServiceProvider
import app.common.getColorCompat
import app.common.getCountryName
import app.common.launchOnState
import app.common.launchOnStateForActivity

class ReportedUserActivity : BaseActivity<ActivityReportedUserBinding>(ActivityReportedUserBinding::inflate) {

    /**
     * Each call replaces the adapter with one built from the latest response. When data is null,
     * the previous adapter stays, so a failed reload after a delete keeps the old rows on screen.
     */
    private fun loadReportedUsers() {
        launchOnState {
            val reports = ServiceProvider.getService().getReports().data
            if (reports != null) {
                binding.recyclerView.adapter = ReportedUserAdapter(reports)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(ResourceIdsSecondary.reportedUserTitle)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        loadReportedUsers()
        // The ad check does not depend on the report list. A null user response or viewAd set to
        // false leaves adLayout without a banner.
        launchOnStateForActivity {
            val ranma = ServiceProvider.getService().getAlririxUser().data
            if (ranma != null) {
                // Banner is only shown to users who should see ads
                if (ranma.viewAd) BannerAdLoader(this@ReportedUserActivity, binding.adLayout, AdSize.LARGE_BANNER)
            }
        }
    }

    /**
     * Holds the list it was built with and never changes it, so a refresh has to come from a new
     * adapter instance.
     */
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
         * Only the deleteReport action does anything; every other dialog choice is ignored. The
         * report is removed by the row user's alririxUserId. A non-null data field counts as
         * success and triggers a full refetch.
         */
        private fun showReportDialog(activity: ReportedUserActivity, user: OtherUserDto, view: View) {
            ActionDialog(activity, DialogResourceIds.reportedUserActions) {
                when (it.id) {
                    ResourceIds.deleteReport -> {
                        activity.launchOnState {
                            val response = ServiceProvider.getService().deleteReport(user.alririxUserId)
                            if (response.data != null) {
                                activity.loadReportedUsers()
                            }
                        }
                    }

                    else -> {}
                }
            }.show()
        }

        /**
         * Rows are recycled, so every visible property and listener is set again on each bind
         * rather than carried over from the previous item.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val user = items[position]
            val activity = this@ReportedUserActivity
            holder.binding.nickname.text = user.nickname
            holder.binding.country.text = getCountryName(user.countryCode, true)
            // Cancels any image request still pending for this recycled view, so an earlier row's
            // avatar cannot arrive after the new one is set.
            Glide.with(activity).clear(holder.binding.avatar)
            // Only Gender.FEMALE selects the female border and background; any other value falls
            // back to the male colours.
            holder.binding.avatar.setBorderColor(
                activity.getColorCompat(
                    if (Gender.FEMALE == user.gender) ColorResourceIds.femaleBorder else ColorResourceIds.maleBorder
                )
            )
            holder.binding.avatar.setCircleBackgroundColor(
                activity.getColorCompat(
                    if (Gender.FEMALE == user.gender) ColorResourceIds.femaleBackground else ColorResourceIds.maleBackground
                )
            )
            Glide.with(holder.binding.avatar).load(user.avatarLink).centerCrop()
                .diskCacheStrategy(
                    DiskCacheStrategy.ALL
                ).into(holder.binding.avatar)
            holder.binding.avatar.setOnClickListener(null)

            // The listener captures this position's user and is replaced on every bind, so a
            // recycled row opens the dialog for the user it currently shows.
            holder.itemView.setOnClickListener {
                showReportDialog(activity, user, it)
            }
        }
    }
}
