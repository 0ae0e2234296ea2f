/*
 * Lists the users the current user has blocked and lets them unblock one by tapping its row.
 * onCreate sets the title and a vertical layout, loads the list, and separately fetches the
 * current user to decide whether to add a large banner ad. Each load builds a new UserAdapter over
 * the fetched list. Confirming an unblock in a row's dialog calls the service and then reloads the
 * whole list, so the screen always shows the server's list rather than a locally edited one.
 */
package kr.pelvara.common.friend

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.pelvara.common.ad.BannerAdLoader
import app.common.ServiceProvider
import app.common.getColorCompat
import app.common.getCountryName
import app.common.launchDismissableDialog
import app.common.launchOnStateForActivity
import app.dialog.ActionDialog
import app.resources.BaseActivity
import app.resources.ResourceColors
import app.resources.ResourceIds
import app.resources.ResourceIdsSecondary
import app.resources.ResourceStrings
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.android.gms.ads.AdSize
import app.binding.ActivityBlockedUserBinding
import app.binding.ItemBlockedUserBinding
import kr.pelvara.common.gender.Gender

class BlockedUserActivity:BaseActivity<ActivityBlockedUserBinding>(ActivityBlockedUserBinding::inflate) {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setTitle(ResourceStrings.titleBlockedUsers)

        binding.recyclerView.layoutManager = LinearLayoutManager(this)

        loadBlockedUsers()

        launchOnStateForActivity {
            // A null body ends this block early, so no banner is added, and the list loading is
            // left unaffected.
            val user = ServiceProvider.getService().getAlririxUser().body() ?: return@launchOnStateForActivity
            if (user.viewAd) {
                BannerAdLoader(this@BlockedUserActivity, binding.adLayout, AdSize.LARGE_BANNER)
            }
        }
    }

    /**
     * A null body leaves whatever adapter is already set, so a failed reload keeps the old list on
     * screen.
     */
    private fun loadBlockedUsers() {
        launchDismissableDialog {
            val blockedUsers = ServiceProvider.getService().getBlockedUsers()
                .body() ?: return@launchDismissableDialog

            binding.recyclerView.adapter = UserAdapter(blockedUsers)
        }
    }

    inner class UserAdapter(
        private val dataList: List<OtherUserDto>
    ) : RecyclerView.Adapter<UserAdapter.ViewHolder>() {
        inner class ViewHolder(
            val binding: ItemBlockedUserBinding
        ) : RecyclerView.ViewHolder(binding.root) {
        }

        /**
         * Holders are recycled, so every view property is set again on each bind rather than only
         * when it differs.
         */
        override fun onBindViewHolder(holder: ViewHolder, position: Int) {
            val data = dataList[position]
            val binding = holder.binding
            val context = this@BlockedUserActivity

            binding.nickname.text = data.nickname
            binding.country.text = getCountryName(data.countryCode, true)

            // Load avatar image
            Glide.with(context).clear(binding.avatar)
            // Only Gender.FEMALE gets the female colors; any other value, including null, gets the
            // male ones, since the equality check is written with the constant first.
            binding.avatar.borderColor = context.getColorCompat(
                if (Gender.FEMALE == data.gender)
                    ResourceColors.femaleBorder
                else ResourceColors.maleBorder
            )
            binding.avatar.circleBackgroundColor = context.getColorCompat(
                if (Gender.FEMALE == data.gender)
                    ResourceColors.femaleBackground
                else ResourceColors.maleBackground
            )
            // The avatar image is cached on disk both as fetched and as transformed, so it is not
            // downloaded again when it is shown again.
            Glide.with(binding.avatar)
                .load(data.avatarLink)
                .centerCrop()
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .into(binding.avatar)

            binding.avatar.setOnClickListener(null)

            // The row tap only opens the confirmation dialog; any button other than the positive
            // one closes it without unblocking.
            binding.root.setOnClickListener {
                ActionDialog(this@BlockedUserActivity, ResourceIdsSecondary.unblockMessage) {
                    if(it.id == ResourceIds.positiveButton) {
                        this@BlockedUserActivity.launchDismissableDialog {
                            // The id comes from the row's data captured at bind time.
                            val response = ServiceProvider.getService().unblockUser(data.alririxUserId)
                            val result = response.body()

                            // After a successful unblock the list is fetched again and a new
                            // adapter is set; a null result leaves the row in place.
                            if(result != null) {
                                loadBlockedUsers()
                            }
                        }
                    }
                }
                    .show()
            }
        }

        override fun getItemCount() = dataList.size

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
            // The inflated row is not attached here because RecyclerView adds the holder's view
            // itself.
            val binding = ItemBlockedUserBinding.inflate(
                LayoutInflater.from(parent.context),
                parent, false
            )
            return ViewHolder(binding)
        }
    }
}
