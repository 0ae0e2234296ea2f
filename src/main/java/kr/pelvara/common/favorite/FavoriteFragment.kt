/*
 * Shows the user's favorites as a list that pages in as it scrolls, with each tapped entry
 * offering a profile dialog that can delete it. Paging feeds each loaded batch into the adapter's
 * dataList, and a successful delete removes that entry from the same list. Both changes are
 * reported to the RecyclerView by index, so dataList positions must match what is shown.
 */
package kr.pelvara.common.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.resources.BindingFragment
import base.R
import com.bumptech.glide.Glide
import app.dialog.DialogOption
import app.dialog.ProfileDialog
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import app.binding.ProgressListBinding
import app.binding.UserItemBinding
import kr.pelvara.common.friend.OtherUserDto
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.widget.view.InfiniteRecyclerView
import paging.PagedResult
import app.common.ServiceProvider
import app.common.DateUtils
import app.common.getResolvedValue
import app.common.launchOnState
import app.api.data

class FavoriteFragment : BindingFragment<ProgressListBinding>(ProgressListBinding::inflate) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Starts empty; items arrive only through the third paging callback below.
        val adapter = FavoriteAdapter(mutableListOf())
        binding.listView.layoutManager = LinearLayoutManager(requireContext())
        binding.listView.adapter = adapter

        (binding.listView as InfiniteRecyclerView<OtherUserDto>).setupPaging(
            {
                // Both flags come from whether the page filled 10 items: 7 items give (true,
                // false), while 10 items give (false, true).
                ServiceProvider.getService().listFavorite(size = 10).data.orEmpty().let {
                    PagedResult(it, it.size < 10, it.size >= 10)
                }
            },
            // Returns the loader for the page after the last shown item
            { last ->
                {
                    // The indicator is a view, so it is switched on through the Main dispatcher
                    // before the next page is requested.
                    withContext(Dispatchers.Main) {
                        binding.progressIndicator.isVisible = true
                    }
                    // The next page is keyed by the userFavoriteId of the last item shown. No size
                    // is passed here, but the result is still judged against 10.
                    ServiceProvider.getService().listFavorite(last.userFavoriteId)
                        .data
                        .orEmpty()
                        .let { PagedResult(it, it.size < 10, it.size >= 10) }
                }
            },
            { dataList ->
                bindingOrNull?.progressIndicator?.isVisible = false
                adapter.dataList.addAll(dataList)
                // The range starts at the old size, found after addAll. For example, 10 existing
                // items plus 10 new ones give size 20, so the inserts are at 10 through 19.
                adapter.notifyItemRangeInserted(adapter.dataList.size - dataList.size, dataList.size)
            }
        )
    }

    /**
     * Inner, so that onBindViewHolder can pass this@FavoriteFragment to the dialog.
     */
    inner class FavoriteAdapter(val dataList: MutableList<OtherUserDto>) :
        RecyclerView.Adapter<FavoriteViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FavoriteViewHolder {
            val binding = UserItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FavoriteViewHolder(binding)
        }

        override fun getItemCount() = dataList.size

        override fun onBindViewHolder(holder: FavoriteViewHolder, position: Int) = with(
            holder.binding
        ) {
            val data = dataList[position]
            // A MALE gender gets the male border and background colours; any other value gets the
            // female ones.
            imgVUser.borderColor = getResolvedValue(
                if (data.gender == Gender.MALE) R.color.maleBorder else R.color.femaleBorder
            )
            imgVUser.circleBackgroundColor = getResolvedValue(
                if (data.gender == Gender.MALE) R.color.maleBackground else R.color.femaleBackground
            )
            Glide.with(imgVUser).load(data.avatarLink).centerCrop().into(imgVUser)
            txtVUserName.text = data.nickname
            // The subtitle shows the time elapsed since signedAt, not an email.
            txtVUserEmailHint.text = DateUtils.formatElapsed(data.signedAt)
            // The click captures this item's data, so the dialog acts on that entry even if its
            // position later changes.
            holder.itemView.setOnClickListener {
                showRemoveDialog(this@FavoriteFragment, data, it)
            }
        }

        /**
         * Reads the locationPermission of the FavoriteActivity this fragment is shown in.
         */
        private fun showRemoveDialog(
            fragment: FavoriteFragment,
            data: OtherUserDto,
            rootView: View
        ) = ProfileDialog(
            fragment.requireContext(),
            (fragment.requireActivity() as FavoriteActivity).locationPermission,
            data.alririxUserId,
            showFavoriteButton = false,
            showCallButton = false,
            showMessageButton = false,
            menuItems = listOf(
                DialogOption(
                    R.string.deleteFavorite, R.drawable.ic_delete
                ) { dialog ->
                    fragment.launchOnState {
                        val result = ServiceProvider.getService().deleteFavorite(data.alririxUserId)
                        // The entry is removed and the dialog closed only when the delete returns
                        // data; otherwise the dialog stays open and the list is unchanged.
                        if (result.data != null) {
                            // The position is looked up again at delete time, because pages or
                            // other removals may have shifted it since binding. If the entry is
                            // already gone, the list is left untouched.
                            val index = dataList.indexOf(data)
                            if (index != -1) {
                                dataList.removeAt(index)
                                notifyItemRemoved(index)
                            }
                            dialog.dismiss()
                        }
                    }
                }
            )
        ).show()
    }

    class FavoriteViewHolder(val binding: UserItemBinding) : RecyclerView.ViewHolder(binding.root)
}
