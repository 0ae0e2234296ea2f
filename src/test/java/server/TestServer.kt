package server

import com.google.gson.Gson
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/** One server replacement per class loader, set as the app's server before any app code reads the setting. */
object TestServer {
    val server: AlririxServer by lazy { AlririxServer().start().also { it.setAsAppServer() } }

    /** A REST call made by [user] (not the app) with a JSON [body]; returns the status code. */
    fun post(user: User, path: String, body: Any): Int {
        val request = Request.Builder().url(server.baseUrl + path).header("Authorization", "Bearer ${user.token}")
            .post(Gson().toJson(body).toRequestBody("application/json".toMediaType())).build()
        return OkHttpClient().newCall(request).execute().use { it.code }
    }
}
