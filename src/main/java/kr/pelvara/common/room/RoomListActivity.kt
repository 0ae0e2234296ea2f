/*
 * Shows the user's chat rooms in a RecyclerView, loads them from the service on refresh, and
 * groups them under header rows that carry each group's room count. Event-bus subscriptions
 * started in onCreate keep the list current: new rooms and message events re-sort it, allow events
 * mark a room, and RoomReadEvent removes a room and fixes its header. Every full rebuild goes
 * through RoomAdapter.setItems, which takes a sorted list without headers, inserts the headers and
 * diffs the result against the rows already shown. A long press starts an action mode whose
 * selection, kept in selectedRooms, drives bulk delete and block calls. Rooms that are deleted or
 * blocked then leave the list by posting RoomReadEvent.
 */
package kr.pelvara.common.room

import android.content.Intent
import android.os.Bundle
import android.view.ActionMode
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import kr.pelvara.common.ad.BannerAdLoader
import app.api.data
import app.binding.ActivityRoomlistBinding
import app.binding.RelativeAvatarBinding
import app.binding.SingleTextBinding
import app.common.PermissionRequester
import app.common.RelativeTimeUtils
import app.common.ServiceProvider
import app.common.dpToPx
import app.common.getColorCompat
import app.common.launchInActivity
import app.common.launchOnState
import app.common.showConfirmDialog
import app.dialog.AlertDialog
import app.dialog.DialogOption
import app.dialog.ProfileDialog
import app.eventbus.EventBus
import app.events.NewRoomEvent
import app.events.RoomAllowEvent
import app.events.RoomMessageEvent
import app.events.RoomReadEvent
import app.events.UnreadStateEvent
import app.resources.BaseActivity
import app.resources.R
import com.bumptech.glide.Glide
import com.google.android.gms.ads.AdSize
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kr.pelvara.common.fcm.dto.AudioMessageFcmDto
import kr.pelvara.common.fcm.dto.ImageMessageFcmDto
import kr.pelvara.common.fcm.dto.TextMessageFcmDto
import kr.pelvara.common.fcm.dto.VideoMessageFcmDto
import kr.pelvara.common.gender.Gender
import java.util.Date

/**
 * Implements OnRefreshListener so that the pull-to-refresh gesture and the first load in onCreate
 * share one loading path, onRefresh.
 */
class RoomListActivity : BaseActivity<ActivityRoomlistBinding>(ActivityRoomlistBinding::inflate), SwipeRefreshLayout.OnRefreshListener {
    /**
     * Non-null only while the multi-select mode is active. Row taps check it to toggle selection
     * instead of opening a room, and onDestroyActionMode sets it back to null so a later long
     * press can start a new mode.
     */
    private var actionMode: ActionMode? = null
    /**
     * Rooms picked in selection mode, matched by RoomDto equality. Rows paint their selected
     * background from this set, and the delete and block actions read it; it is emptied whenever
     * the mode ends.
     */
    private val selectedRooms = mutableSetOf<RoomDto>()
    /**
     * Each value collected from this flow triggers onRefresh; the emitted number itself is not
     * used.
     */
    private val eventChannel = MutableSharedFlow<Long>()

    /**
     * Created once in onCreate and handed to every ProfileDialog opened from an avatar.
     */
    private lateinit var locationPermission: PermissionRequester

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        setTitle(R.string.roomListTitle)

        locationPermission = PermissionRequester.create(this)
        binding.roomRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.roomRecyclerView.itemAnimator = DefaultItemAnimator()
        // roomAdapter is a property declared further down, but property initializers run during
        // construction, so it already exists here.
        binding.roomRecyclerView.adapter = roomAdapter
        binding.swipeRefresh.setOnRefreshListener(this)
        binding.swipeRefresh.setColorSchemeResources(R.color.refreshColor)

        launchOnState {
            // Removes the room whose id matches from the shown rows and updates the header of its
            // group. If no row matches, the handler only posts the unread state again.
            EventBus.get().subscribe(RoomReadEvent::class.java) { event ->
                val data = roomAdapter.items.firstOrNull { it.roomId == event.roomId }
                if (data != null) {
                    val index = roomAdapter.items.indexOf(data)
                    if (index != -1) {
                        roomAdapter.items.removeAt(index) // 항목 제거
                        roomAdapter.notifyItemRemoved(index)
                    }

                    // The header is looked up by the removed room's group type, not by a fixed
                    // position, so this works wherever that header sits in the list.
                    val stickyIndex = roomAdapter.items.indexOfFirst { it.isSticky && it.stickyType == data.roomStickyType }
                    if (stickyIndex != -1) {
                        // The count is taken after the removal, so the header shows the rooms left
                        // in that group; a group left empty loses its header.
                        val countOfType = roomAdapter.items.count { !it.isSticky && it.roomStickyType == data.roomStickyType }
                        if (countOfType == 0) {
                            roomAdapter.items.removeAt(stickyIndex)
                            roomAdapter.notifyItemRemoved(stickyIndex)
                        } else {
                            // Example: a group with three rooms loses one, so countOfType is 2 and
                            // the header row is replaced by a new one built with 2.
                            roomAdapter.items[stickyIndex] = RoomDto.create(countOfType, data.roomStickyType)
                            roomAdapter.notifyItemChanged(stickyIndex)
                        }
                    }
                }
                // Recomputed over the remaining rows, so subscribers of UnreadStateEvent learn
                // whether any unread room is still listed.
                val hasUnreadRooms = roomAdapter.items.any { item -> item.hasNewMessage }
                EventBus.get().post(UnreadStateEvent(hasUnreadRooms))
            }
        }
        launchOnState {
            // Marks the matching room as allowed, then re-sorts the list and rebuilds the headers,
            // whether or not any room matched.
            EventBus.get().subscribe(RoomAllowEvent::class.java) { event ->
                val items = roomAdapter.items.toMutableList()
                val data = items.firstOrNull { event.roomId == it.roomId }
                if (data != null) {
                    // data is the same object the adapter holds, because toMutableList copies only
                    // the list, so this also changes the shown row.
                    data.allow = true
                    roomAdapter.updateItem(data)
                }

                // Headers are stripped before sorting because setItems inserts fresh ones with
                // current counts.
                roomAdapter.setItems(items.filter { !it.isSticky }.sorted().toMutableList())
                // Scrolls to the top only when the first row is already the first one visible. A
                // user scrolled further down keeps their place, while a user at the top still sees
                // a row that lands at position 0.
                binding.roomRecyclerView.layoutManager?.let { layoutManager ->
                    if (layoutManager is LinearLayoutManager) {
                        if (layoutManager.findFirstVisibleItemPosition() == 0) {
                            binding.roomRecyclerView.scrollToPosition(0)
                        }
                    }
                }
            }
        }
        launchOnState {
            val userDto = ServiceProvider.getService().getAlririxUser().data
            if (userDto != null) {
                // The banner is added only when the service returns the user and its viewAd flag
                // is set; otherwise adLayout stays as the layout defines it.
                if (userDto.viewAd) {
                    BannerAdLoader(this@RoomListActivity, binding.adLayout, AdSize.LARGE_BANNER)
                }
            }
        }
        launchOnState {
            // Fetches the announced room from the service and adds it to the non-header rows. If
            // the response carries no room, the list is left unchanged.
            EventBus.get().subscribe(NewRoomEvent::class.java) { data ->
                val serviceResponse = ServiceProvider.getService().getRoom(data.roomId)
                val newRoom = serviceResponse.data
                if (newRoom != null) {
                    val items = roomAdapter.items.filter { !it.isSticky }.toMutableList()
                    // A room without a last message gets the placeholder text, as onRefresh does
                    // for loaded rooms.
                    newRoom.lastMessage = newRoom.lastMessage ?: getString(R.string.noMessage)
                    items.add(newRoom)
                    roomAdapter.setItems(items.sorted().toMutableList())
                    binding.roomRecyclerView.layoutManager?.let { layoutManager ->
                        if (layoutManager is LinearLayoutManager) {
                            if (layoutManager.findFirstVisibleItemPosition() == 0) {
                                binding.roomRecyclerView.scrollToPosition(0)
                            }
                        }
                    }
                }
            }
        }
        // The first load runs through the same path as a pull-to-refresh.
        onRefresh()

        launchOnState {
            // Unlike the push-message subscriptions below, this one takes the new-message flag and
            // the date from the event. It falls back to the placeholder text when the event has no
            // message.
            EventBus.get().subscribe(RoomMessageEvent::class.java) { event ->
                val content = event.message ?: getString(R.string.noMessage)
                updateRoomLastMessage(event.roomId, content, event.isNew, event.date)
            }
        }
        launchOnState {
            // Image, video and audio pushes all take their preview text from the content's
            // messageString and mark the room as having a new message. They use the current time
            // when the message has no sent time, and pushes without a room id are ignored.
            EventBus.get().subscribe(ImageMessageFcmDto::class.java) { dto ->
                val roomId = dto.roomId
                if (roomId != null) {
                    val content = dto.chatMessage.getContent().messageString
                    val date = dto.chatMessage.sentAt
                    updateRoomLastMessage(roomId, content, true, date ?: Date())
                }
            }
        }
        launchOnState {
            EventBus.get().subscribe(VideoMessageFcmDto::class.java) { dto ->
                val roomId = dto.roomId
                if (roomId != null) {
                    val content = dto.chatMessage.getContent().messageString
                    val date = dto.chatMessage.sentAt
                    updateRoomLastMessage(roomId, content, true, date ?: Date())
                }
            }
        }
        launchOnState {
            EventBus.get().subscribe(AudioMessageFcmDto::class.java) { dto ->
                val roomId = dto.roomId
                if (roomId != null) {
                    val content = dto.chatMessage.getContent().messageString
                    val date = dto.chatMessage.sentAt
                    updateRoomLastMessage(roomId, content, true, date ?: Date())
                }
            }
        }
        launchOnState {
            EventBus.get().subscribe(TextMessageFcmDto::class.java) { dto ->
                val roomId = dto.roomId
                if (roomId != null) {
                    // Text pushes use the message text itself as the preview instead of
                    // messageString.
                    val content = dto.chatMessage.text!!
                    val date = dto.chatMessage.sentAt
                    updateRoomLastMessage(roomId, content, true, date ?: Date())
                }
            }
        }
        launchOnState {
            eventChannel.asSharedFlow().collect {
                onRefresh()
            }
        }
    }

    /**
     * Shows the progress bar and loads all rooms from the service. On success it fills in missing
     * last messages, replaces the adapter's rows with the sorted list plus headers, and posts the
     * unread state. On a null result it only stops both loading indicators and keeps the rows
     * already shown.
     */
    override fun onRefresh() {
        binding.progressBar.visibility = View.VISIBLE
        launchInActivity {
            val serviceResponse = ServiceProvider.getService().getRooms()
            val list = serviceResponse.data
            if (list != null) {
                // The empty-state text follows only the loaded list; no event-driven change in
                // this activity toggles it afterwards.
                binding.emptyText.visibility = if (list.isEmpty()) View.VISIBLE else View.GONE
                // Rooms with no last message get the placeholder text and their creation date as
                // lastSentAt, so the row's time label shows when the room was created.
                list.forEach { dto ->
                    if (dto.lastMessage == null) {
                        dto.lastMessage = getString(R.string.noMessage)
                        dto.lastSentAt = dto.created
                    }
                }
                roomAdapter.setItems(list.sorted().toMutableList())
                binding.swipeRefresh.isRefreshing = false
                val hasUnreadRooms = list.any { item -> item.hasNewMessage }
                EventBus.get().post(UnreadStateEvent(hasUnreadRooms))

                binding.progressBar.visibility = View.GONE
            } else {
                binding.swipeRefresh.isRefreshing = false
                binding.progressBar.visibility = View.GONE
            }
        }
    }

    /**
     * items of this adapter is the single list that every handler in the activity reads and
     * rebuilds.
     */
    private val roomAdapter = RoomAdapter()

    /**
     * Updates a room's preview text, time and unread flag in place, then re-sorts the whole list
     * and rebuilds the headers. The diff treats a row with a changed lastMessage as a different
     * item, so the room is animated out of its old spot and into its new one rather than changed
     * in place. If no row has roomId, the list is still rebuilt with the same rooms.
     */
    private fun updateRoomLastMessage(roomId: Long, lastMessage: String, hasNewMessage: Boolean, sentAt: Date) {
        // The copy lets the filter and sort below build a new list, while the matched element
        // stays the same object the adapter is showing.
        val items = roomAdapter.items.toMutableList()
        items.firstOrNull { it.roomId == roomId }?.apply {
            this.lastMessage = lastMessage
            this.lastSentAt = sentAt
            this.hasNewMessage = hasNewMessage
            roomAdapter.updateItem(this)
        }
        roomAdapter.setItems(items.filter { !it.isSticky }.sorted().toMutableList())
        binding.roomRecyclerView.layoutManager?.let { layoutManager ->
            if (layoutManager is LinearLayoutManager) {
                if (layoutManager.findFirstVisibleItemPosition() == 0) {
                    binding.roomRecyclerView.scrollToPosition(0)
                }
            }
        }

    }

    /**
     * Holds two kinds of rows in one list: rooms, and header rows built with RoomDto.create that
     * label each group. Whole-list changes go through setItems so the headers match the rooms
     * below them, while updateItem and the RoomReadEvent handler patch single rows.
     */
    inner class RoomAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * The activity's handlers read and edit this list directly; each direct change must be
         * followed by the matching notify call, as those handlers do.
         */
        val items = mutableListOf<RoomDto>()

        /**
         * Expects newDataList without header rows and takes it over, adding headers into it and
         * then copying it into items. Each group search runs after the previous insert, so its
         * index already accounts for earlier headers. Example: for [A1, A2, W1], where A rows
         * match isAvailable and W1 matches isWaitingMyAcceptance, the first header goes in at 0
         * with count 2, giving [H, A1, A2, W1]. The next search finds W1 at 3 and inserts its
         * header there with count 1.
         */
        fun setItems(newDataList: MutableList<RoomDto>) {
            // Insert a sticky header with the group size before the first room of each group
            val availableRooms = newDataList.findFirstAndCount { !it.isSticky && it.isAvailable }
            // A header goes only before the first matching room but counts every match in the
            // list, so rooms of one group that are not next to each other still share one header.
            if (availableRooms.first != -1) {
                newDataList.add(availableRooms.first, RoomDto.create(availableRooms.second, StickyType.AVAILABLE))
            }

            val toRequestRooms = newDataList.findFirstAndCount { !it.isSticky && it.isWaitingMyAcceptance }
            if (toRequestRooms.first != -1) {
                newDataList.add(toRequestRooms.first, RoomDto.create(toRequestRooms.second, StickyType.TO_REQUEST))
            }

            val fromRequestRooms = newDataList.findFirstAndCount { !it.isSticky && it.isAcceptanceRequesting }
            if (fromRequestRooms.first != -1) {
                newDataList.add(fromRequestRooms.first, RoomDto.create(fromRequestRooms.second, StickyType.FROM_REQUEST))
            }

            // Calculate the diff between the old and new lists
            val diffCallback = RoomDiffCallback(items, newDataList)
            // The diff must be computed before items is cleared below, because the callback was
            // given items itself, not a copy.
            val diffResult = DiffUtil.calculateDiff(diffCallback)

            // Update the items list with the new data
            items.clear()
            items.addAll(newDataList)

            // Dispatch the updates to the RecyclerView
            diffResult.dispatchUpdatesTo(this)
        }

        inner class RoomDiffCallback(
            private val oldList: List<RoomDto>,
            private val newList: List<RoomDto>
        ) : DiffUtil.Callback() {

            override fun getOldListSize(): Int = oldList.size

            override fun getNewListSize(): Int = newList.size

            /**
             * Rooms count as the same item only when both the id and the last message match. A new
             * last message therefore makes DiffUtil remove the old row and insert a new one
             * instead of rebinding it.
             */
            override fun areItemsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                if (oldItem.isSticky && newItem.isSticky) {
                    // Sticky headers are matched by their label
                    return oldItem.nickname == newItem.nickname
                }
                return oldItem.roomId == newItem.roomId && oldItem.lastMessage == newItem.lastMessage
            }

            /**
             * Relies on RoomDto's equals; rows that are the same item but not equal are rebound in
             * place.
             */
            override fun areContentsTheSame(oldItemPosition: Int, newItemPosition: Int): Boolean {
                val oldItem = oldList[oldItemPosition]
                val newItem = newList[newItemPosition]
                return oldItem == newItem
            }
        }
        /**
         * Looks the room up by equality. When it is not among the rows, the whole list is redrawn
         * instead of a single row.
         */
        fun updateItem(data: RoomDto) {
            val position = this.items.indexOf(data)
            if (position == -1) {
                notifyDataSetChanged()
            } else {
                // Stores the passed object in that slot, so an equal but distinct instance
                // replaces the one that was shown.
                this.items[position] = data
                notifyItemChanged(position)
            }
        }

        override fun getItemCount(): Int = items.size

        // 1: sticky header, 0: room
        override fun getItemViewType(position: Int): Int {
            // Rows whose roomId is -1 use the header layout. These view type values must match the
            // branches in onCreateViewHolder, which throws for any other value.
            return if (items[position].roomId == -1L) 1 else 0
        }

        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            return when (viewType) {
                0 -> {
                    val binding = RelativeAvatarBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    RoomViewHolder(binding)
                }
                1 -> {
                    val binding = SingleTextBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                    StickyViewHolder(binding)
                }
                else -> throw IllegalArgumentException("Invalid view type")
            }
        }

        /**
         * The holder type already follows getItemViewType, so each branch gets the row kind it can
         * show.
         */
        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val data = items[position]
            when (holder) {
                is RoomViewHolder -> holder.bind(data)
                is StickyViewHolder -> holder.bind(data)
            }
        }

        /**
         * Returns the index of the first element matching predicate together with the number of
         * all matches, or -1 and 0 when none match. Example: a predicate matching the 2nd and 4th
         * elements gives 1 to 2.
         */
        private fun List<RoomDto>.findFirstAndCount(predicate: (RoomDto) -> Boolean): Pair<Int, Int> {
            // Find the index of the first occurrence
            val firstIndex = this.indexOfFirst(predicate)

            // If an occurrence is found, calculate the count of matching elements
            return if (firstIndex != -1) {
                val count = this.count(predicate)
                firstIndex to count
            } else {
                -1 to 0
            }
        }

        /**
         * Binds one room row and wires its three interactions: an avatar tap opens the profile
         * dialog, a row tap opens the room or toggles selection, and a long press starts the
         * selection mode.
         */
        inner class RoomViewHolder(private val binding: RelativeAvatarBinding) : RecyclerView.ViewHolder(binding.root) {

            fun bind(data: RoomDto) {
                val context = this@RoomListActivity

                binding.nicknameText.text = data.nickname
                binding.messageText.text = data.lastMessage
                binding.timeText.text = RelativeTimeUtils.formatRelativeTime(data.lastSentAt)
                // titleText serves as the unread marker and is shown only while hasNewMessage is
                // set.
                binding.titleText.visibility = if (data.hasNewMessage) View.VISIBLE else View.GONE

                binding.avatar.also {
                    // Clearing first cancels any load still running for this recycled view, so an
                    // earlier room's avatar cannot land on it.
                    Glide.with(context).clear(it)
                    // Rooms whose gender equals FEMALE get the female border and background
                    // colors; every other value gets the male ones.
                    val gender = Gender.FEMALE
                    it.borderColor = context.getColorCompat(if (gender == data.gender) R.color.avatarBorderFemale else R.color.avatarBorderMale)
                    it.setCircleBackgroundColor(context.getColorCompat(if (gender == data.gender) R.color.avatarBackgroundFemale else R.color.avatarBackgroundMale))
                    Glide.with(it).load(data.avatarLink).dontAnimate().diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy.ALL).into(it)
                    it.setOnClickListener {
                        // The profile dialog gets a delete entry. Confirming it deletes the room
                        // on the server and, only when the response has data, posts RoomReadEvent
                        // so this activity removes the row.
                        val options = listOf(
                            DialogOption(R.string.deleteRoom, R.drawable.deleteIcon) { dialog ->
                                dialog.dismiss()
                                context.showConfirmDialog(
                                    context.getString(R.string.deleteRoom),
                                    context.getString(R.string.deleteRoomMessage),
                                    context.getString(R.string.confirm),
                                    context.getString(R.string.cancel),
                                    {
                                        context.launchInActivity {
                                            val serviceResponse = ServiceProvider.getService().deleteRoom(data.roomId)
                                            if (serviceResponse.data != null) {
                                                EventBus.get().post(RoomReadEvent(data.roomId))
                                            }
                                        }
                                    }
                                )
                            }
                        )
                        // Any action the dialog reports also posts RoomReadEvent, which removes
                        // this room from the list whatever the action was.
                        ProfileDialog(
                            context,
                            locationPermission,
                            data.userId,
                            showChatButton = false,
                            onActionListener = { _ -> EventBus.get().post(RoomReadEvent(data.roomId)) },
                            menuItems = options
                        ).show()
                    }
                }

                // Selection is shown through rightContainer's background, so any change to
                // selectedRooms must be followed by a rebind, as toggleSelection and the action
                // mode do.
                binding.rightContainer.setBackgroundColor(context.getColorCompat(if (selectedRooms.contains(data)) R.color.rowSelected else R.color.rowDefault))

                // In selection mode a tap only toggles this room; otherwise it opens the room.
                binding.root.setOnClickListener {
                    val mode = actionMode
                    if (mode != null) {
                        toggleSelection(data, mode)
                        return@setOnClickListener
                    }
                    // The flag is cleared before the unread scan so this room no longer counts,
                    // and the row is rebound to hide its marker before RoomActivity starts.
                    data.hasNewMessage = false
                    val unreadRooms = roomAdapter.items.any { item -> item.hasNewMessage }
                    EventBus.get().post(UnreadStateEvent(unreadRooms))
                    roomAdapter.updateItem(data)
                    context.startActivity(Intent(context, RoomActivity::class.java).putExtra("key.room.dto", data))
                }

                // Starts the selection mode only when none is active and consumes the press. While
                // a mode is running it returns false and leaves the press unhandled.
                binding.root.setOnLongClickListener { v ->
                    if (actionMode == null) {
                        // The action bar gets a 4 dp elevation for the length of the mode;
                        // onDestroyActionMode resets it to 0.
                        supportActionBar?.elevation = dpToPx(4).toFloat()
                        actionMode = context.startActionMode(object : ActionMode.Callback {
                            override fun onCreateActionMode(mode: ActionMode, menu: Menu): Boolean {
                                mode.menuInflater.inflate(R.menu.roomActionMenu, menu)
                                // Runs while startActionMode is still in progress, before
                                // actionMode is assigned, so the pressed room is selected through
                                // the mode passed in rather than through the field.
                                toggleSelection(data, mode)
                                return true
                            }

                            override fun onActionItemClicked(mode: ActionMode, item: MenuItem): Boolean {
                                when (item.itemId) {
                                    R.id.menuDelete -> { // Delete
                                        // With an empty selection the action does nothing and the
                                        // mode stays open.
                                        if (selectedRooms.isEmpty()) return true
                                        AlertDialog(
                                            this@RoomListActivity, null,
                                            R.string.deleteRoomsMessage,
                                            R.string.deleteConfirm to {
                                                this@RoomListActivity.launchInActivity {
                                                    // The calls run concurrently, and awaiting all of
                                                    // them waits for every one before any row is
                                                    // removed. mode.finish comes last because ending the
                                                    // mode clears selectedRooms, which the calls read.
                                                    selectedRooms.map { room ->
                                                        async {
                                                            room.takeIf { ServiceProvider.getService().deleteRoom(room.roomId).data != null }
                                                        }
                                                    }.mapNotNull { it.await() }
                                                    // Posting RoomReadEvent reuses that handler's
                                                    // removal and header recount for each deleted room;
                                                    // as in the single delete, only the server's data counts.
                                                    .forEach { EventBus.get().post(RoomReadEvent(it.roomId)) }
                                                    mode.finish()
                                                }
                                            },
                                            R.string.cancel to null, null, null, null, null, null
                                        ).show()

                                        return true
                                    }
                                    // Follows the same flow as delete, but each call blocks the
                                    // room's user by userId. Rooms whose block returned data leave
                                    // the list through RoomReadEvent, and the mode ends after all
                                    // calls finish.
                                    R.id.menuBlock -> { // Block
                                        if (selectedRooms.isEmpty()) return true
                                        AlertDialog(
                                            this@RoomListActivity, null,
                                            R.string.blockRoomsMessage,
                                            R.string.blockConfirm to {
                                                this@RoomListActivity.launchInActivity {
                                                    selectedRooms.map { room ->
                                                        async {
                                                            room.takeIf { ServiceProvider.getService().blockUser(room.userId).data != null }
                                                        }
                                                    }.mapNotNull { it.await() }.forEach { EventBus.get().post(RoomReadEvent(it.roomId)) }
                                                    mode.finish()
                                                }
                                            },
                                            R.string.cancel to null, null, null, null, null, null
                                        ).show()
                                        return true
                                    }
                                    R.id.menuSelectAll -> { // Select All
                                        // This acts as a toggle. If not every room is selected, all
                                        // rooms are added; otherwise the selection is emptied.
                                        // Header rows are no rooms and are left out.
                                        val rooms = roomAdapter.items.filter { !it.isSticky }
                                        // Only the sizes are compared. Example: with 5 rooms and 2
                                        // selected, all 5 are added and the title reads 5
                                        // Selected; a second tap empties the set and the title
                                        // reads 0 Selected, while the mode stays open.
                                        if (selectedRooms.size != rooms.size) {
                                            selectedRooms.addAll(rooms)
                                        } else {
                                            selectedRooms.clear()
                                        }

                                        mode.title = "${selectedRooms.size} Selected"
                                        // Any row's background may have changed, so all rows are
                                        // rebound.
                                        roomAdapter.notifyDataSetChanged()
                                        return true
                                    }
                                    else -> return false
                                }
                            }
                            // Runs however the mode ends, whether through toggleSelection, the
                            // delete and block actions or the mode's own close control, and undoes
                            // everything the long press set up.
                            override fun onDestroyActionMode(mode: ActionMode) {
                                actionMode = null
                                supportActionBar?.elevation = 0f
                                selectedRooms.clear()
                                roomAdapter.notifyDataSetChanged()
                            }

                            override fun onPrepareActionMode(mode: ActionMode, menu: Menu): Boolean {
                                // Keep the "select all" item in the overflow menu
                                val selectAllItem = menu.findItem(R.id.menuSelectAll)
                                selectAllItem.setShowAsAction(MenuItem.SHOW_AS_ACTION_NEVER)

                                return true
                            }
                        })
                        v.isSelected = true
                        return@setOnLongClickListener true
                    }
                    return@setOnLongClickListener false
                }
            }
        }

        /**
         * Adds or removes one room and keeps the mode in step. Example: with one room selected,
         * tapping it empties the set, so the mode is finished and onDestroyActionMode clears the
         * state; the title and rebind below still run on that finished mode.
         */
        private fun toggleSelection(dto: RoomDto, mode: ActionMode) {
            // Remove if already selected, otherwise add
            if (selectedRooms.contains(dto)) {
                selectedRooms.remove(dto)
            } else {
                selectedRooms.add(dto)
            }

            if (selectedRooms.isEmpty()) mode.finish()
            mode.title = "${selectedRooms.size} Selected"
            roomAdapter.updateItem(dto)
        }

        /**
         * A header row shows its label, stored in the nickname field, as its only text.
         */
        inner class StickyViewHolder(private val binding: SingleTextBinding) : RecyclerView.ViewHolder(binding.root) {
            fun bind(data: RoomDto) {
                binding.captionText.text = data.nickname
            }
        }
    }
}
