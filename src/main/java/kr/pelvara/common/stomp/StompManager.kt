/*
 * A single process-wide object that keeps one STOMP connection open, tracks whether it is usable,
 * and subscribes to the signed-in user's queue once the socket opens. init() has to run first: its
 * event flow sets the shared connected flag on OPENED and starts the subscription, while CLOSED or
 * ERROR clear the flag and cancel the subscription job. sendMessage tries the subscription again
 * before sending and, when the caller passes callbacks, turns the receipt's status into dialogs, a
 * payment screen or a store link. Incoming queue messages go to the matching FcmType handler.
 * dispose stops both jobs.
 */
package kr.pelvara.common.stomp

import android.content.Intent
import android.net.Uri
import android.util.Log
import app.referrer.App
import app.referrer.UserSession
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kr.pelvara.common.fcm.FcmType
import com.google.gson.Gson
import okhttp3.OkHttpClient
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.resources.ResourceIdsSecondary
import app.common.JsonUtils
import app.common.openPaymentScreen
import app.common.showErrorDialog
import app.common.showToastResource

object StompManager {
    /**
     * The URL comes from the system property when it is set, otherwise from the fallback shown.
     */
    private val client = StompClient(OkHttpClient(), 1500L)
        .also { it.setUrl(System.getProperty("alririx.ws.url", "wss://api.backend.example/ws/websocket")) }

    /**
     * Non-null and active means the user queue subscription is live, and isConnected depends on
     * this.
     */
    private var subscribeJob: Job? = null
    private var connected = false
    private var initJob: Job? = null

    private val jsonMapper = Gson()

    fun init() {
        if (App.isDebug()) Log.d("StompManager", "init()")
        initJob = client.connect()
            .onEach {
                when (it.type){
                    Event.Type.OPENED -> {
                        connected = true
                        Log.d("STOMP TEST", "open")
                        // connected is set first because subscribe() does nothing while the flag
                        // is false.
                        subscribe()
                    }
                    Event.Type.CLOSED -> {
                        connected = false
                        Log.d("STOMP TEST", "close")
                        // Cancelling here lets the next OPENED event subscribe again, since
                        // subscribe() only skips when the job is still active.
                        subscribeJob?.cancel()
                    }
                    Event.Type.ERROR -> {
                        connected = false
                        Log.d("STOMP", "error ${it.exception?.message}")
                        subscribeJob?.cancel()
                    }
                    else -> {}
                }
            }.launchIn(CoroutineScope(Dispatchers.Main))
    }

    fun isConnected(): Boolean {
        if(App.isDebug()){
            if (!connected || subscribeJob?.isActive == false) {
                if (!connected) Log.d("STOMP", "연결 끊어진 상태")
                if (subscribeJob?.isActive != true) Log.d("STOMP", "구독 끊어진 상태")
            }
        }
        // A null job gives false, because null == true is false, so a socket that is open but has
        // no subscription counts as disconnected.
        return connected &&  subscribeJob?.isActive == true
    }

    fun sendMessage(topic: String, payload: Any, onSuccess: (() -> Unit)? = null, onError: (() -> Unit)? = null) {
        // This does nothing unless the socket is open and there is no active subscription, so
        // repeated sends do not stack subscriptions.
        subscribe()
        // A receipt is only requested when a caller waits for the result
        client.send("/alririx/$topic", JsonUtils.toJson(payload), onSuccess != null || onError != null)
            .onEach {
                // A receipt that cannot be parsed throws into the catch below, which reports
                // onError.
                val result = jsonMapper.fromJson(it.payload, ReceiptResult::class.java)
                if (result.isSuccess()) {
                    onSuccess?.invoke()
                } else if (result.hasMessage()) {
                    when (result.status.toInt()) {
                        500, 502, 503, 504 ->
                            App.getCurrentActivity().showErrorDialog(message = App.application.getString(ResourceIdsSecondary.serverError))

                        // For 401 the server's message is preferred over the default text, and
                        // dismissing the dialog finishes every activity in the task.
                        401 ->
                            App.getCurrentActivity().showErrorDialog(
                                message = result.message ?: App.application.getString(ResourceIdsSecondary.unauthorized),
                                onDismiss = { App.getCurrentActivity()?.finishAffinity() })

                        404, 405, 403, 400 ->
                            App.getCurrentActivity().showErrorDialog(message = result.message ?: App.application.getString(ResourceIdsSecondary.serverError))

                        426 ->
                            App.getCurrentActivity().showErrorDialog(App.application.getString(ResourceIdsSecondary.updateTitle),
                                App.application.getString(ResourceIdsSecondary.updateMessage),
                                App.application.getString(ResourceIdsSecondary.updateButton),
                                onConfirm = {
                                    App.getCurrentActivity()?.run {
                                        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${App.getCurrentActivity()?.packageName}")))
                                    }
                                })

                        // When there is no current activity, a toast is shown in place of the
                        // payment screen.
                        402 ->
                            App.getCurrentActivity()?.openPaymentScreen()
                                ?: App.application.showToastResource(ResourceIdsSecondary.paymentRequired)

                        else -> {}
                    }
                    // This runs after any dialog above, and only for a failed receipt that carries
                    // a message. A failed receipt without a message calls neither callback.
                    onError?.invoke()
                }
            }
            .catch {
                onError?.invoke()
            }
            // On the main thread: the receipt's dialogs and the callers' callbacks touch views.
            .launchIn(CoroutineScope(Dispatchers.Main))
    }

    private fun subscribe() {
        // Both init's OPENED branch and sendMessage reach this, and this check keeps them from
        // subscribing twice.
        if (connected && subscribeJob?.isActive != true) {
            Log.d("STOMP TEST", "subscribe")
            // The user id is read when the subscription starts, so a later session change needs a
            // new subscription to take effect.
            subscribeJob = client.subscribe("/queue/users/${UserSession.getUserId()}-${App.getString(ResourceIdsSecondary.queueSuffix)}")
                .onEach {
                    Log.d("STOMP", it.payload!!)
                    val map = jsonMapper.fromJson(it.payload!!, Map::class.java )
                    // A missing or unrecognised type sends a local "UNKNOWN" broadcast, and the
                    // message is then dropped.
                    val type: FcmType? = try {
                        FcmType.valueOf(map!!["type"] as String)
                    } catch (e: Exception) {
                        LocalBroadcastManager.getInstance(App.application).sendBroadcast(Intent("UNKNOWN"))
                        null
                    }
                    // The handler gets the parsed map serialized back to JSON, not the raw
                    // payload.
                    type?.let { t ->
                        t.handle(App.application, Gson().toJson(map))
                    }
                }
                .launchIn(CoroutineScope(Dispatchers.Main))
        }
    }

    /**
     * After this call, init() has to run again before anything can be sent or received.
     */
    fun dispose() {
        initJob?.cancel()
        subscribeJob?.cancel()
        connected = false
    }
}
