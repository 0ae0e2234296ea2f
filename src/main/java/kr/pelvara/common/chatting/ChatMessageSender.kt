/*
 * Sends outgoing chat content to the current partner held in UserSession. Typing and read signals
 * go over STOMP. Audio, image, video, face-talk and voice-talk messages go through the HTTP
 * service, and text messages use STOMP when it is connected. The send methods check for a partner
 * token, build a form or multipart parts from UserSession fields and the Message, then read the
 * service response. They write the result onto the Message's sending, failed and sentAt fields,
 * then call the caller's listener so it can redraw. Video and voice-talk requests run in a
 * coroutine launched on the main dispatcher, so those methods can return before the listener
 * reports the result.
 */
package kr.pelvara.common.chatting

import android.content.Context
import androidx.appcompat.app.AppCompatActivity
import app.dialog.AlertDialog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kr.pelvara.common.chatting.http.ChatForm
import kr.pelvara.common.chatting.http.FaceTalkForm
import kr.pelvara.common.chatting.http.ReadMessageForm
import kr.pelvara.common.chatting.http.TypingForm
import kr.pelvara.common.chatting.http.VoiceTalkForm
import kr.pelvara.common.stomp.StompManager
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody
import app.resources.ResourceIdsSecondary
import app.referrer.UserSession
import app.common.PrefStore
import app.common.ServiceProvider
import app.common.generateFileName
import app.common.orDefault
import app.common.showErrorDialog
import java.util.Date

/**
 * Holds no fields of its own: all recipient data is read from UserSession at call time, so each
 * send goes to whoever the session currently names as the partner.
 */
object ChatMessageSender {

    // Shows a notice and returns false while there is no chat partner token.
    private fun checkOtherToken(context: Context): Boolean {
        // An empty token counts as missing here, as well as a null one.
        if (UserSession.getOtherToken().isNullOrEmpty()) {
            // Only the confirm button is given, paired with a null action, and the remaining
            // nullable arguments are left unset.
            AlertDialog(
                context, ResourceIdsSecondary.noPartnerTitle, ResourceIdsSecondary.noPartnerMessage,
                ResourceIdsSecondary.confirm to null, null, null, null, null, null, null
            ).show()
            return false
        }
        return true
    }


    fun sendTyping(message: String) {
        // Only a null token skips the signal. The user id, token and client type are then
        // force-unwrapped, so each must be non-null at this point.
        if (UserSession.getOtherToken() != null) {
            val chatTyping =
                TypingForm(
                    UserSession.getOtherUserId()!!,
                    UserSession.getOtherToken()!!,
                    UserSession.getOtherClientType()!!,
                    UserSession.getOtherId(),
                    message
                )
            // No success or failure callbacks are passed for the typing signal.
            StompManager.sendMessage(topic = "typing", chatTyping)
        }
    }

    fun sendReadMessage() {
        val chatReadMessage =
            ReadMessageForm(UserSession.getOtherUserId(), UserSession.getOtherId())
        // There is no partner-token check here; the read receipt names the partner by user id and
        // other id only.
        StompManager.sendMessage(topic = "read_message", chatReadMessage)
    }

    suspend fun sendAudioMessage(
        context: Context,
        message: Message,
        listener: () -> Unit
    ) {
        // With no partner the message is marked not sending and failed, and the listener is
        // notified before returning; the other message sends use the same guard.
        if (!checkOtherToken(context)) {
            message.sending = false
            message.failed = true
            listener()
            return
        }

        // Audio messages must carry mediaContent; a null throws here.
        val mediaContent = message.mediaContent!!
        val file = mediaContent.file
        val fileReqBody = file.asRequestBody("multipart/form-data".toMediaType())

        val service = ServiceProvider.getService()
        val otherUserId: Long = UserSession.getOtherUserId()
        val otherToken: String = UserSession.getOtherToken()
        // Despite its name, audioRequestBody carries the partner token as a text/plain part; the
        // audio itself goes in the "audio" file part below.
        val audioRequestBody = otherToken.toRequestBody("text/plain".toMediaType())
        val audioMultiPart =
            MultipartBody.Part.createFormData("audio", file.generateFileName(), fileReqBody)
        val clientType: String = UserSession.getOtherClientType()
        val clientTypeRequestBody = clientType.toRequestBody("text/plain".toMediaType())
        val otherId = UserSession.getOtherId()

        val result = service.sendAudioMessage(
            otherUserId,
            audioRequestBody,
            audioMultiPart,
            clientTypeRequestBody,
            otherId
        )

        // A non-null response body is the only success signal. On success sentAt is stamped with
        // the current time; on failure sentAt is left unchanged.
        if (result.body() != null) {
            message.sending = false
            message.failed = false
            message.sentAt = Date()
            listener()

        } else {
            message.sending = false
            message.failed = true
            listener()
        }
    }

    suspend fun sendFaceTalkMessage(
        context: Context,
        message: Message,
        listener: () -> Unit
    ) {
        if (!checkOtherToken(context)) {
            message.sending = false
            message.failed = true
            listener()
            return
        }

        // twilioRoomName is force-unwrapped, so a face-talk message must carry a room name before
        // it is sent.
        val form = FaceTalkForm(
            UserSession.getOtherUserId(),
            UserSession.getOtherToken(),
            message.twilioRoomName!!,
            UserSession.getOtherClientType(),
            UserSession.getOtherId()
        )
        val service = ServiceProvider.getService()
        val result = service.sendFaceTalkMessage(form)

        if (result.body() != null) {
            message.sending = false
            message.failed = false
            message.sentAt = Date()
            listener()
        } else {
            message.sending = false
            message.failed = true
            listener()
        }
    }


    suspend fun sendImageMessage(
        context: Context,
        message: Message,
        listener: () -> Unit
    ) {
        val mediaContent = message.mediaContent!!

        // The file check runs before the partner-token check, so a missing file shows the error
        // dialog even when no partner is set. The context must be an AppCompatActivity for this
        // cast.
        if (!mediaContent.file.exists()) {
            (context as AppCompatActivity).showErrorDialog(message = context.getString(ResourceIdsSecondary.fileNotFound))
            message.sending = false
            message.failed = true
            listener()
            return
        }

        if (!checkOtherToken(context)) {
            message.sending = false
            message.failed = true
            listener()
            return
        }

        // The listener fires once before the upload, while sending is still unchanged, so the
        // caller can refresh before the copy and network work; it fires a second time with the
        // result.
        listener()

        val fileReqBody =
            withContext(Dispatchers.IO) {
                // copyToFile runs on the IO dispatcher, off the main thread. The uploaded body
                // comes from the file it returns, while the part's file name below is still
                // generated from the original mediaContent.file.
                val file = mediaContent.copyToFile()
                file.asRequestBody("multipart/form-data".toMediaType())

            }

        val service = ServiceProvider.getService()
        val otherUserId: Long = UserSession.getOtherUserId()
        val otherToken: String = UserSession.getOtherToken()
        val otherTokenRequestBody = otherToken.toRequestBody("text/plain".toMediaType())
        val multipart = MultipartBody.Part.createFormData(
            "image",
            mediaContent.file.generateFileName(),
            fileReqBody
        )
        val width = mediaContent.width
        val height = mediaContent.height
        val clientType: String = UserSession.getOtherClientType()
        val clientTypeRequestBody = clientType.toRequestBody("text/plain".toMediaType())
        val otherId = UserSession.getOtherId()

        val result =
            service.sendImageMessage(
                otherUserId,
                otherTokenRequestBody,
                multipart,
                width,
                height,
                clientTypeRequestBody,
                otherId
            )
        if (result.body() != null) {

            // The status updates and the second listener call are switched to the main dispatcher,
            // so the listener runs on main whatever dispatcher the caller used.
            withContext(Dispatchers.Main) {
                message.sending = false
                message.failed = false
                message.sentAt = Date()
                listener()
            }
        } else {
            withContext(Dispatchers.Main) {
                message.sending = false
                message.failed = true
                listener()
            }
        }
    }

    /**
     * The explicit otherToken, otherUserId and otherClientType let a caller address a recipient
     * given by arguments; otherUserId defaults to the session partner's id, evaluated at each
     * call. The token guard still checks the session partner, so a session token is required even
     * when a token is passed.
     */
    suspend fun sendTextMessage(
        context: Context,
        message: Message,
        otherToken: String? = null,
        otherUserId: Long = UserSession.getOtherUserId(),
        otherClientType: String? = null,
        listener: () -> Unit
    ) {
        if (!checkOtherToken(context)) {
            message.sending = false
            message.failed = true
            listener()
            return
        }

        // otherId is filled in only when the passed token is null or blank; for example,
        // otherToken = "  " counts as blank and gets the session otherId. The encrypted flag comes
        // from the "encrypted.mode" preference and is false when unset.
        val form = ChatForm(
            otherUserId,
            otherToken.orDefault(UserSession.getOtherToken()),
            message.text!!,
            otherClientType.orDefault(UserSession.getOtherClientType()),
            otherId = if (otherToken.isNullOrBlank()) UserSession.getOtherId() else null,
            encrypted = PrefStore.getBoolean("encrypted.mode", false)
        )

        // These two callbacks are shared by the STOMP and HTTP paths, so both end with the same
        // status updates and listener call.
        val onSuccess: () -> Unit = {
            message.sending = false
            message.failed = false
            message.sentAt = Date()
            listener()
        }
        val onFailure: () -> Unit = {
            message.sending = false
            message.failed = true
            listener()
        }

        // When STOMP is connected, the message goes only to the "text_message" topic and its
        // outcome arrives through the callbacks. The HTTP service is used only when STOMP is not
        // connected.
        if (StompManager.isConnected()) {
            StompManager.sendMessage("text_message", form, onSuccess, onFailure)
            return
        }

        val result = ServiceProvider.getService().sendTextMessage(form)
        if (result.body() != null) onSuccess() else onFailure()

    }

    suspend fun sendVideoMessage(
        context: Context,
        message: Message,
        listener: () -> Unit
    ) {
        if (!checkOtherToken(context)) {
            message.sending = false
            message.failed = true
            listener()
            return
        }
        // Here the token check runs before the media is touched, the reverse of the order in
        // sendImageMessage.
        val mediaContent = message.mediaContent!!
        val fileReqBody = mediaContent.file.asRequestBody("multipart/form-data".toMediaType())
        val thumbReqBody = mediaContent.thumbnail.asRequestBody("multipart/form-data".toMediaType())

        // Both the video file and its thumbnail must exist. If either is missing, the error dialog
        // is shown and the message fails without any upload.
        if (mediaContent.file.exists() && mediaContent.thumbnail.exists()) {
            // The upload runs in a fresh CoroutineScope on the main dispatcher that this suspend
            // function does not wait for. The function returns right away, and the listener
            // reports the result later.
            CoroutineScope(Dispatchers.Main).launch {
                val service = ServiceProvider.getService()
                val otherUserId: Long = UserSession.getOtherUserId()
                val otherToken: String = UserSession.getOtherToken()
                val otherTokenRequestBody = otherToken.toRequestBody("text/plain".toMediaType())
                val videoMultiPart =
                    MultipartBody.Part.createFormData("video", mediaContent.file.generateFileName(), fileReqBody)
                val thumbImageMultiPart =
                    MultipartBody.Part.createFormData("thumbImage", mediaContent.thumbnail.generateFileName(), thumbReqBody)
                val width = mediaContent.width
                val height = mediaContent.height
                val clientType: String = UserSession.getOtherClientType()
                val clientTypeRequestBody = clientType.toRequestBody("text/plain".toMediaType())
                val otherId = UserSession.getOtherId()

                val result = service.sendVideoMessage(
                    otherUserId, otherTokenRequestBody, videoMultiPart, thumbImageMultiPart, width, height, clientTypeRequestBody, otherId
                )

                if (result.body() != null) {
                    message.sending = false
                    message.failed = false
                    message.sentAt = Date()
                    listener()
                } else {
                    message.sending = false
                    message.failed = true
                    listener()
                }
            }
        } else {
            (context as AppCompatActivity).showErrorDialog(message = context.getString(ResourceIdsSecondary.fileNotFound))
            message.sending = false
            message.failed = true
            listener()
        }
    }


    suspend fun sendVoiceTalkMessage(
        context: Context,
        message: Message,
        listener: () -> Unit
    ) {
        if (!checkOtherToken(context)) {
            message.sending = false
            message.failed = true
            listener()
            return
        }

        val form = VoiceTalkForm(
            UserSession.getOtherUserId(),
            UserSession.getOtherToken(),
            message.twilioRoomName!!,
            UserSession.getOtherClientType(),
            UserSession.getOtherId()
        )

        // As with video, the request is launched in a separate main-dispatcher coroutine. This
        // function returns once the form is built, and the listener runs when the response
        // arrives.
        CoroutineScope(Dispatchers.Main).launch {
            val service = ServiceProvider.getService()
            val result = service.sendVoiceTalkMessage(form)
            if (result.body() != null) {
                message.sending = false
                message.failed = false
                message.sentAt = Date()
                listener()
            } else {
                message.sending = false
                message.failed = true
                listener()
            }
        }
    }
}
