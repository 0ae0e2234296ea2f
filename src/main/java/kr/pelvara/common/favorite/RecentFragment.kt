/*
 * Loads the match history in a coroutine tied to the view's lifecycle through launchOnState, then
 * shows each match as an avatar row with a gender-colored ring, the nickname and the time since
 * the match. The adapter gets the whole list at once and is never swapped or paged, so the
 * fragment keeps no other state.
 */
package kr.pelvara.common.favorite

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.data
import app.binding.AvatarBinding
import app.binding.RecyclerPanelBinding
import app.common.RelativeTimeUtils
import app.common.ServiceProvider
import app.common.getResolvedValue
import app.common.launchOnState
import app.resources.BindingFragment
import app.resources.ResourceColors
import com.bumptech.glide.Glide
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.matching.MatchingHistoryDto

/**
 * The favorites screen's second tab: the users matched most recently, as the server lists them.
 */
class RecentFragment : BindingFragment<RecyclerPanelBinding>(RecyclerPanelBinding::inflateAndAttach) {
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Set first, so the list can lay out as soon as the adapter arrives.
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())

        viewLifecycleOwner.launchOnState {
            // A null data ends the coroutine here, leaving the list without an adapter and the
            // title as it was.
            val history = ServiceProvider.getService().getMatchingHistories().data ?: return@launchOnState
            binding.recyclerView.adapter = RecentAdapter(history)
            // An empty history shows the title and three matches hide it, so the title stands in
            // for an empty list.
            binding.titleText.isVisible = history.isEmpty()
        }
    }

    inner class RecentAdapter(private val items: List<MatchingHistoryDto>) : RecyclerView.Adapter<RecentViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) =
            RecentViewHolder(AvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false))

        override fun getItemCount() = items.size

        override fun onBindViewHolder(holder: RecentViewHolder, position: Int) = with(holder.binding) {
            val item = items[position]
            // Anything but MALE gets the female colors.
            val male = item.gender == Gender.MALE
            // The ring and the fill both follow the same flag.
            avatarImage.borderColor = getResolvedValue(if (male) ResourceColors.maleBorder else ResourceColors.femaleBorder)
            avatarImage.circleBackgroundColor =
                getResolvedValue(if (male) ResourceColors.maleBackground else ResourceColors.femaleBackground)
            // Glide is bound to the view, and centerCrop fills the circle.
            Glide.with(avatarImage).load(item.avatarLink).centerCrop().into(avatarImage)
            nameText.text = item.nickname
            // createdAt is shown relative to now.
            subtitleText.text = RelativeTimeUtils.formatRelativeTime(item.createdAt)
        }
    }

    class RecentViewHolder(val binding: AvatarBinding) : RecyclerView.ViewHolder(binding.root)
}
