package kr.pelvara.common.chatting

import a7.g_2
import android.os.Bundle
import app.ads.BannerAdView
import app.common.PermissionRequester
import app.common.PointFormatter
import app.common.PrefStore
import app.common.ServiceProvider
import app.dialog.WarningDialog
import app.referrer.InstallReferrerHelper
import app.resources.ResourceIdsSecondary
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import phoneverify.PhoneVerifyDialog

internal class LoadUserSuspend(private val bundle: Bundle?, private val activity: ChattingActivity, private val permissionRequester: PermissionRequester) {
    suspend fun invokeWithScope() {
        val response = ServiceProvider.getService().alririxUser()
        // If a() yields null, nothing below runs: no prefs, dialogs, ads or topic changes.
        val dto = response.a() ?: return
        PrefStore.putBoolean(key = "is.premium", value = dto.premium)
        PrefStore.putBoolean(key = "ad.viewable", value = dto.viewAd)
        // The warning dialog appears only on first creation; with a saved bundle the permission
        // request runs directly.
        if (bundle == null) WarningDialog(activity, action = ShowPrefDialogAction(requester = permissionRequester)).show() else permissionRequester.request(resultCallback = ToggleResultCallbackAlt)
        if (dto.needAuth) PhoneVerifyDialog(activity).show()
        // Ads load only when the server allows them; everyShowMessageAd decides whether native ads
        // load.
        if (dto.viewAd) {
            BannerAdView(activity, view = activity.layoutBinding.adViewChat)
            BannerAdView(activity, view = activity.layoutBinding.adViewChatCenter, adSize = g_2.m)
            activity.nativeAdLoader.load(isLoadEnabled = dto.everyShowMessageAd)
        }
        if (!dto.hasReferer) InstallReferrerHelper.startReferrerFetch(context = activity)
        activity.layoutBinding.tickerView.setValue(PointFormatter.format(points = dto.point), false)
        val baseId = ResourceIdsSecondary.topicPrefix
        // Both topics use countryCode, so the country and language subscriptions always switch
        // together.
        if (dto.alarm.notice) {
            Firebase.messaging.subscribeToTopic("${activity.getString(baseId)}.country.${dto.countryCode}")
            Firebase.messaging.subscribeToTopic("${activity.getString(baseId)}.language.${dto.countryCode}")
        } else {
            Firebase.messaging.unsubscribeFromTopic("${activity.getString(baseId)}.country.${dto.countryCode}")
            Firebase.messaging.unsubscribeFromTopic("${activity.getString(baseId)}.language.${dto.countryCode}")
        }
    }
}
