/*
 * Shows a scrolling list of dating cards grouped under date headers, with a countdown to the next
 * card generation. On creation it reads the user's strategy and premium status from the service,
 * then either loads cards or shows a strategy dialog whose callback loads them. reloadCards wires
 * the InfiniteRecyclerView to loadFirstPage and loadCardsAfter, and loaded pages, new cards and
 * most removals pass through ContentAdapter.updateItems, which rebuilds the header rows and
 * dispatches a diff. The shared isPremium flag, set from the profile and from PremiumEvent,
 * decides whether the banner ad shows and whether nicknames are masked.
 */
package kr.pelvara.common.gallaren

import android.os.Bundle
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import kr.pelvara.common.ad.BannerAdLoader
import app.referrer.App
import app.resources.BaseActivity
import app.eventbus.EventBus
import app.gallaren.MoreGallaRenDialog
import app.gallaren.StrategyDialog
import com.bumptech.glide.Glide
import app.dialog.DialogOption
import app.dialog.ProfileDialog
import app.events.PremiumEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.withContext
import kr.pelvara.common.R
import app.binding.ActivityGallaRenBinding
import app.binding.ItemDateHeaderBinding
import app.binding.ItemGallaRenBinding
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.widget.view.InfiniteRecyclerView
import paging.CardPage
import app.common.ContextUtils
import app.common.DateUtils
import app.common.PermissionRequester
import app.common.ServiceProvider
import app.common.dpToPx
import app.common.getColorCompat
import app.common.launchOnActivityState
import app.common.launchOnState
import app.common.launchTimer
import app.common.maskExceptLast
import app.common.screenHeight
import app.common.toFlagEmoji
import java.util.Date
import java.util.Locale

class GallaRenActivity : BaseActivity<ActivityGallaRenBinding>(ActivityGallaRenBinding::inflate) {

    private lateinit var adapter: ContentAdapter
    /**
     * Holds the countdown started by loadFirstPage; reloadCards cancels it so only one countdown
     * is running.
     */
    private var timerJob: Job? = null
    private lateinit var locationPermission: PermissionRequester
    /**
     * Read by CardViewHolder.bind on every bind, so changing it only shows after the rows are
     * rebound.
     */
    private var isPremium = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = getString(R.string.gallaRen)
        // When capture is not allowed, FLAG_SECURE blocks screenshots and recording of this
        // window.
        if (!App.isScreenCaptureAllowed()) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        locationPermission = PermissionRequester.create(this)
        binding.list.layoutManager = LinearLayoutManager(this)
        adapter = ContentAdapter()
        binding.list.adapter = adapter
        launchOnActivityState {
            val hasStrategyDto = ServiceProvider.getService().hasDatingStrategy()
            // If either response has no body the coroutine returns early, so no ad is set up and
            // no cards are loaded.
            val hasStrategy = hasStrategyDto.body() ?: return@launchOnActivityState
            val alririxUser = ServiceProvider.getService().getAlririxUser().body() ?: return@launchOnActivityState
            isPremium = alririxUser.premium
            // The banner is created only for non-premium users; PremiumEvent later hides its
            // layout.
            if (!alririxUser.premium) {
                ContextUtils.getAdaptiveBannerSize(this@GallaRenActivity).let { size ->
                    BannerAdLoader(this@GallaRenActivity, binding.adLayout, size)
                }
            }
            if (hasStrategy.hasStrategy) {
                reloadCards()
            } else {
                // Without a saved strategy the cards load only through this dialog's callback.
                StrategyDialog(this@GallaRenActivity, true) {
                    reloadCards()
                }.show()
            }
        }

        launchOnState {
            // Setting isPremium alone is not enough, so notifyDataSetChanged rebinds every row to
            // unmask nicknames.
            EventBus.instance.subscribe(PremiumEvent::class.java) {
                isPremium = true
                binding.adLayout.visibility = View.GONE
                adapter.notifyDataSetChanged()
            }
        }
        binding.fab.setOnClickListener(::showOptionsDialog)
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.menu, menu)
        return super.onCreateOptionsMenu(menu)
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.strategy) {
            // Opened with false and no callback, so editing the strategy here does not reload the
            // list.
            StrategyDialog(this, false).show()
            return true
        }
        return super.onOptionsItemSelected(item)
    }

    private fun showOptionsDialog(v: View) {
        MoreGallaRenDialog(this) { newCard ->
            onCardCreated(newCard)
        }.show()
    }

    private fun onCardCreated(newCard: Content) {
        // The new card is sorted by createdAt with the rest, so its row depends on its date, not
        // on being appended; the scroll request runs before the diff is dispatched.
        adapter.updateItems {
            it.add(newCard)
            binding.list.scrollToPosition(0)
        }
    }

    private fun loadCardsAfter(after: Content?): suspend () -> CardPage = {
        withContext(Dispatchers.Main) {
            binding.emptyLayout.visibility = View.VISIBLE
        }
        val response = ServiceProvider.getService().getDatingCards(after?.id ?: Long.MAX_VALUE, 20).body()
        val content = response?.content ?: emptyList()
        CardPage(content, content.size < 20, content.size >= 20)
    }

    private suspend fun loadFirstPage(): CardPage {
        val response = ServiceProvider.getService().getDatingCards(size = 20).body()
        response?.nextGeneratingAt?.let { nextGeneratingAt ->
            launchOnState {
                val now = Date().time
                // 다음 카드 생성까지 남은 시간을 1초마다 갱신
                timerJob = launchTimer(1000L) { tick ->
                    val remaining = (nextGeneratingAt.time - now) / 1000 - tick
                    binding.counter.text = getString(R.string.dating_card_countdown, remaining.formatRemainingTime())
                    if (remaining <= 0L) {
                        reloadCards()
                    }
                }
            }
        }
        val content = response?.content ?: emptyList()
        return CardPage(content, content.size < 20, content.size >= 20)
    }

    /**
     * The cast is unchecked because the layout only declares the list's class, not its type
     * argument.
     */
    @Suppress("UNCHECKED_CAST")
    private fun reloadCards() {
        // Cancelled before the first page loads, since loadFirstPage starts a new countdown and
        // the old one could otherwise trigger another reload.
        timerJob?.cancel()
        // Emptied through the diff, so the list drops the old rows and the first page's diff in
        // onLoaded starts from an empty old list, every row arriving as an insertion.
        adapter.updateItems { it.clear() }
        (binding.list as InfiniteRecyclerView<Content>).setup(
            fetch = ::loadFirstPage,
            fetchNext = { content -> loadCardsAfter(content) },
            onLoaded = { dataList ->
                bindingOrNull?.emptyLayout?.visibility = View.GONE
                binding.counter.visibility = View.VISIBLE
                adapter.updateItems {
                    it.addAll(dataList)
                }
            }
        )
    }

    /**
     * Splits whole seconds into hours, minutes and seconds; 3725 gives 01:02:05.
     */
    private fun Long.formatRemainingTime(): String {
        val hours = this / 3600
        val minutes = (this % 3600) / 60
        val seconds = this % 60
        return String.format("%02d:%02d:%02d", hours, minutes, seconds)
    }

    inner class ContentAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

        /**
         * Holds cards and header rows in display order, so positions here match adapter positions.
         */
        val items = mutableListOf<Content>()

        // 변경을 적용한 뒤 날짜 헤더를 다시 만들고 차이만 반영
        fun updateItems(changer: (MutableList<Content>) -> Unit) {
            val old = items.toMutableList()   // 안전 사본
            changer(old)                      // 새 상태를 「old」에 반영
            // The changer sees the displayed list, headers included, so indices it uses must be
            // adapter positions; the headers are then stripped and rebuilt.
            val cleaned = old.filter { it.id != -1L }.toMutableList()

            // 헤더 삽입 & 정렬
            val flat = mutableListOf<Content>()
            var prevHeaderDate: Date? = null
            // Cards are ordered newest first and a header goes before each change of calendar day,
            // e.g. two cards from one day and one from the day before give header, card, card,
            // header, card.
            cleaned.sortedByDescending { it.createdAt }.forEach { content ->
                val currentDate = DateUtils.formatDate(content.createdAt, "yyyyMMdd", Locale.getDefault())
                // Before the first card prevDate is empty, so the first row is always a header.
                val prevDate = prevHeaderDate?.let { DateUtils.formatDate(it, "yyyyMMdd", Locale.getDefault()) } ?: ""
                if (currentDate != prevDate) {
                    flat += Content.header(content.createdAt)
                }
                flat += content
                prevHeaderDate = content.createdAt
            }
            // 차이점 계산
            val diff = DiffUtil.calculateDiff(
                DiffCallback(items, flat),   // old=현재, new=flat
                true
            )
            // 여기서 실제 반영
            items.clear()
            items.addAll(flat)
            diff.dispatchUpdatesTo(this)
        }

        override fun getItemCount(): Int = items.size

        // id 가 -1 인 항목은 날짜 헤더
        override fun getItemViewType(position: Int): Int = if (items[position].id == -1L) 1 else 0

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> CardViewHolder(ItemGallaRenBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                1 -> DateHeaderViewHolder(ItemDateHeaderBinding.inflate(LayoutInflater.from(parent.context), parent, false))
                else -> throw IllegalStateException()
            }
        }
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val item = items[position]
            when (holder) {
                is CardViewHolder -> holder.bind(item)
                is DateHeaderViewHolder -> holder.bind(item)
            }
        }

        inner class DiffCallback(
            private val oldList: List<Content>,
            private val newList: List<Content>
        ) : DiffUtil.Callback() {
            override fun getOldListSize() = oldList.size
            override fun getNewListSize() = newList.size
            override fun areItemsTheSame(oldPos: Int, newPos: Int): Boolean {
                val o = oldList[oldPos]; val n = newList[newPos]
                // Two headers count as the same row when they fall on the same day, because their
                // createdAt may differ; cards match by id.
                return if (o.id == -1L && n.id == -1L) {
                    DateUtils.formatDate(o.createdAt, "yyyyMMdd", Locale.getDefault()) == DateUtils.formatDate(n.createdAt, "yyyyMMdd", Locale.getDefault())
                } else o.id == n.id
            }
            /**
             * Uses equals on Content, so any changed field rebinds the row.
             */
            override fun areContentsTheSame(oldPos: Int, newPos: Int) = oldList[oldPos] == newList[newPos]
        }

        inner class CardViewHolder(private val binding: ItemGallaRenBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Content) {
                data.run {
                    // Clearing first stops a pending load for a recycled view from landing in this
                    // row.
                    Glide.with(this@GallaRenActivity).clear(binding.image)
                    // Each card image is made almost a full screen tall, 20 dp shorter than the
                    // screen.
                    binding.image.layoutParams.height = screenHeight() - dpToPx(20)
                    // The gender tint stays as background while the avatar loads or if it fails.
                    binding.image.setBackgroundColor(App.application.getColorCompat(if (Gender.FEMALE == gender) R.color.tint_female else R.color.tint_male))
                    Glide.with(this@GallaRenActivity).load(avatarLink).into(binding.image)
                    // Non-premium users see the nickname through maskExceptLast.
                    binding.nickname.text = if (isPremium) this.nickname else maskExceptLast(nickname)
                    binding.country.text = country.toFlagEmoji()
                    binding.info.text = "${if (gender == Gender.FEMALE) getString(R.string.female) else getString(R.string.male)} · ${DateUtils.formatElapsed(signedAt)}"
                    // Visibility follows hasRegion, while the text is set in either case.
                    binding.region.visibility = if (hasRegion()) View.VISIBLE else View.GONE
                    binding.region.text = this.toRegionString()
                    binding.root.setOnClickListener { showBlockDialog(this@GallaRenActivity, data, this@ContentAdapter, it) }
                }
            }
        }

        inner class DateHeaderViewHolder(private val binding: ItemDateHeaderBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: Content) {
                // The header text is always formatted in Locale.US, while grouping uses the
                // default locale's yyyyMMdd key.
                binding.date.text = DateUtils.formatDate(data.createdAt, "dd MMMM yyyy", Locale.US)
            }
        }
    }

    private fun showBlockDialog(
        activity: GallaRenActivity,
        data: Content,
        adapter: ContentAdapter,
        view: View?
    ) {
        ProfileDialog(
            activity,
            activity.locationPermission,
            data.toUserId,
            true,
            false,
            onActionListener = { _ ->
                if (ServiceProvider.getService().deleteGallaRen(data.id).body() != null) {
                    val index = adapter.items.indexOf(data)
                    if (index != -1) {
                        // Going through updateItems also drops a header left without cards.
                        adapter.updateItems { it.removeAt(index) }
                    }
                }
            },
            menuItems = listOf(
                DialogOption(R.string.block, R.drawable.ic_block) { dialog ->
                    activity.launchOnActivityState {
                        // This path edits items directly and notifies one removal, so headers are
                        // not rebuilt, unlike the action listener above.
                        if (ServiceProvider.getService().deleteGallaRen(data.id).body() != null) {
                            val index = adapter.items.indexOf(data)
                            if (index != -1) {
                                adapter.items.removeAt(index)
                                adapter.notifyItemRemoved(index)
                            }
                            // The dialog closes only after a successful delete, so a failed call
                            // leaves it open.
                            dialog.dismiss()
                        }
                    }
                }
            )
        ).show()
    }
}
