/*
 * Loads FAQ entries from the service and shows them in a list whose answers expand and collapse
 * when a header is tapped. The action button opens a feedback dialog. The list gets its adapter
 * only after the fetch returns data. An independent fetch of the user decides whether an
 * adaptive-size banner is placed in adLayout.
 */
package kr.pelvara.common.setting

import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.api.data
import app.common.ServiceProvider
import app.common.dpToPx
import app.common.getAdaptiveBannerSize
import app.common.launchIn
import app.common.launchWithProgress
import app.decoration.ItemSpacingDecoration
import app.dialog.FeedbackDialog
import app.resources.BaseActivity
import app.resources.R
import app.binding.ActivityFaqBinding
import app.binding.FaqItemBinding
import kr.pelvara.common.ad.BannerAdLoader

class FaqActivity : BaseActivity<ActivityFaqBinding>(ActivityFaqBinding::inflate) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.title_activity_faq)

        binding.run {
            recyclerView.layoutManager = LinearLayoutManager(this@FaqActivity)
            recyclerView.addItemDecoration(ItemSpacingDecoration(0, dpToPx(1)))

            launchWithProgress {
                val response = ServiceProvider.getService().getFaqs()
                // A null data result ends the coroutine early, so the list is left with no adapter
                // and shows nothing.
                val list = response.data ?: return@launchWithProgress
                recyclerView.adapter = FaqAdapter(list)
            }

            actionButton.setOnClickListener {
                val dialog = FeedbackDialog(this@FaqActivity)
                dialog.show()
            }

        }

        launchIn {
            val response = ServiceProvider.getService().getAlririxUser()
            val user = response.data ?: return@launchIn

            if (user.viewAd) {
                val adSize = this@FaqActivity.getAdaptiveBannerSize()
                BannerAdLoader(this@FaqActivity, binding.adLayout, adSize)
            }
        }
    }

    /**
     * Expanded state is kept per item position; each bind hands it to the view holder.
     */
    inner class FaqAdapter(private val items: List<FaqDto>) : RecyclerView.Adapter<FaqAdapter.FaqViewHolder>() {

        /**
         * One flag per item, all false at first, indexed by adapter position and sized once from
         * items when the adapter is built.
         */
        private val expandedItems = BooleanArray(items.size)

        inner class FaqViewHolder(val binding: FaqItemBinding) : RecyclerView.ViewHolder(binding.root) {

            // Mirrors the flag of whichever item this holder was last bound to; the array is what
            // keeps state across recycling.
            var expanded = false
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): FaqViewHolder {
            val binding = FaqItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
            return FaqViewHolder(binding)
        }

        override fun getItemCount(): Int = items.size

        override fun onBindViewHolder(holder: FaqViewHolder, position: Int) {
            val item = items[position]
            holder.binding.run {
                title.text = item.title
                answer.text = item.content

                // A holder is reused for other items, so every bind takes the item's expanded
                // flag and reapplies answer visibility and the arrow icon from it.
                holder.expanded = expandedItems[position]
                answer.isVisible = holder.expanded
                arrow.setImageResource(if (holder.expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)

                // The listener captures this bind's position and writes the toggled value to both
                // the holder and the array, so a rebind restores it. For example, tapping
                // collapsed item 2 sets expandedItems[2] to true, shows the answer and switches to
                // the up arrow.
                header.setOnClickListener {
                    holder.expanded = !holder.expanded
                    expandedItems[position] = holder.expanded
                    answer.isVisible = holder.expanded

                    arrow.setImageResource(if (holder.expanded) R.drawable.ic_arrow_up else R.drawable.ic_arrow_down)
                }
            }
        }
    }
}
