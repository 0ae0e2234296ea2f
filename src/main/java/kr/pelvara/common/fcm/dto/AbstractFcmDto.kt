/*
 * Base type for parsed push payloads: handle always posts the object on the event bus, then, for
 * notice or room-allow payloads or when UserSession.isEmpty(fromToken) holds, broadcasts itself
 * locally as the fcmDto extra. Subclasses supply chatMessage and the notification text, which
 * becomes a foreground toast.
 */
package kr.pelvara.common.fcm.dto

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.referrer.App
import app.referrer.UserSession
import app.resources.ResourceIdsSecondary
import app.common.showToast
import app.eventbus.EventBus
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kr.pelvara.common.chatting.Message
import kr.pelvara.common.common.AlririxApplication
import java.io.Serializable
import java.util.Date

@Keep
open class AbstractFcmDto : Serializable {
    open val chatMessage: Message get() = Message(messageType = Message.MessageType.UNKNOWN, date = Date())
    protected open fun getNotificationMessage(): String? = null

    val fromToken: String? = null
    val roomId: Long? = null

    open fun handle(context: Context, intent: Intent) {
        EventBus.instance.post(this)

        val isNoticeType = (this is NoticeFcmDto)
        val isRoomAllowType = (this is ChatRoomAllowFcmDto)

        if (isNoticeType) { // 공지 타입은 바로 날린다.
        } else {
            // Other types return here, after the event-bus post but before the broadcast.
            if (!isRoomAllowType && !UserSession.isEmpty(fromToken)) return
        }

        // local 수신
        intent.putExtra("fcmDto", this)
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent)

        // Typing, read and notice payloads are broadcast but never toasted.
        if (this is TypingFcmDto || this is ReadMessageFcmDto || isNoticeType) return

        getNotificationMessage()?.let { str ->
            val app = context.applicationContext as AlririxApplication

            // 앱 사용 중일 때
            if (app.isInForeground()) {
                // Toasts need the main thread, so the display is moved onto it.
                CoroutineScope(Dispatchers.Main).launch {
                    App.activityContext().showToast(
                        "${App.getString(ResourceIdsSecondary.noticeTitle)}: $str"
                    )
                }
            }
        }
    }
}
