/*
 * Runs the chat screen for one room between the current user and another user. onCreate reads a
 * RoomDto from the intent and copies its fields into UserSession. It registers a local broadcast
 * receiver that forwards push payloads to a ChattingController, then wires up the paged message
 * list, input bar, ads and translation toggle. The controller reports back through the
 * ChattingView overrides, which add, update or remove rows in the MessageAdapter. dto.allow
 * decides whether input is enabled and is flipped by RoomAllowEvent. finish publishes the newest
 * user message as a RoomMessageEvent and then clears every UserSession field that onCreate set.
 */
package kr.pelvara.common.room

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent
import android.view.View

import androidx.activity.OnBackPressedCallback
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import kr.pelvara.common.ad.NativeAdLoader

import kr.pelvara.common.ad.BannerAdLoader

import app.resources.BaseActivity
import base.R

import com.bumptech.glide.Glide

import app.referrer.App
import app.referrer.UserSession

import app.binding.ActivityRoomBinding
import app.binding.LayoutInputBarBinding

import app.dialog.DialogOption
import app.dialog.ProfileDialog

import app.events.RoomMessageEvent
import app.events.RoomAllowEvent
import app.events.TranslateLanguageEvent

import app.eventbus.EventBus

import java.util.Date

import kotlin.math.abs

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.debounce
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach

import kr.pelvara.common.chatting.ChattingActivity
import kr.pelvara.common.chatting.ChattingController
import kr.pelvara.common.chatting.ChattingView
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.chatting.MessageAdapter
import kr.pelvara.common.fcm.FcmType
import kr.pelvara.common.fcm.dto.AbstractFcmDto
import kr.pelvara.common.fcm.dto.ConnectFcmDto
import kr.pelvara.common.translate.CurrentTranslateResponse

import translatedialog.TranslateDialog

import app.common.PermissionRequester
import app.common.PrefStore
import app.common.ServiceProvider
import app.common.getColorCompat
import app.common.hideKeyboard
import app.common.isActivityDestroyed
import app.common.launchTask
import app.common.launchUiTask
import app.common.showErrorDialog
import app.common.textChanges
import app.common.throttleFirst

class RoomActivity : BaseActivity<ActivityRoomBinding>(ActivityRoomBinding::inflate), ChattingView {

    companion object {
        /**
         * Shared by every instance through the companion and reassigned in each onCreate, so it
         * holds the requester of the most recently created RoomActivity. Reading it before any
         * onCreate has run throws UninitializedPropertyAccessException.
         */
        lateinit var locationPermission: PermissionRequester
        /**
         * A getter rather than a stored copy, so callers always see the current value of
         * locationPermission.
         */
        val permissionRequester get() = locationPermission
    }

    /**
     * Built in onCreate before setupInputBar runs, because setupInputBar hands it to attachView.
     */
    private lateinit var presenter: ChattingController

    private lateinit var adapter: MessageAdapter

    /**
     * Taken from the "key.room.dto" intent extra. Its allow flag is mutated later by the
     * RoomAllowEvent subscriber.
     */
    private lateinit var dto: RoomDto

    private lateinit var nativeAdLoader: NativeAdLoader

    private lateinit var layoutInputBarBinding: LayoutInputBarBinding

    /**
     * Has no replay, so a tick emitted before the debounce collector in onCreate subscribes is
     * dropped.
     */
    private val typingTicks = MutableSharedFlow<Any>()



    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.roomMenu, menu)

        return super.onCreateOptionsMenu(menu)
    }

    /**
     * Unregisters the receiver that onCreate registered, so no push reaches the presenter after
     * the screen is gone.
     */
    override fun onDestroy() {
        LocalBroadcastManager.getInstance(this).unregisterReceiver(fcmReceiver)
        super.onDestroy()
    }

    /**
     * Only the profile action is handled here. Any other item falls through to the superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == R.id.actionProfile) {
            // The dialog's action listener closes this room. Its single menu entry offers to leave
            // the room.
            ProfileDialog(this, locationPermission, UserSession.getOtherUserId(), showChatButton = false, onActionListener = { finish() }, menuItems = listOf(
                    DialogOption(R.string.leaveRoomTitle, R.drawable.iconLeave) {
                        it.dismiss()

                        // The leave confirmation: its callback deletes the room on the server and
                        // then closes the screen.
                        showErrorDialog(
                                getString(R.string.leaveRoomTitle),
                                getString(R.string.leaveRoomMessage),
                                getString(R.string.cancel),
                                getString(R.string.confirm),
                                {
                                    launchUiTask {
                                        ServiceProvider.getService().deleteRoom(dto.roomId)
                                        finish()
                                    }
                                }
                        )
                    }
            )).show()
            return true
        }

        return super.onOptionsItemSelected(item)
    }

    override fun onPause() {
        super.onPause()
        // Hides the soft keyboard so it does not stay open over whatever screen comes next.
        hideKeyboard()
    }

    override fun onResume() {
        super.onResume()
        lifecycleScope.launchWhenResumed {
            // Runs on every resume, so the room is marked read each time the user comes back to
            // it.
            ServiceProvider.getService().readRoom(UserSession.getRoomId())
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Each value prefers UserSession and falls back to the dto field when the session value is
        // null. For example, a null session room id saves dto.roomId instead. onCreate reads these
        // keys back.
        outState.putLong("RoomId", UserSession.getRoomId() ?: dto.roomId)
        outState.putLong("UserId", UserSession.getOtherUserId() ?: dto.userId)
        outState.putString("Gender", UserSession.getGender() ?: dto.gender.name)
        outState.putString("NickName", UserSession.getNickname() ?: dto.nickname)
        outState.putString("AvatarLink", UserSession.getAvatarLink() ?: dto.avatarLink)
        outState.putString("Token", UserSession.getOtherFcmToken() ?: dto.otherFcmToken)
        outState.putString("ClientType", UserSession.getOtherClientType() ?: dto.otherClientType)
    }

    override fun finish() {
        // With the reversed layout, index 0 is the newest row, so this picks the newest user-type
        // message. Its text falls back to the type's messageString, and its date falls back to the
        // current time.
        adapter.messages.firstOrNull { it.type.isUserMessageType }?.let {
            EventBus.instance.post(RoomMessageEvent(dto.roomId, it.text ?: it.type.messageString, false, it.date ?: Date()))
        }
        // The session is cleared only after super.finish. Every exit path (back, reject, leave,
        // profile action) comes through this override.
        super.finish()
        UserSession.setOtherFcmToken(null)
        UserSession.setRoomId(null)
        UserSession.setOtherClientType(null)
        UserSession.setOtherUserId(null)
        UserSession.setNickname(null)
        UserSession.setGender(null)
        UserSession.setAvatarLink(null)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Replaces the shared companion requester with one bound to this instance.
        locationPermission = PermissionRequester.create(this)

        layoutInputBarBinding = binding.layoutInputBar
        layoutInputBarBinding.buttonExtra.visibility = View.GONE

        adapter = MessageAdapter(this)
        // The !! makes a missing extra throw a NullPointerException before any session value is
        // written.
        dto = intent.getParcelableExtra("key.room.dto")!!
        UserSession.setOtherFcmToken(dto.otherFcmToken)
        UserSession.setOtherClientType(dto.otherClientType)
        UserSession.setOtherUserId(dto.userId)
        UserSession.setNickname(dto.nickname)
        UserSession.setAvatarLink(dto.avatarLink)
        UserSession.setGender(dto.gender.name)
        UserSession.setRoomId(dto.roomId)

        title = dto.nickname

        presenter = ChattingController(this)

        // Created before the ad settings arrive. Its show interval is set later, and only when ads
        // are enabled.
        nativeAdLoader = NativeAdLoader(this)
        // Every action registered here must also be handled by presenter.handleFcmMessage. The
        // receiver is unregistered in onDestroy.
        LocalBroadcastManager.getInstance(this).registerReceiver(
            fcmReceiver,
            IntentFilter().apply {
                addAction(FcmType.MESSAGE.name)
                addAction(FcmType.IMAGE_MESSAGE.name)
                addAction(FcmType.AUDIO_MESSAGE.name)
                addAction(FcmType.VIDEO_MESSAGE.name)
                addAction(FcmType.FACETALK_MESSAGE.name)
                addAction(FcmType.VOICETALK_MESSAGE.name)
                addAction(FcmType.NOTICE.name)
                addAction(FcmType.TYPING.name)
                addAction(FcmType.READ_MESSAGE.name)
                addAction(FcmType.ROOM_ALLOW.name)
                addAction(FcmType.ROOM_ADDED.name)
                addAction(FcmType.ROOM_DELETED.name)
                // A literal action name alongside the FcmType names.
                addAction("UNKNOWN")
            }
        )

        setupInputBar()

        // Runs after the dto values were copied, so restored values win on recreation.
        // Bundle.getLong returns 0 for a missing key.
        savedInstanceState?.let {
            UserSession.setRoomId(it.getLong("RoomId"))
            UserSession.setOtherUserId(it.getLong("UserId"))
            UserSession.setOtherFcmToken(it.getString("Token"))
            UserSession.setGender(it.getString("Gender"))
            UserSession.setOtherClientType(it.getString("ClientType"))
            UserSession.setNickname(it.getString("NickName"))
            UserSession.setAvatarLink(it.getString("AvatarLink"))
        }


        launchTask {
            // If the response body is null or viewAd is false, no banner is created and the native
            // ad interval stays unset.
            ServiceProvider.getService().getAlririxUser().body()?.let {
                if (it.viewAd) {
                    BannerAdLoader(this@RoomActivity, binding.adViewRoom)
                    nativeAdLoader.setShowInterval(it.everyShowMessageAd)
                }
            }
        }

        launchTask {
            EventBus.instance.subscribe(RoomAllowEvent::class.java) {
                // Only an event for this room flips allow. The refresh below runs for every event.
                if (it.roomId == dto.roomId) dto.allow = true
                updateInputState()
            }
        }

        // Removes the typing indicator once no typing event came in for 3 seconds
        launchTask {
            typingTicks.asSharedFlow().debounce(3000L).collect { hideTyping() }
        }

        launchTask {
            // Blank text never reports typing. Non-blank changes are throttled with a 2000 ms
            // window before each sendTyping call.
            layoutInputBarBinding.editTextMessage.textChanges()
                .filter { !it.isNullOrBlank() }
                .throttleFirst(2000L)
                .onEach { ServiceProvider.getService().sendTyping(UserSession.getRoomId()) }
                .launchIn(this)
        }

        launchTask {
            layoutInputBarBinding.editTextMessage.textChanges()
                .map { it.toString() }
                .filter { it.endsWith("\n") && PrefStore.getBoolean("send.by.enter", false) }
                .onEach { sendMessage() }
                .launchIn(this)
        }

        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@RoomActivity).apply {
                // Position 0 is drawn at the bottom, so index 0 holds the newest message.
                // Scrolling to 0 therefore means scrolling to the latest message.
                reverseLayout = true
            }
            adapter = this@RoomActivity.adapter
            itemAnimator = null
        }

        // Runs once dto is set, giving the first enabled/overlay state before any RoomAllowEvent
        // arrives.
        updateInputState()
        observeMessages()

        binding.run {
            buttonAllow.setOnClickListener(::onAllowButtonClicked)
            buttonReject.setOnClickListener(::onRejectButtonClicked)
            // Consuming every touch keeps the views under the allow overlay unreachable while it
            // is shown.
            layoutAllow.setOnTouchListener(::blockTouch)
        }

        layoutInputBarBinding.run {
            buttonAttach.setOnClickListener(::onAttachButtonClicked)
            editTextMessage.setOnClickListener(::onEditTextClicked)
            editTextMessage.setOnKeyListener(::onEnterKeyPressed)
            buttonSend.setOnClickListener(::onSendButtonClicked)
        }

        launchTask {
            ServiceProvider.getService().getCurrentTranslate().body()?.let { response ->
                EventBus.instance.post(TranslateLanguageEvent(response.hasLanguage()))
                // The row follows the answer here too: the subscriber below may start only after this post.
                binding.layoutTranslating.visibility = if (response.hasLanguage()) View.VISIBLE else View.GONE
                // The translate button appears only once the current-translation request returns a
                // body.
                layoutInputBarBinding.buttonTranslate.visibility = View.VISIBLE
                layoutInputBarBinding.buttonTranslate.setOnClickListener { view ->
                    showTranslate(this@RoomActivity, response, view)
                }
            }
        }

        launchTask {
            // Reacts to every TranslateLanguageEvent, including the one showTranslate posts after
            // deleting the languages.
            EventBus.instance.subscribe(TranslateLanguageEvent::class.java) { event ->
                binding.layoutTranslating.visibility = if (event.hasLanguage) View.VISIBLE else View.GONE
            }
        }

        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                // A first back press only closes an open attach panel. A second one finishes.
                if (binding.attachView.hidePanelIfOpen()) {
                    return
                }
                finish()
            }
        })

        // Runs last, after the session values may have been restored, because the header reads
        // nickname, gender and avatar from UserSession.
        setupHeaderView()
    }

    private fun setupHeaderView() {
        // Starts hidden. showMessage reveals it when another user's message arrives while the list
        // is scrolled up.
        binding.layoutNewMessage.root.visibility = View.GONE
        binding.layoutNewMessage.textNickname.text = UserSession.getNickname()

        val avatar = binding.layoutNewMessage.imageAvatar
        // Only the exact string "FEMALE" selects the female colors. Anything else, including null,
        // gets the male ones.
        avatar.borderColor = App.application.getColorCompat(if ("FEMALE" == UserSession.getGender()) R.color.femaleBorder else R.color.maleBorder)
        avatar.setCircleBackgroundColor(App.application.getColorCompat(if ("FEMALE" == UserSession.getGender()) R.color.femaleBackground else R.color.maleBackground))
        Glide.with(this).load(UserSession.getAvatarLink()).into(avatar)

        binding.layoutNewMessage.root.setOnClickListener(::onHeaderClicked)
        binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                if (this@RoomActivity.isActivityDestroyed) return
                // Reaching the newest row means the user has seen the new message, so the banner
                // is hidden.
                if ((recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
                    binding.layoutNewMessage.root.visibility = View.GONE
                }
            }
        })
    }

    private fun onHeaderClicked(view: View) {
        binding.layoutNewMessage.root.visibility = View.GONE
        binding.recyclerView.smoothScrollToPosition(0)
    }

    private fun setupInputBar() {
        layoutInputBarBinding.layoutInput.addOnLayoutChangeListener(::onInputLayoutChanged)

        // attachView gets the presenter and the edit text before any media pick can be delivered.
        binding.attachView.setPresenter(presenter)
        binding.attachView.setEditText(layoutInputBarBinding.editTextMessage)
        binding.attachView.onMediaPickListener = { entity ->
            when {
                entity.isImage -> {
                    presenter.sendImage(entity)
                }
                entity.isVideo -> {
                    presenter.sendVideo(entity)
                }
                entity.isAudio -> {
                    presenter.sendAudio()
                }
            }
        }

    }

    // The input bar shrinks when the soft keyboard opens; its height is handed to the attach panel
    private fun onInputLayoutChanged(view: View, l: Int, t: Int, r: Int, b: Int, oldL: Int, oldT: Int, oldR: Int, oldB: Int) {
        // Both bottoms must be non-zero and the bottom must have moved up. For example, oldB 1800
        // and b 1000 gives a keyboard height of 800. Growth and first layouts are not reported.
        if (b != 0 && oldB != 0 && b != oldB && b <= oldB) {
            binding.attachView.setKeyboardHeight(abs(b - oldB))
        }
    }

    /**
     * With no argument it requests the room's messages with a null id. Given a response, it uses
     * that response's id to request the next page. A null body yields null.
     */
    private fun buildMessageCollector(messageResponse: RoomMessageResponse? = null): suspend () -> List<RoomMessageResponse>? = {
        ServiceProvider.getService().getRoomMessages(dto.roomId, messageResponse?.id).body()
    }

    private fun observeMessages() {
        // Passes a first-page loader, a factory that builds the next loader from a response, a
        // handler for each loaded batch, and true.
        binding.recyclerView.setup(
            buildMessageCollector(),
            { response -> buildMessageCollector(response) },
            { result ->
                val messages = result.map { Message.fromDto(RoomMessageDto.fromResponse(it)) }.toMutableList()

                // Each message is linked to the one loaded after it
                for (x in messages.indices) {
                    if (x != messages.size - 1) {
                        messages[x].previous = messages[x + 1]
                    }
                }

                // The adapter's current last message gets the batch's final element as its
                // previous, and then the batch is appended.
                adapter.lastMessage?.previous = messages[messages.size - 1]
                adapter.addMessages(messages)
            }, true)
    }

    private fun onSendButtonClicked(view: View) {
        sendMessage()
    }

    private fun onAllowButtonClicked(view: View) {
        launchUiTask {
            // RoomAllowEvent is posted only for a non-null body. The subscriber in onCreate then
            // sets dto.allow and refreshes the input.
            if (ServiceProvider.getService().allowRoom(dto.roomId).body() != null) EventBus.instance.post(RoomAllowEvent(dto.roomId))
        }
    }

    private fun onRejectButtonClicked(view: View) {
        launchUiTask {
            // finish runs after deleteRoom returns, so the session is cleared once the server call
            // has completed.
            ServiceProvider.getService().deleteRoom(dto.roomId)
            finish()
        }
    }

    private fun blockTouch(view: View, event: MotionEvent): Boolean = true

    private fun onAttachButtonClicked(view: View) {
        binding.attachView.togglePanel()
    }

    private fun onEditTextClicked(view: View) {
        binding.attachView.hidePanel(false)
    }

    private fun onEnterKeyPressed(view: View, keyCode: Int, event: KeyEvent): Boolean {
        // Consumes only the key-down of Enter, and only when the preference is on. Returning false
        // otherwise keeps default key handling, such as inserting a newline.
        if (event.action == KeyEvent.ACTION_DOWN && keyCode == KeyEvent.KEYCODE_ENTER && PrefStore.getBoolean("send.by.enter", false)) {
            sendMessage()
            return true
        }
        return false
    }

    private fun sendMessage() {
        // The counter lives in PrefStore under "message.count", starts at 1 and is read before it
        // is incremented. The first send reads 1 and stores 2.
        val nativeAdCounter = PrefStore.getInt("message.count", 1)
        PrefStore.putInt("message.count", nativeAdCounter + 1)

        if (nativeAdLoader.shouldShowAd(nativeAdCounter)) {
            // After an ad check passes, the count restarts at 1. The ad row is added only if one
            // is already loaded.
            PrefStore.putInt("message.count", 1)
            nativeAdLoader.getLoadedAd()?.let { showMessage(Message.fromNativeAd(it)) }
        }

        // The text is sent whether or not an ad was shown. The field is emptied only when the
        // controller calls clearInputText.
        presenter.sendText(layoutInputBarBinding.editTextMessage.text.toString())
    }

    private fun updateInputState() {
        layoutInputBarBinding.editTextMessage.isEnabled = dto.allow
        layoutInputBarBinding.buttonSend.isEnabled = dto.allow
        layoutInputBarBinding.buttonAttach.isEnabled = dto.allow
        // There are three outcomes: allowed hides both overlays; not allowed and master shows
        // allow/reject; not allowed and not master shows waiting.
        binding.layoutAllow.visibility = if (!dto.allow && dto.master) View.VISIBLE else View.GONE
        binding.layoutWaiting.visibility = if (!dto.allow && !dto.master) View.VISIBLE else View.GONE
    }

    override fun markMessagesRead() {
        // Walks from the newest row and stops at the first message that is already read, leaving
        // older rows untouched.
        adapter.messages.takeWhile { !it.isRead }.forEach {
            it.isRead = true
            adapter.updateMessage(it)
        }
    }

    override fun getUnreadCount(): Int {
        return 0
    }

    override fun showMessage(message: Message) {
        // The new row points at the current newest message before it takes index 0 itself.
        message.previous = adapter.firstMessage
        adapter.addMessage(message)

        // Jumps to the newest row if the user is already there or the message is their own.
        // Otherwise another user's message raises the banner. Rows of any other type do neither.
        if ((binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0 || message.type.myMessage) {
            binding.recyclerView.scrollToPosition(0)
        } else if (message.type.otherMessage) {
            binding.layoutNewMessage.root.visibility = View.VISIBLE
            binding.layoutNewMessage.textMessage.text = message.text ?: message.type.messageString
        }
    }

    override fun scrollToBottom() {

    }

    override fun showTooManyUnreadDialog(onConfirm: () -> Unit) {
    }

    override fun isCurrentRoom(roomId: Long?): Boolean {
        // True when both the session room id and the argument are null.
        return UserSession.getRoomId() == roomId
    }

    override fun handleFcmConnect(dto: ConnectFcmDto) {

    }

    override fun notifyMessageSent(message: Message) {
        adapter.updateMessage(message)
    }

    override fun hideTyping() {
        // Removes only a typing row sitting at index 0. If anything else is newest, nothing
        // happens.
        adapter.firstMessage?.let {
            if (it.type == Message.MessageType.TYPING) {
                adapter.removeMessage(it)
            }
        }
    }

    override fun clearInputText() {
        layoutInputBarBinding.editTextMessage.setText("")
    }

    override fun showTyping(message: String?) {
        // Reuses an existing typing row at the top. Otherwise it adds one and uses the Message
        // that addMessage returns.
        val firstMessage = if (adapter.firstMessage?.type != Message.MessageType.TYPING) {
            adapter.addMessage(Message.typing())
        } else {
            adapter.firstMessage
        }

        // Links the typing row to the newest real message at index 1.
        adapter.getMessage(1)?.let {
            firstMessage!!.previous = it
        }

        message?.let {
            firstMessage?.text = it
            // The text changed in place, so only position 0 is redrawn.
            adapter.notifyItemChanged(0)
        }

        if ((binding.recyclerView.layoutManager as LinearLayoutManager).findFirstVisibleItemPosition() == 0) {
            binding.recyclerView.smoothScrollToPosition(0)
        }

        launchTask {
            // Each call emits a tick that restarts the 3-second debounce, so the row disappears 3
            // s after the last typing push.
            typingTicks.emit(Any())
        }
    }

    override fun hideAttachPanel() {
        binding.attachView.hidePanel()
    }

    override fun updateState(state: ChattingActivity.State) {

    }



    private fun showTranslate(activity: RoomActivity, currentTranslateResponse: CurrentTranslateResponse, view: View) {
        // Acts as a toggle. A visible row means translation is on, so the languages are deleted
        // and a false event hides the row. Otherwise the dialog opens, and its callback shows the
        // row.
        if (activity.binding.layoutTranslating.visibility == View.VISIBLE) {
            activity.launchTask {
                ServiceProvider.getService().deleteTranslateLanguages()
                EventBus.instance.post(TranslateLanguageEvent(false))
            }
        } else {
            TranslateDialog(activity, currentTranslateResponse) {
                activity.binding.layoutTranslating.visibility = View.VISIBLE
            }.show()
        }
    }

    /**
     * Built when the activity is constructed, so it already exists when onCreate registers it.
     */
    private val fcmReceiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            presenter.handleFcmMessage(
                intent.action!!, intent.getSerializableExtra("fcmDto") as AbstractFcmDto
            )
        }
    }
}
