/*
 * Adds the device id as a bearer token and the user's chosen language to each request passing
 * through this OkHttp interceptor.
 */
package app.api2

import android.provider.Settings
import app.referrer.App
import app.referrer.UserSession
import okhttp3.Interceptor
import okhttp3.Response

/**
 * Tells the server who is calling: the device's key as a bearer token (the server knows the user
 * by it) and the language the user chose.
 */
class HeaderInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val deviceKey = Settings.Secure.getString(App.context.contentResolver, Settings.Secure.ANDROID_ID)
        // header() replaces any value already set under the same name, so these two override ones
        // added earlier.
        val request = chain.request().newBuilder()
            .header("Authorization", "Bearer $deviceKey")
            .header("Accept-Language", UserSession.getLocale().language)
            .build()
        return chain.proceed(request)
    }
}
