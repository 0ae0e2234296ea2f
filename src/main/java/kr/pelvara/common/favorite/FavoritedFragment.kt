/*
 * Lists the users returned by service.listFavorited in a paging RecyclerView, and each row opens a
 * profile dialog. Once started, the fragment first reads whether the current user is premium, then
 * starts paging. The first loader asks for 10 rows, the next loader asks for rows after the last
 * row's userFavoriteId, and the append callback adds each page to the adapter. premium is shared
 * by the fragment and the adapter and decides between the full and the masked nickname. A row
 * leaves the list when the dialog's enroll listener runs or when removing it from favorites
 * succeeds.
 */
package kr.pelvara.common.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import bus.EventBus
import com.bumptech.glide.Glide
import common.formatElapsed
import common.getResolvedValue
import common.launchOnCreated
import common.launchOnStarted
import common.maskNickname
import common.service
import app.dialog.DialogOption
import app.dialog.ProfileDialog
import event.FavoriteRefreshEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kr.pelvara.common.databinding.FragmentFavoritedBinding
import app.binding.UserItemBinding
import kr.pelvara.common.friend.OtherUserDto
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.widget.view.InfiniteRecyclerView
import paging.PageResult
import app.resources.BindingFragment
import resources.ColorResources
import resources.IconResources
import app.resources.ResourceIdsSecondary

/**
 * Shows users from service.listFavorited, loaded 10 at a time as the list scrolls.
 */
class FavoritedFragment : BindingFragment<FragmentFavoritedBinding>(FragmentFavoritedBinding::inflate) {

    /**
     * Read at bind time, so a change reaches only rows bound later unless the adapter is notified,
     * as the refresh event does.
     */
    private var premium = false
    companion object {}

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Starts empty; only the append callback and the two removals change its list.
        val adapter = FavoriteAdapter(mutableListOf())
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = adapter

        // The user is read and awaited before paging starts, so rows of the first page already see
        // the premium flag. The layout's recycler view must be an InfiniteRecyclerView, or the
        // cast below throws.
        launchOnStarted {
            val alririxUserDto = service.getAlririxUser().data
            // If no user data comes back, premium stays false and nicknames stay masked.
            if (alririxUserDto != null) {
                premium = alririxUserDto.premium
            }
            (binding.recyclerView as InfiniteRecyclerView<OtherUserDto>).initPaging(
                suspend {
                    // The first page is requested with only a limit; later pages pass lastId
                    // instead.
                    val favoriteUsersDto = service.listFavorited(limit = 10)
                    val favoriteUserDtoList = favoriteUsersDto.data ?: emptyList()
                    // A full page of 10 means more may follow. If exactly 10 remain, the next call
                    // returns 0 rows, and that empty page ends paging.
                    PageResult(
                        favoriteUserDtoList,
                        isLastPage = favoriteUserDtoList.size < 10,
                        hasMore = favoriteUserDtoList.size >= 10
                    )
                },
                { item ->
                    suspend {
                        // The view is touched on the main thread, whatever dispatcher runs this
                        // loader.
                        withContext(Dispatchers.Main) {
                            // Shown before each later page is fetched; the append callback hides
                            // it again.
                            binding.progressIndicator.visibility = View.VISIBLE
                        }
                        // Later pages pass the last loaded row's userFavoriteId as lastId and give
                        // no limit.
                        val favoriteUsersDto =
                            service.listFavorited(lastId = item.userFavoriteId)
                        val favoriteUserDtoList = favoriteUsersDto.data ?: emptyList()
                        // A page of 7 rows gives isLastPage true and hasMore false, so paging
                        // stops.
                        PageResult(
                            favoriteUserDtoList,
                            isLastPage = favoriteUserDtoList.size < 10,
                            hasMore = favoriteUserDtoList.size >= 10
                        )
                    }

                },
                {
                    // bindingOrNull is used because the view may be destroyed before a page
                    // arrives. The rows are still added to the adapter.
                    bindingOrNull?.progressIndicator?.visibility = View.GONE
                    adapter.items.addAll(it)
                    // The appended range starts at the old size. For example, with 10 rows and a
                    // page of 10, the range starts at index 10 and covers 10 rows.
                    adapter.notifyItemRangeInserted(adapter.items.size - it.size, it.size)
                }
            )


        }
        // On each FavoriteRefreshEvent, premium turns true; nothing here sets it back to false.
        launchOnCreated {
            EventBus.instance.subscribe(FavoriteRefreshEvent::class.java) {
                // This rebinds every row so masked nicknames show in full.
                premium = true
                binding.recyclerView.adapter?.notifyDataSetChanged()
            }
        }

    }

    /**
     * Changes to items must be followed by the matching notify call, or the list and its rows fall
     * out of step.
     */
    inner class FavoriteAdapter(val items: MutableList<OtherUserDto>) :
        RecyclerView.Adapter<FavoriteAdapter.ViewHolder>() {

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): ViewHolder {
            // Inflated with attachToRoot false, because RecyclerView attaches the row itself.
            val view = UserItemBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )

            return ViewHolder(view)
        }

        override fun getItemCount(): Int {
            return items.size
        }

        inner class ViewHolder(
            val binding: UserItemBinding
        ) : RecyclerView.ViewHolder(binding.root)


        override fun onBindViewHolder(
            holder: ViewHolder,
            position: Int
        ) {
            val item = items[position]
            val binding = holder.binding

            binding.avatar.setBorderColor(
                when (item.gender) {
                    // Any gender other than MALE gets the female colours.
                    Gender.MALE -> getResolvedValue(ColorResources.MALE_BORDER)
                    else -> getResolvedValue(ColorResources.FEMALE_BORDER)
                }
            )

            /**
             * Same gender rule as the border: MALE gets the male background and any other value
             * the female one.
             */
            binding.avatar.setCircleBackgroundColor(
                when (item.gender) {
                    Gender.MALE -> getResolvedValue(ColorResources.MALE_BACKGROUND)
                    else -> getResolvedValue(ColorResources.FEMALE_BACKGROUND)
                }
            )

            /**
             * Glide is tied to the avatar view, so loading into it again when the row is recycled
             * replaces the earlier request.
             */
            Glide.with(binding.avatar)
                .load(item.avatarLink)
                .centerCrop()
                .into(binding.avatar)

            // Nicknames are only shown in full to premium users
            binding.nameText.text = if(premium ) item.nickname else item.nickname.maskNickname()
            binding.detailText.text = formatElapsed(item.signedAt)

            /**
             * Set on every bind, so a recycled row's listener always refers to its current item.
             */
            holder.itemView.setOnClickListener {
                ProfileDialog(
                    requireContext(),
                    requester = FavoriteActivity.requester,
                    alririxUserId = item.alririxUserId,
                    setVisibleMore = true,
                    hideReportUserOnDialog = true,
                    galleryPremiumFilterVisible = true,
                    countryEditVisible = false,
                    enrollListener = {
                        val index = items.indexOf(item)
                        if (index != -1) {
                            // The row was looked up again with indexOf because position may be
                            // stale after earlier removals; removing it before notifying keeps
                            // items and the adapter in step.
                            items.removeAt(index)
                            notifyItemRemoved(index)
                        }
                    },
                    dialogOptionList = listOf<DialogOption>(
                        DialogOption(
                            text = ResourceIdsSecondary.REMOVE_FROM_FAVORITES,
                            titleIcon = IconResources.REMOVE_ICON,
                            click = { dialog ->
                                launchOnStarted {
                                    // Only a non-null result counts as success: the row goes and the
                                    // dialog closes. Otherwise both stay.
                                    if (service.deleteFavorite(item.alririxUserId).data != null) {
                                        // Looked up again after the network call, since rows may
                                        // have moved or gone while it ran; -1 means there is
                                        // nothing to remove.
                                        val index = items.indexOf(item)
                                        if (index != -1) {
                                            items.removeAt(index)
                                            notifyItemRemoved(index)
                                        }
                                        dialog.dismiss()
                                    }
                                }
                            }
                        )
                    )
                ).show()
            }
        }
    }

}
