package kr.pelvara.common.fcm

import android.content.Intent
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.common.PrefStore
import app.common.ServiceProvider
import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.Gson
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * 푸시 메시지 수신 서비스
 */
class AlririxFcmListenerService : FirebaseMessagingService() {

    /**
     * 수신 시 처리 로직
     */
    override fun onMessageReceived(message: RemoteMessage) {
        val dataMap = message.data

        // 앱 삭제한 경우, handle 안한다.
        if (dataMap.containsKey("uninstall")) return

        // A missing type fails the String cast, and an unknown one makes valueOf throw. Both send
        // an "UNKNOWN" broadcast and drop the message.
        val type = try { FcmType.valueOf(dataMap["type"] as String) } catch (e: Exception) {
            LocalBroadcastManager.getInstance(this).sendBroadcast(Intent("UNKNOWN"))
            null
        }

        // The whole data map is re-serialized so Gson maps its keys onto the dto fields.
        type?.handle(this, Gson().toJson(dataMap))
    }

    /**
     * 토큰 생성 시 발생
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        // Stored locally first, so the token is kept even if the server update fails.
        PrefStore.putString("fcm.token", token)

        // 토큰을 서버로 보냅니다.
        CoroutineScope(Dispatchers.IO).launch {
            try {
                ServiceProvider.getService().updateFcmToken(token)
            } catch (e: Exception) {
                // A failed send (the call throws when the connection is lost) is let go.
            }
        }
    }
}
