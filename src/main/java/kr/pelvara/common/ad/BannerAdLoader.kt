package kr.pelvara.common.ad

import android.app.Activity
import android.view.ViewGroup
import com.google.android.gms.ads.AdSize

/** Puts a banner of adSize into adLayout. Loads nothing yet (ads can't be had here). */
class BannerAdLoader(private val activity: Activity, private val adLayout: ViewGroup, private val adSize: AdSize)
