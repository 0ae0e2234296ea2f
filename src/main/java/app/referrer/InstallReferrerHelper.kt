package app.referrer

import android.content.Context
import app.common.ServiceProvider
import com.android.installreferrer.api.InstallReferrerClient
import com.android.installreferrer.api.InstallReferrerStateListener
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

object InstallReferrerHelper {
    fun startReferrerFetch(context: Context) {
        // A new client and listener are created on every call; the listener holds the client so it
        // can reconnect and end it.
        val referrerClient = InstallReferrerClient.newBuilder(context).build()
        referrerClient.startConnection(ReferrerStateListener(referrerClient))
    }

    class ReferrerStateListener(private val client: InstallReferrerClient): InstallReferrerStateListener {
        private var done = false

        override fun onInstallReferrerSetupFinished(responseCode: Int) {
            if(responseCode == InstallReferrerClient.InstallReferrerResponse.OK) {
                val response = client.installReferrer
                val referrer = response.installReferrer
                // The save runs on the IO dispatcher, and the connection is ended and marked done
                // only after it returns or fails.
                CoroutineScope(Dispatchers.IO).launch {
                    try {
                        ServiceProvider.getService().saveInstallReferer(referrer)
                    } catch (e: Exception) {
                        // A failed save (any HTTP error or lost connection throws) is let go.
                    }
                    client.endConnection()
                    done = true
                }
            } else {
                client.endConnection()
            }
        }

        /**
         * Reconnects with the same listener after any disconnect until the save has been
         * tried.
         */
        override fun onInstallReferrerServiceDisconnected() {
            if(!done) {
                client.startConnection(this)
            }
        }
    }
}
