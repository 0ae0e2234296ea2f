// Stands in for Google Mobile Ads' FullScreenContentCallback (ads can't be had here).
package com.google.android.gms.ads

abstract class FullScreenContentCallback {
    open fun onAdDismissedFullScreenContent() {}
}
