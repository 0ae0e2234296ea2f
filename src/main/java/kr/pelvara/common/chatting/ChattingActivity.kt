/*
 * Hosts the random chat screen and connects its views to ChattingController, which runs the chat
 * and calls back through the ChattingView overrides here. onCreate first wires the bindings, the
 * message list, the drawer and the input bar. It then registers a local broadcast receiver for
 * every push type and starts lifecycle-bound coroutines for the user load, the typing and send
 * flows, event bus subscriptions, banners, translation and location. Only updateState changes
 * state, and state decides what the action button and the back press do. The list uses a reversed
 * layout, so position 0 and adapter.firstMessage are the newest row, which is also where a typing
 * row sits.
 */
package kr.pelvara.common.chatting

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.View
import androidx.core.view.GravityCompat
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import app.binding.ActivityChattingBinding
import app.binding.HomeContentBinding
import app.binding.LayoutInputBarBinding
import app.common.PermissionRequester
import app.common.PrefStore
import app.common.ServiceProvider
import app.common.launchOnState
import app.common.textChanges
import app.dialog.AlertDialog
import app.eventbus.EventBus
import app.events.DrawerStateEvent
import app.events.PointChangedEvent
import app.events.StateChangedEvent
import app.referrer.UserSession
import app.resources.BaseActivity
import app.resources.R
import app.resources.ResourceIdsSecondary
import kotlinx.coroutines.flow.MutableSharedFlow
import com.google.android.gms.location.LocationServices
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.launch
import kr.pelvara.common.EncryptedDialogLoader
import kr.pelvara.common.ad.NativeAdLoader
import kr.pelvara.common.fcm.FcmType
import kr.pelvara.common.fcm.dto.AbstractFcmDto
import kr.pelvara.common.fcm.dto.ConnectFcmDto
import kr.pelvara.common.favorite.FavoriteActivity
import kr.pelvara.common.gallaren.GallaRenActivity
import kr.pelvara.common.matching.MatchingHistoryActivity
import kr.pelvara.common.message.MailBoxActivity
import kr.pelvara.common.profile.ProfileEditActivity
import kr.pelvara.common.room.RoomListActivity
import kr.pelvara.common.setting.FaqActivity
import kr.pelvara.common.setting.SettingActivity
import kr.pelvara.common.translate.CurrentTranslateResponse
import translatedialog.TranslateDialog
import java.util.Date

/**
 * The random chat: meets a stranger (the action button), chats with them and moves on to the
 * next. The drawer, the points and the input bar are wired here; the work is done by the
 * presenter and the small classes of this package.
 */
class ChattingActivity : BaseActivity<ActivityChattingBinding>(InflateBindingFunction), ChattingView {

    /** Where the chat stands; the presenter moves it. */
    enum class State { WAITING, CHATTING, DISCONNECT }

    /**
     * Held in the companion object, so all instances share it and each onCreate reassigns it.
     */
    companion object {
        /** The location permission, asked for on start. */
        lateinit var permissionRequester: PermissionRequester
    }

    lateinit var layoutBinding: HomeContentBinding
    lateinit var layoutInputBarBinding: LayoutInputBarBinding
    lateinit var presenter: ChattingController
    lateinit var nativeAdLoader: NativeAdLoader

    /**
     * Starts disconnected; onCreate also calls updateState with DISCONNECT so the views match.
     */
    var state = State.DISCONNECT
        private set

    /** The rows of this chat, newest first (the list shows them bottom up). */
    lateinit var adapter: MessageAdapter
    /**
     * Keeps only Message rows; any other row types in the adapter's list are skipped.
     */
    val messages get() = adapter.messages.filterIsInstance<Message>()

    /** Ticks on each typing push; the typing row goes 3 s after the last one. */
    private val typingTicks = MutableSharedFlow<Unit>(extraBufferCapacity = 1)

    /**
     * Forwards each push broadcast's action and dto to the presenter. A missing extra, or one that
     * is not an AbstractFcmDto, becomes an empty AbstractFcmDto, so the presenter always receives
     * a dto.
     */
    private val fcmReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // "UNKNOWN" comes without a dto.
            val dto = intent.getSerializableExtra("fcmDto") as? AbstractFcmDto ?: AbstractFcmDto()
            // The !! relies on the intent filter: only broadcasts that carry a matching action
            // reach this receiver.
            presenter.handleFcmMessage(intent.action!!, dto)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        layoutBinding = binding.homeContent
        layoutInputBarBinding = layoutBinding.infoSection

        // Both register activity results, so they are made before the activity starts.
        permissionRequester = PermissionRequester.create(this)
        presenter = ChattingController(this)
        nativeAdLoader = NativeAdLoader(this)

        adapter = MessageAdapter(this, mutableListOf<Message>())
        // reverseLayout is true, so position 0 sits at the bottom, which is why scrollToBottom
        // scrolls to position 0.
        layoutBinding.contentRecyclerView.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, true)
        layoutBinding.contentRecyclerView.adapter = adapter

        layoutBinding.attachView.setPresenter(presenter)
        layoutBinding.attachView.setEditText(layoutInputBarBinding.editTextMessage)
        // A picked item goes to sendVideo when isVideo is true and to sendImage otherwise.
        layoutBinding.attachView.onMediaPickListener = { if (it.isVideo) presenter.sendVideo(it) else presenter.sendImage(it) }
        // The keyboard's height sizes the attach panel: the input bar's bottom moves up by it.
        layoutInputBarBinding.layoutInput.addOnLayoutChangeListener { _, _, _, _, b, _, _, _, oldB ->
            if (b != 0 && oldB != 0 && b < oldB) layoutBinding.attachView.setKeyboardHeight(oldB - b)
        }
        layoutBinding.actionButton.setOnClickListener { onActionClicked() }
        // Opening goes through the event bus; the DrawerStateEvent subscription below does the
        // actual drawer change.
        findViewById<View>(R.id.drawer_button).setOnClickListener { EventBus.instance.post(DrawerStateEvent(true)) }
        // Each row of the drawer closes it and opens its screen.
        mapOf(
            R.id.drawer_setting to SettingActivity::class.java, R.id.drawer_rooms to RoomListActivity::class.java,
            R.id.drawer_favorite to FavoriteActivity::class.java, R.id.drawer_mailbox to MailBoxActivity::class.java,
            R.id.drawer_matching_history to MatchingHistoryActivity::class.java, R.id.drawer_galla_ren to GallaRenActivity::class.java,
            R.id.drawer_faq to FaqActivity::class.java, R.id.drawer_profile_edit to ProfileEditActivity::class.java,
        ).forEach { (id, screen) ->
            findViewById<View>(id).setOnClickListener {
                // Closing is posted before the screen starts, through the same event route as
                // opening.
                EventBus.instance.post(DrawerStateEvent(false))
                startActivity(Intent(this, screen))
            }
        }
        layoutInputBarBinding.buttonSend.setOnClickListener {
            // The send button and the enter-key flow below share SendMessageSuspend; this path
            // passes null, while the flow passes each value it collects.
            launchOnState { SendMessageSuspend(this@ChattingActivity).sendMessage(null) }
        }
        layoutInputBarBinding.buttonAttach.setOnClickListener { layoutBinding.attachView.togglePanel() }
        // Applies the DISCONNECT labels and visibilities before any chat state arrives.
        updateState(State.DISCONNECT)

        // Every FcmType name plus UNKNOWN is registered, so a new FcmType value is received
        // without changes here; onDestroy unregisters the receiver.
        LocalBroadcastManager.getInstance(this).registerReceiver(fcmReceiver, IntentFilter().apply {
            FcmType.values().forEach { addAction(it.name) }
            addAction("UNKNOWN")
        })

        launchOnState { LoadUserSuspend(savedInstanceState, this@ChattingActivity, permissionRequester).invokeWithScope() }
        launchOnState {
            // Each text change passes through FilterTextFlow before a typing notice is sent.
            FilterTextFlow(layoutInputBarBinding.editTextMessage.textChanges()).collect { SendTypingSuspend().sendTyping(it) }
        }
        launchOnState {
            // Text changes pass through NewlineFilterFlow and then EnterKeyFilterFlow, and each
            // value they emit is sent through SendMessageSuspend.
            EnterKeyFilterFlow(NewlineFilterFlow(layoutInputBarBinding.editTextMessage.textChanges()))
                .collect { SendMessageSuspend(this@ChattingActivity).sendMessage(it) }
        }
        // debounce emits only after 3000 ms with no further tick; for example, ticks at 0 s, 1 s
        // and 2 s give one emission at 5 s.
        launchOnState { typingTicks.debounce(3000).collect(RefreshOnEmitCollector(this@ChattingActivity)) }
        launchOnState {
            EventBus.instance.subscribe(StateChangedEvent::class.java) { UpdateInputStateSuspend(this@ChattingActivity).invokeInScope(it) }
        }
        launchOnState {
            EventBus.instance.subscribe(PointChangedEvent::class.java) { SetPointTextSuspend(this@ChattingActivity).setPointText(it) }
        }
        launchOnState {
            EventBus.instance.subscribe(DrawerStateEvent::class.java) { ToggleDrawerSuspend(this@ChattingActivity).toggleDrawer(it) }
        }
        launchOnState { ChattingBannerController.loadBanners(this@ChattingActivity, layoutBinding) }
        // A null body means setUpTranslate never runs, and the translate button gets no click
        // listener.
        launchOnState { ServiceProvider.getService().getCurrentTranslate().body()?.let(::setUpTranslate) }
        // The pref is read once in onCreate, so changing it takes effect only the next time the
        // screen is created.
        if (PrefStore.getBoolean("encrypted.mode", false)) launchOnState { EncryptedDialogLoader(this@ChattingActivity).load() }
        // Each time the screen comes to the front (as after the permission request), a granted location goes to the server.
        launchOnState(Lifecycle.State.RESUMED) { if (permissionRequester.isGranted()) sendLastLocation() }
    }

    /** The translate button turns translation off while it is on, else opens the languages to translate. */
    private fun setUpTranslate(current: CurrentTranslateResponse) {
        // Posts whether a translation language is already set, so the input state is updated
        // before the button is ever pressed.
        EventBus.instance.post(StateChangedEvent(current.hasLanguage()))
        layoutInputBarBinding.buttonTranslate.setOnClickListener {
            // A visible listContainer is taken to mean translation is on, so whatever shows or
            // hides that view also changes what this button does.
            if (layoutBinding.listContainer.visibility == View.VISIBLE) lifecycleScope.launch { StopTranslateSuspend().stopTranslate() }
            else TranslateDialog(this, current) { EventBus.instance.post(StateChangedEvent(true)) }.show()
        }
    }

    private fun sendLastLocation() {
        // getLastLocation can deliver null when no location is cached, in which case nothing is
        // sent.
        LocationServices.getFusedLocationProviderClient(this).getLastLocation().addOnSuccessListener { location ->
            if (location != null) lifecycleScope.launch { SendLocationUpdate(location).sendLocationUpdate() }
        }
    }

    override fun onDestroy() {
        // Unregistered before super, so no push broadcast reaches the presenter once destruction
        // has begun.
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fcmReceiver)
        super.onDestroy()
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        // Back leaves the screen only in DISCONNECT; in WAITING or CHATTING it goes to
        // ExitChatAction instead, and an open drawer is always closed first.
        when {
            binding.drawerLayout.isDrawerOpen(GravityCompat.START) -> binding.drawerLayout.closeDrawers()
            state == State.DISCONNECT -> super.onBackPressed()
            else -> ExitChatAction(this)()
        }
    }

    /** Start looks for a partner, Cancel stops looking, Next leaves this partner for a new one. */
    private fun onActionClicked() = when (state) {
        State.DISCONNECT -> presenter.showAdThenPrompt()
        State.WAITING -> presenter.disconnect {}
        State.CHATTING -> NextPartnerAction(this)()
    }

    fun displayMessage(message: Message) = showMessage(message)

    /** Typing stopped: the typing row goes. */
    fun refresh() = hideTyping()

    /**
     * previousMessage links the new row to the newest real message; when a typing row is first,
     * the row at index 1 is taken instead.
     */
    override fun showMessage(msg: Message) {
        // A typing row stays first, so a new message goes behind it.
        msg.previousMessage = adapter.firstMessage?.takeIf { it.type != Message.MessageType.TYPING } ?: adapter.getMessage(1)
        adapter.addMessage(msg)
        scrollToBottom()
    }

    override fun hideAttachPanel() {
        layoutBinding.attachView.hidePanel()
    }

    override fun clearInputText() {
        layoutInputBarBinding.editTextMessage.setText("")
    }

    override fun showTyping(message: String) {
        val typing = adapter.firstMessage?.takeIf { it.type == Message.MessageType.TYPING }
        // An existing typing row gets its text replaced, so this method never adds a second typing
        // row.
        if (typing != null) typing.text = message else adapter.addMessage(Message(message, Message.MessageType.TYPING, Date()))
        adapter.updateMessage(adapter.firstMessage!!)
        // Each tick restarts the 3000 ms debounce window.
        typingTicks.tryEmit(Unit)
    }

    override fun updateState(state: State) {
        this.state = state
        layoutBinding.actionButton.setText(
            when (state) {
                State.DISCONNECT -> R.string.chat_start
                State.WAITING -> R.string.chat_cancel
                State.CHATTING -> R.string.chat_next
            }
        )
        layoutBinding.cardView.visibility = if (state == State.CHATTING) View.GONE else View.VISIBLE
        layoutInputBarBinding.editTextMessage.isEnabled = state == State.CHATTING
        layoutBinding.progressIndicator.visibility = if (state == State.WAITING) View.VISIBLE else View.GONE
        // CHATTING and DISCONNECT both show chat_press_start; only WAITING shows a different text.
        layoutBinding.detailSection.nameText.setText(if (state == State.WAITING) R.string.chat_waiting else R.string.chat_press_start)
    }

    override fun scrollToBottom() {
        layoutBinding.contentRecyclerView.scrollToPosition(0)
    }

    override fun hideTyping() {
        // Does nothing when the newest row is not a typing row.
        adapter.firstMessage?.takeIf { it.type == Message.MessageType.TYPING }?.let { adapter.removeMessage(it, true) }
    }

    /** Nothing here counts unread messages. */
    override fun getUnreadCount(): Int = 0

    override fun showTooManyUnreadDialog(onConfirm: () -> Unit) {
        AlertDialog(
            this, null, R.string.chat_too_many_unread,
            ResourceIdsSecondary.confirm to onConfirm, ResourceIdsSecondary.cancel to null, null, null, null, null, null
        ).show()
    }

    /** The partner has read the chat: own messages are marked read, newest back to the first read one. */
    override fun markMessagesRead() {
        // Own rows are those whose type name starts with ME_. For example, own rows that are
        // unread, unread, read, unread (newest first) mark only the first two, and the older
        // unread one stays unread.
        adapter.messages.filterIsInstance<Message>().filter { it.type.name.startsWith("ME_") }.takeWhile { !it.isRead }.forEach {
            it.isRead = true
            adapter.updateMessage(it)
        }
    }

    /** A STOMP receipt reports from its own thread, so the row is redrawn on the main one. */
    override fun notifyMessageSent(message: Message) {
        runOnUiThread { adapter.updateMessage(message) }
    }

    /** The partner is known now: the session holds them until the chat ends. */
    override fun handleFcmConnect(connectFcmDto: ConnectFcmDto) {
        // These five values are stored before the profile request, so the partner is identified
        // even if that request fails.
        UserSession.setConnectionId(connectFcmDto.connectionId)
        UserSession.setPartnerId(connectFcmDto.partnerId)
        UserSession.setOtherUserId(connectFcmDto.fromUserId)
        UserSession.setOtherFcmToken(connectFcmDto.fromToken)
        UserSession.setOtherClientType(connectFcmDto.clientType)
        // The partner's rows show their name, gender and avatar, which the push does not carry.
        val otherUserId = connectFcmDto.fromUserId ?: return
        // A null body leaves whatever nickname, gender and avatar the session already held.
        lifecycleScope.launch {
            ServiceProvider.getService().getOtherUser(otherUserId).body()?.let {
                UserSession.setNickname(it.nickname)
                // Gender is stored by its enum name, and its key is removed when gender is null.
                UserSession.setGender(it.gender?.name)
                UserSession.setAvatarLink(it.avatarLink)
            }
        }
    }

    /** Rooms are told apart by id; the random chat has none. */
    override fun isCurrentRoom(roomId: Long?): Boolean = UserSession.getRoomId() == roomId
}
