/*
 * Sends each request down the OkHttp chain and, when a timeout, host lookup, connection, TLS,
 * protocol or file-not-found error is thrown, returns a made-up response instead of the exception.
 * Each caught failure starts a dialog or toast on the main dispatcher, then builds the response
 * through buildErrorResponse. Exception types not caught here still propagate to the caller.
 */
package app.api2

import app.common.showErrorDialog
import app.common.showToastResource
import app.referrer.App
import app.resources.R
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import okhttp3.Interceptor
import okhttp3.Protocol
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody.Companion.toResponseBody
import java.io.FileNotFoundException
import java.net.ConnectException
import java.net.ProtocolException
import java.net.SocketException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import javax.net.ssl.SSLException
import javax.net.ssl.SSLHandshakeException

/**
 * Turns network failures into a synthetic response carrying an error text
 * and informs the user on the main thread instead of throwing.
 */
class OfflineFallbackInterceptor : Interceptor {

    /**
     * Code 0 lies outside 200..299, so isSuccessful is false and callers can tell this apart from
     * a real reply. The same text fills both the status message and the body.
     */
    private fun buildErrorResponse(request: Request, message: String): Response {
        return Response.Builder()
            .protocol(Protocol.HTTP_1_1)
            .request(request)
            .message(message)
            .body(message.toResponseBody())
            .code(0)
            .build()
    }

    /**
     * Catch clauses are tried in order, so ConnectException and SSLHandshakeException reach their
     * own clauses before their parent types SocketException and SSLException. All of these clauses
     * share the same handling.
     */
    override fun intercept(chain: Interceptor.Chain): Response {
        try {
            return chain.proceed(chain.request())
        } catch (e: SocketTimeoutException) {
            // launch returns at once, so the dialog shows later on the main thread while this
            // network thread goes on to return the fallback response.
            CoroutineScope(Dispatchers.Main).launch {
                supervisorScope {
                    App.currentActivity().showErrorDialog(message = App.context().getString(R.string.offline_fallback_error_text))
                }
            }
        } catch (e: UnknownHostException) {
            CoroutineScope(Dispatchers.Main).launch {
                supervisorScope {
                    App.currentActivity().showErrorDialog(message = App.context().getString(R.string.offline_fallback_error_text))
                }
            }
        } catch (e: ConnectException) {
            CoroutineScope(Dispatchers.Main).launch {
                supervisorScope {
                    App.currentActivity().showErrorDialog(message = App.context().getString(R.string.offline_fallback_error_text))
                }
            }
        } catch (e: SSLHandshakeException) {
            CoroutineScope(Dispatchers.Main).launch {
                supervisorScope {
                    App.currentActivity().showErrorDialog(message = App.context().getString(R.string.offline_fallback_error_text))
                }
            }
        } catch (e: SocketException) {
            CoroutineScope(Dispatchers.Main).launch {
                supervisorScope {
                    App.currentActivity().showErrorDialog(message = App.context().getString(R.string.offline_fallback_error_text))
                }
            }
        } catch (e: SSLException) {
            CoroutineScope(Dispatchers.Main).launch {
                supervisorScope {
                    App.currentActivity().showErrorDialog(message = App.context().getString(R.string.offline_fallback_error_text))
                }
            }
        } catch (e: ProtocolException) {
            CoroutineScope(Dispatchers.Main).launch {
                supervisorScope {
                    App.currentActivity().showErrorDialog(message = App.context().getString(R.string.offline_fallback_error_text))
                }
            }
        } catch (e: FileNotFoundException) {
            CoroutineScope(Dispatchers.Main).launch {
                supervisorScope {
                    App.currentActivity()?.showToastResource(R.string.toast_websitenotfound)
                }
            }
            // Only this clause returns early, with the site-not-found text instead of the generic
            // fallback.
            return buildErrorResponse(chain.request(), App.context().getString(R.string.toast_websitenotfound))
        }
        // Reached only after one of the other catch clauses, because a successful proceed has
        // already returned.
        return buildErrorResponse(chain.request(), App.context().getString(R.string.offline_fallback_error_text))
    }
}
