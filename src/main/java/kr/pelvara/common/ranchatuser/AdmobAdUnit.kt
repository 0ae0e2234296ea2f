/*
 * Writes ad unit IDs for five ad formats into PrefStore, under keys that differ from some field
 * names, such as reward to ad.rewarded.
 */
package kr.pelvara.common.ranchatuser

import androidx.annotation.Keep
import app.common.PrefStore
import app.referrer.App

@Keep
data class AdmobAdUnit(
	val banner: String?,
	val interstitial: String?,
	val reward: String?,
	val appOpen: String?,
	val nativeAd: String?,
) {
	/**
	 * In debug mode each key gets its fixed ID. Otherwise each key gets the matching field, with
	 * null written as an empty string. Each call overwrites all five keys.
	 */
	fun putSrPreference() {
		val isDebug = App.isDebug()
		PrefStore.putString(
			"ad.banner",
			if (isDebug) "ca-app-pub-3940256099942544/6300978111" else banner ?: ""
		)
		PrefStore.putString(
			"ad.interstitial",
			if (isDebug) "ca-app-pub-3940256099942544/1033173712" else interstitial ?: ""
		)
		PrefStore.putString(
			"ad.rewarded",
			if (isDebug) "ca-app-pub-3940256099942544/5224354917" else reward ?: ""
		)
		PrefStore.putString(
			"ad.native", if (isDebug) "ca-app-pub-3940256099942544/2247696110" else nativeAd ?: ""
		)
		PrefStore.putString(
			"ad.app.open", if (isDebug) "ca-app-pub-3940256099942544/3419835294" else appOpen ?: ""
		)
	}
}
