/*
 * Runs a chat screen between its view, the shared UserSession state and the backend service: it
 * starts matching, disconnects, reacts to push messages and sends outgoing messages. The host
 * activity is both the AppCompatActivity and the ChattingView. Only the ChattingActivity
 * constructor registers the gender-selection launcher and loads the ad config. Matching runs from
 * showAdThenPrompt through an optional interstitial ad and the gender prompt or
 * GenderSelectActivity to connect(), which sets WAITING; a later CONNECT push moves the view to
 * CHATTING. Each outgoing send shows its message locally first, then calls notifyMessageSent when
 * the sender's callback fires.
 */
package kr.pelvara.common.chatting

import kr.pelvara.common.ad.InterstitialAdHelper
import android.app.Activity
import android.content.Intent
import android.media.AudioManager
import android.net.Uri
import android.os.Build
import android.os.VibrationEffect
import android.os.Vibrator
import android.util.Log
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import audio.ui.AudioRecordDialog
import app.eventbus.EventBus
import app.common.CacheFiles
import app.common.PrefStore
import app.common.ServiceProvider
import app.common.launchInScope
import app.common.launchWithScope
import app.dialog.AlertDialog
import app.events.NewRoomEvent
import app.events.RoomAllowEvent
import app.events.UnreadStateEvent
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.http.ConnectForm
import kr.pelvara.common.chatting.http.DisconnectForm
import kr.pelvara.common.fcm.FcmType
import kr.pelvara.common.fcm.dto.AbstractFcmDto
import kr.pelvara.common.fcm.dto.ChatRoomAddedFcmDto
import kr.pelvara.common.fcm.dto.ChatRoomAllowFcmDto
import kr.pelvara.common.fcm.dto.ConnectFcmDto
import kr.pelvara.common.fcm.dto.NoticeFcmDto
import kr.pelvara.common.fcm.dto.TypingFcmDto
import kr.pelvara.common.gender.Gender
import kr.pelvara.common.gender.GenderSelectActivity
import kr.pelvara.common.room.RoomActivity
import app.media.MediaContent
import prompt.GenderPromptDialog
import app.resources.ResourceIdsSecondary
import app.referrer.UserSession
import java.util.Date

class ChattingController {
    /**
     * Same object as view; both constructors assign the single activity argument to both fields.
     */
    private var activity: AppCompatActivity
    private var view: ChattingView
    /**
     * Stays null until loadUserConfig's request returns a body, and is always null for a
     * RoomActivity host; showAdThenPrompt treats null as "no ad".
     */
    private var interstitialAd: InterstitialAdHelper? = null
    /**
     * Registered only in the ChattingActivity constructor, while the activity is being created and
     * before it starts; promptGenderSelection launches through it.
     */
    private lateinit var activityForResult: ActivityResultLauncher<Intent>

    constructor(activity: ChattingActivity) {
        this.activity = activity
        this.view = activity
        loadUserConfig()
        this.activityForResult = activity.registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            onGenderResult(it)
        }
    }

    constructor(activity: RoomActivity) {
        this.activity = activity
        this.view = activity
    }

    /**
     * Any result other than RESULT_OK, such as the user backing out, leaves the state unchanged
     * and does not connect.
     */
    private fun onGenderResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            connect()
        }
    }

    /**
     * Reads the genders stored by the selection flow, with MALE and UNKNOWN as defaults;
     * Gender.valueOf throws if a stored name matches no constant.
     */
    private fun connect() {
        val myGender = Gender.valueOf(PrefStore.getString("last.gender2", Gender.MALE.name))
        val preferGender = Gender.valueOf(PrefStore.getString("last.perfer.gender", Gender.UNKNOWN.name))
        val connectForm = ConnectForm(myGender.name, preferGender.name)

        // WAITING is set before the request. Only a null body reverts it to DISCONNECT; on success
        // the state stays WAITING until a CONNECT push arrives in handleFcmMessage.
        view.updateState(ChattingActivity.State.WAITING)
        activity.launchWithScope {
            val result = ServiceProvider.getService().connect(connectForm)
            if (result.body() == null) {
                view.updateState(ChattingActivity.State.DISCONNECT)
            }
        }
    }

    /**
     * Increments signed.count on every call, even when the user later cancels; showAdThenPrompt
     * reads this count to decide whether an ad is due.
     */
    private fun promptGenderSelection() {
        val signedCount = PrefStore.getInt("signed.count", 0)
        PrefStore.putInt("signed.count", signedCount + 1)

        val doNotAskGender = PrefStore.getBoolean("do.not.ask.gender", false)
        if (doNotAskGender) {
            connect()
            return
        }

        // The default here is UNKNOWN, unlike connect(), so a user with no stored gender first
        // sees the explanatory dialog before GenderSelectActivity opens.
        val myGender = Gender.valueOf(PrefStore.getString("last.gender2", Gender.UNKNOWN.name))
        if (myGender == Gender.UNKNOWN) {
            GenderPromptDialog(activity) {
                activityForResult.launch(Intent(activity, GenderSelectActivity::class.java))
            }.show()
        } else {
            activityForResult.launch(Intent(activity, GenderSelectActivity::class.java))
        }
    }

    /**
     * The session counts as ready if there is a non-blank connection id or a non-null room id;
     * otherwise an alert is shown and false is returned.
     */
    private fun checkSessionReady(): Boolean {
        val connectionId = UserSession.getConnectionId()
        if ((connectionId == null || connectionId.isBlank()) && UserSession.getRoomId() == null) {
            AlertDialog(
                activity,
                ResourceIdsSecondary.notConnectedTitle,
                ResourceIdsSecondary.notConnectedMessage,
                ResourceIdsSecondary.confirm to null, null, null, null, null, null, null
            ).show()
            return false
        }
        return true
    }

    /**
     * Runs asynchronously, so until the response arrives interstitialAd is null and
     * showAdThenPrompt skips the ad.
     */
    private fun loadUserConfig() {
        activity.lifecycleScope.launch {
            val result = ServiceProvider.getService().getAlririxUser()
            val dto = result.body()
            if (dto != null) {
                interstitialAd = InterstitialAdHelper(activity)
                interstitialAd?.setShowInterval(dto.everyShowInterstitialAd)
            }
        }
    }

    /**
     * The view switches to DISCONNECT at once, without waiting for the server; onDisconnected runs
     * only if the request returns a body.
     */
    fun disconnect(onDisconnected: () -> Unit) {
        view.hideTyping()
        view.updateState(ChattingActivity.State.DISCONNECT)

        // The form captures the session ids before UserSession.clear() below runs, which can
        // happen before the launched request is sent.
        val form = DisconnectForm(UserSession.getUserId(), UserSession.getConnectionId(), UserSession.getPartnerId())
        activity.launchWithScope {
            val result = ServiceProvider.getService().sendDisconnect(form)
            if (result.body() != null) {
                onDisconnected()
            }
        }
        UserSession.clear()
    }

    /**
     * Dispatches on the action name. Apart from the early returns in DISCONNECT and NOTICE, every
     * action then reaches the shared steps at the end: marking read for the open room and sending
     * a read receipt for talk types.
     */
    fun handleFcmMessage(action: String, dto: AbstractFcmDto) {
        Log.i("message received", "type: $action")

        if (action == FcmType.CONNECT.name) {
            view.getUnreadCount()
            view.showMessage(dto.chatMessage)

            // A CONNECT action is assumed to carry a ConnectFcmDto; any other DTO type makes this
            // cast throw.
            val connectDto = dto as ConnectFcmDto
            view.showMessage(connectDto.noticeMessage)

            val linkMessage = connectDto.linkMessage
            if (linkMessage != null) {
                view.showMessage(linkMessage)
            }

            view.updateState(ChattingActivity.State.CHATTING)
            view.scrollToBottom()
            view.handleFcmConnect(connectDto)

            val audioManager = activity.getSystemService(AppCompatActivity.AUDIO_SERVICE) as AudioManager
            val doNotVibration = PrefStore.getBoolean("do.not.vibration", false)
            // The phone buzzes for 10 ms only when the ringer is not silent and the user has not
            // turned vibration off; API 26 and above need VibrationEffect.
            if (audioManager.ringerMode != AudioManager.RINGER_MODE_SILENT && !doNotVibration) {
                val vibrator = activity.getSystemService(AppCompatActivity.VIBRATOR_SERVICE) as Vibrator
                if (Build.VERSION.SDK_INT >= 26) {
                    vibrator.vibrate(VibrationEffect.createOneShot(10, VibrationEffect.DEFAULT_AMPLITUDE))
                } else {
                    vibrator.vibrate(10)
                }
            }
        } else if (action == FcmType.DISCONNECT.name) {
            val connectionId = UserSession.getConnectionId()
            // A DISCONNECT with no active connection id is ignored entirely, so repeated
            // disconnect pushes show the notice only once.
            if (connectionId == null || connectionId.isBlank()) {
                return
            }

            UserSession.setConnectionId(null)
            UserSession.setPartnerId(null)
            view.hideTyping()

            val disconnectMessage = Message(messageType = Message.MessageType.DISCONNECT)
            // Placed one millisecond before the server message, e.g. 1000 gives 999, so the local
            // disconnect notice carries an earlier time than the message shown after it.
            disconnectMessage.messageTime = Date(dto.chatMessage.messageTime!!.time - 1)
            view.showMessage(disconnectMessage)
            view.showMessage(dto.chatMessage)
            view.updateState(ChattingActivity.State.DISCONNECT)
            view.hideAttachPanel()
        } else if (
            action == FcmType.MESSAGE.name ||
            action == FcmType.IMAGE_MESSAGE.name ||
            action == FcmType.VIDEO_MESSAGE.name ||
            action == FcmType.AUDIO_MESSAGE.name ||
            action == FcmType.FACETALK_MESSAGE.name ||
            action == FcmType.VOICETALK_MESSAGE.name
        ) {
            // Displaying the message and posting the unread flag are separate checks. A message
            // for another room, or for one different from UserSession's current room id, sets the
            // unread flag.
            if (view.isCurrentRoom(dto.roomId)) {
                view.hideTyping()
                view.showMessage(dto.chatMessage)
            }

            if (dto.roomId != null && UserSession.getCurrentRoomId() != dto.roomId) {
                EventBus.instance.post(UnreadStateEvent(true))
            }
        } else if (action == FcmType.TYPING.name) {
            if (view.isCurrentRoom(dto.roomId)) {
                val typing = dto as TypingFcmDto
                view.showTyping(typing.message)
            }
        } else if (action == FcmType.NOTICE.name) {
            // Notices for the open room stop here and skip the shared steps below.
            if (dto.roomId != null && view.isCurrentRoom(dto.roomId)) {
                return
            }

            // Only notices whose country code equals the user's country, fetched from the service,
            // are shown; a null country response drops the notice.
            activity.launchInScope {
                val countryResult = ServiceProvider.getService().getMyCountry()
                val myCountry = countryResult.body()
                if (myCountry != null) {
                    val notice = dto as NoticeFcmDto
                    if (notice.countryCode == myCountry.countryCode) {
                        view.showMessage(notice.chatMessage)
                    }
                }
            }
        } else if (action == FcmType.READ_MESSAGE.name) {
        } else if (action == FcmType.ROOM_ALLOW.name) {
            (dto as ChatRoomAllowFcmDto).roomId?.let {
                // Room ids are converted to Long for the event; a null roomId posts nothing.
                EventBus.instance.post(RoomAllowEvent(it.toLong()))
            }
        } else if (action == FcmType.ROOM_ADDED.name) {
            (dto as ChatRoomAddedFcmDto).roomId?.let {
                EventBus.instance.post(NewRoomEvent(it.toLong()))
            }
        } else if (action == "UNKNOWN") {
            view.hideTyping()
            val unknownMessage = Message(messageType = Message.MessageType.UNKNOWN, messageTime = Date())
            view.showMessage(unknownMessage)
        }

        if (view.isCurrentRoom(dto.roomId)) {
            view.markMessagesRead()
        }

        // find returns null for an action matching no FcmType constant, where valueOf would throw;
        // only talk types trigger a read receipt.
        val fcmType = FcmType.values().find { it.name == action }
        if (fcmType != null && fcmType.isTalkType) {
            activity.launchInScope {
                ChatMessageSender.sendReadMessage()
            }
        }
    }

    /**
     * Clears cached files before matching.
     */
    fun showAdThenPrompt() {
        CacheFiles.clearCache()

        val unreadCount = view.getUnreadCount()
        // At 50 or more unread messages (49 does not qualify) the warning dialog replaces the ad,
        // and the prompt runs from its callback.
        if (unreadCount >= 50) {
            view.showTooManyUnreadDialog {
                promptGenderSelection()
            }

            return
        }

        if (interstitialAd == null)  {
            promptGenderSelection()
            return
        }

        var showAd = false
        // The default is 1 here, while promptGenderSelection defaults to 0 before incrementing;
        // after two prompts the count is 2.
        val signedCount = PrefStore.getInt("signed.count", 1)
        interstitialAd?.let {
            showAd = it.shouldShow(signedCount)
        }
        if (showAd) {
            interstitialAd?.show() {
                promptGenderSelection()
            }
        } else {
            promptGenderSelection()
        }
    }

    fun sendFaceTalk(twilioRoomName: String) {
        val message = Message(
            messageType = Message.MessageType.ME_FACE_TALK,
            twilioRoomName = twilioRoomName,
            messageTime = Date()
        )
        view.showMessage(message)
        activity.lifecycleScope.launch {
            ChatMessageSender.sendFaceTalkMessage(activity, message) {
                view.notifyMessageSent(message)
            }
        }
    }

    fun sendImage(entity: MediaContent) {
        // An anonymous function, so each return exits only this action, not sendImage. For GIFs it
        // runs after the user confirms, so the size and session checks happen after confirmation.
        val action = fun() {
            if (entity.isGif) {
                // fileSize takes priority; the file's length on disk is used only when it is null.
                // The limit is 5 × 1024 × 1024 bytes.
                val size = entity.fileSize?.toLong() ?: entity.file.length()
                // 5 MB
                if (size > 5242880L) {
                    Toast.makeText(activity, ResourceIdsSecondary.imageTooLarge, Toast.LENGTH_SHORT).show()
                    return
                }
            }

            if (!checkSessionReady()) {
                return
            }

            val dto = Message(message = null, messageType = Message.MessageType.ME_IMAGE, mediaContent = entity, messageTime = Date())
            view.showMessage(dto)
            activity.lifecycleScope.launch {
                ChatMessageSender.sendImageMessage(activity, dto) {
                    view.notifyMessageSent(dto)
                }
            }
        }

        if (entity.isGif) {
            AlertDialog(
                activity,
                ResourceIdsSecondary.sendImageTitle,
                ResourceIdsSecondary.sendImageMessage,
                ResourceIdsSecondary.send to action,
                ResourceIdsSecondary.cancel to null, null, null, null, null, null
            ).show()
        } else {
            action()
        }
    }

    fun sendText(message: String) {
        if (message.isBlank()) {
            return
        }

        // Same readiness rule as checkSessionReady, but it fails silently without an alert.
        val connectionId = UserSession.getConnectionId()
        if ((connectionId == null || connectionId.isBlank()) && UserSession.getRoomId() == null) {
            return
        }

        // Length is measured after trimming, so "  hi  " counts as 2; the 2000 limit applies to
        // the text that is actually sent.
        val length = message.trim().length
        if (length > 2000) {
            Toast.makeText(activity, ResourceIdsSecondary.messageTooLong, Toast.LENGTH_SHORT).show()
            return
        }

        val dto = Message(message = message.trim(), messageType = Message.MessageType.ME_TEXT, messageTime = Date())
        view.showMessage(dto)
        activity.lifecycleScope.launch {
            ChatMessageSender.sendTextMessage(activity, dto) {
                view.notifyMessageSent(dto)
            }
        }
        // The input is cleared only after a successful local send; blank, too-long or no-session
        // input stays in the field.
        view.clearInputText()
    }

    fun sendVideo(entity: MediaContent) {
        // Unlike sendImage, the size and session checks run before the confirm dialog. The limit
        // is 30 × 1024 × 1024 bytes.
        val size = entity.fileSize?.toLong() ?: entity.file.length()
        // 30 MB
        if (size > 31457280L) {
            Toast.makeText(activity, ResourceIdsSecondary.videoTooLarge, Toast.LENGTH_SHORT).show()
            return
        }

        if (!checkSessionReady()) {
            return
        }

        val action = fun() {
            val dto = Message(message = null, messageType = Message.MessageType.ME_VIDEO, mediaContent = entity, messageTime = Date())
            view.showMessage(dto)
            activity.lifecycleScope.launch {
                ChatMessageSender.sendVideoMessage(activity, dto) {
                    view.notifyMessageSent(dto)
                }
            }
        }
        AlertDialog(
            activity,
            ResourceIdsSecondary.sendVideoTitle,
            ResourceIdsSecondary.sendVideoMessage,
            ResourceIdsSecondary.send to action,
            ResourceIdsSecondary.cancel to null, null, null, null, null, null
        ).show()
    }

    /**
     * Like sendFaceTalk, it skips the session check and shows the message before the send
     * completes.
     */
    fun sendVoiceTalk(twilioRoomName: String) {
        val message = Message(
            messageType = Message.MessageType.ME_VOICE_TALK,
            twilioRoomName = twilioRoomName,
            messageTime = Date()
        )
        view.showMessage(message)
        activity.lifecycleScope.launch {
            ChatMessageSender.sendVoiceTalkMessage(activity, message) {
                view.notifyMessageSent(message)
            }
        }
    }

    fun sendAudio() {
        // The session is checked when recording finishes, not when the dialog opens, so a partner
        // who has already left blocks the send.
        val dlg = AudioRecordDialog(activity) { file ->
            if (!checkSessionReady()) {
                return@AudioRecordDialog
            }

            // The callback's file is asserted non-null and its path is wrapped as a Uri for the
            // message's media content.
            val content = Uri.parse(file!!.absolutePath)
            val dto = Message(messageType = Message.MessageType.ME_AUDIO, mediaContent = MediaContent(voiceFileUri = content), messageTime = Date())
            view.showMessage(dto)
            activity.lifecycleScope.launch {
                ChatMessageSender.sendAudioMessage(activity, dto) {
                    view.notifyMessageSent(dto)
                }
            }
        }
        dlg.show()
    }
}
