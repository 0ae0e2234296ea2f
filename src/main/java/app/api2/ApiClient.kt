/*
 * Builds the single Retrofit instance behind the app's API interface and turns failed HTTP
 * responses into on-screen reactions. The interceptor chain runs in the order it is added: offline
 * fallback, headers, error handling, then body logging in debug builds. ErrorInterceptor hands
 * every response back unchanged to the caller. For selected status codes, it also posts a dialog,
 * toast or screen change to the main thread.
 */
package app.api2

import android.content.Intent
import android.net.Uri
import app.api.AlririxApi
import app.common.ContextUtils
import app.common.openPaymentScreen
import app.common.showErrorDialog
import app.common.showToast
import app.resources.R
import com.google.gson.Gson
import com.google.gson.GsonBuilder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.supervisorScope
import kr.pelvara.common.http.ErrorDto
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import gsonconverter.GsonConverterFactory
import java.util.concurrent.TimeUnit

object ApiClient {
    /**
     * Assigned only by initRetrofit from the init block, so it is set before any method on this
     * object runs.
     */
    private lateinit var apiAdapter: Retrofit
    /**
     * Used by ErrorInterceptor to parse error bodies; initRetrofit builds its own lenient instance
     * for Retrofit.
     */
    private val gson = Gson()

    init {
        initRetrofit()
    }

    /**
     * Each call creates a new service proxy from the shared adapter rather than caching one.
     */
    @Synchronized
    fun getApiService(): AlririxApi {
        return apiAdapter.create(AlririxApi::class.java)
    }

    private fun initRetrofit() {
        val httpClient = OkHttpClient
            .Builder()
            .readTimeout(30_000, TimeUnit.MILLISECONDS)
            .connectTimeout(15_000, TimeUnit.MILLISECONDS)
            .writeTimeout(30_000, TimeUnit.MILLISECONDS)
            .addInterceptor(OfflineFallbackInterceptor())
            .addInterceptor(HeaderInterceptor())
            .addInterceptor(ErrorInterceptor())

        // The body logger is added last, so it sees the request after the earlier interceptors
        // have acted on it.
        if (ContextUtils.isDebugBuild()) {
            val logger = HttpLoggingInterceptor()
            logger.level = HttpLoggingInterceptor.Level.BODY
            httpClient.addInterceptor(logger)
        }

        // Dates in responses are parsed with millisecond precision and a numeric zone offset, such
        // as +0900; lenient mode accepts loosely formed JSON.
        val gson = GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").setLenient().create()
        // A system property can override the base URL; Retrofit requires it to end with a slash.
        apiAdapter = Retrofit.Builder()
            .baseUrl(System.getProperty("alririx.api.url", "https://api.service.example/")!!)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(httpClient.build())
            .build()
    }

    class ErrorInterceptor : Interceptor {
        override fun intercept(chain: Interceptor.Chain): Response {
            val request = chain.request()
            val response = chain.proceed(request)

            // Interceptors run on an OkHttp thread, so each UI reaction below is launched on the
            // main dispatcher and the response returns without waiting for it.
            if (!response.isSuccessful) {
                when (response.code) {
                    400, 403, 404, 405 -> {
                        // The body is copied before launching because the caller may consume or
                        // close the response first; peekBody reads at most 4096 bytes and leaves
                        // the original body readable. An empty body parses to null, and the
                        // message then falls back to the generic string.
                        val body = response.peekBody(4096).string()
                        CoroutineScope(Dispatchers.Main).launch {
                            supervisorScope {
                                val error: ErrorDto? = try {
                                    gson.fromJson(body, ErrorDto::class.java)
                                } catch (e: Exception) {
                                    ErrorDto(ContextUtils.appContext().getString(R.string.something_went_wrong))
                                }
                                ContextUtils.currentActivity().showErrorDialog(
                                    message = error?.message ?: ContextUtils.appContext().getString(R.string.something_went_wrong)
                                )
                            }
                        }
                    }

                    // Confirming the dialog finishes the current activity and all activities below
                    // it in the task.
                    401 -> {
                        val body = response.peekBody(4096).string()
                        CoroutineScope(Dispatchers.Main).launch {
                            supervisorScope {
                                // A body that is not an error JSON (an HTML or text page) falls back to the message below.
                                val error: ErrorDto? = runCatching { gson.fromJson(body, ErrorDto::class.java) }.getOrNull()
                                ContextUtils.currentActivity().showErrorDialog(
                                    message = error?.message ?: ContextUtils.appContext().getString(R.string.please_log_in_again),
                                    onConfirm = {
                                        ContextUtils.currentActivity()?.finishAffinity()
                                    }
                                )
                            }
                        }
                    }

                    // Payment Required
                    402 -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            supervisorScope {
                                // With no current activity to open the payment screen from, a
                                // toast is shown instead.
                                ContextUtils.currentActivity()?.let {
                                    it.openPaymentScreen()
                                } ?: ContextUtils.appContext().showToast(R.string.purchase_plan_all_restrictions)
                            }
                        }
                    }

                    // Update Required
                    426 -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            supervisorScope {
                                ContextUtils.currentActivity().showErrorDialog(
                                    ContextUtils.appContext().getString(R.string.ui_required),
                                    ContextUtils.appContext().getString(R.string.the_latest_version_update),
                                    ContextUtils.appContext().getString(R.string.update)
                                ) {
                                    // The confirm action opens the app's store listing through the
                                    // market scheme.
                                    ContextUtils.currentActivity()?.let {
                                        val intent = Intent(Intent.ACTION_VIEW)
                                        intent.data = Uri.parse("market://details?id=${ContextUtils.currentActivity()?.packageName}")
                                        it.startActivity(intent)
                                    }
                                }
                            }
                        }
                    }

                    // Server errors show only the generic message, and the body is not read.
                    500, 502, 503, 504 -> {
                        CoroutineScope(Dispatchers.Main).launch {
                            supervisorScope {
                                ContextUtils.currentActivity().showErrorDialog(
                                    message = ContextUtils.appContext().getString(R.string.something_went_wrong))
                            }
                        }
                    }
                }
            }

            // Every response is returned as received, including failures, so callers still see the
            // original status and body.
            return response
        }
    }
}
