/*
 * Fetches the current user from the service and applies the result to the chat screen, in this
 * order: session id, STOMP setup, premium and ad preferences, the permission flow, phone
 * verification, ads, the referrer fetch, the points display and notification topics.
 */
package kr.pelvara.common.chatting

import android.os.Bundle
import kr.pelvara.common.ad.BannerAdLoader
import app.common.PermissionRequester
import app.common.PointFormatter
import app.common.PrefStore
import app.common.ServiceProvider
import app.dialog.WarningDialog
import app.referrer.UserSession
import app.referrer.InstallReferrerHelper
import app.resources.ResourceIdsSecondary
import kr.pelvara.common.stomp.StompManager
import com.google.android.gms.ads.AdSize
import com.google.firebase.Firebase
import com.google.firebase.messaging.messaging
import phoneverify.PhoneVerifyDialog

internal class LoadUserSuspend(private val bundle: Bundle?, private val activity: ChattingActivity, private val permissionRequester: PermissionRequester) {
    suspend fun invokeWithScope() {
        val response = ServiceProvider.getService().getAlririxUser()
        // If body() yields null, nothing below runs: no prefs, dialogs, ads or topic changes.
        val dto = response.body() ?: return
        UserSession.setUserId(dto.alririxUserId)
        StompManager.init()
        PrefStore.putBoolean("is.premium", dto.premium)
        PrefStore.putBoolean("ad.viewable", dto.viewAd)
        // With a null bundle, the warning dialog is shown and its RequestPermissionAction requests
        // permissions; otherwise permissions are requested at once and the result goes to
        // IgnoreResultCallbackAlt.
        if (bundle == null) WarningDialog(activity, RequestPermissionAction(requester = permissionRequester)).show() else permissionRequester.request(IgnoreResultCallbackAlt)
        if (dto.needAuth) PhoneVerifyDialog(activity).show()
        // Both banners and native ads load only when viewAd is true; the native loader is enabled
        // only if everyShowMessageAd is also set.
        if (dto.viewAd) {
            BannerAdLoader(activity, view = activity.layoutBinding.headerContainer)
            BannerAdLoader(activity, view = activity.layoutBinding.infoContainer, adSize = AdSize.MEDIUM_RECTANGLE)
            activity.nativeAdLoader.load(isLoadEnabled = dto.everyShowMessageAd)
        }
        // The install referrer is fetched only for users with no referrer recorded.
        if (!dto.hasReferer) InstallReferrerHelper.startReferrerFetch(context = activity)
        activity.layoutBinding.loadingTicker.setText(PointFormatter.format(points = dto.point), false)
        val baseId = ResourceIdsSecondary.topicPrefix
        // Both topic names are built from countryCode, so a prefix "p" with code "KR" gives
        // "p.country.KR" and "p.language.KR". These topics are subscribed when notice alarms are
        // on and unsubscribed otherwise.
        if (dto.alarm.notice) {
            Firebase.messaging.subscribeToTopic("${activity.getString(baseId)}.country.${dto.countryCode}")
            Firebase.messaging.subscribeToTopic("${activity.getString(baseId)}.language.${dto.countryCode}")
        } else {
            Firebase.messaging.unsubscribeFromTopic("${activity.getString(baseId)}.country.${dto.countryCode}")
            Firebase.messaging.unsubscribeFromTopic("${activity.getString(baseId)}.language.${dto.countryCode}")
        }
    }
}
