// Stands in for Google Mobile Ads' LoadAdError (ads can't be had here): why no ad came.
package com.google.android.gms.ads

class LoadAdError(val code: Int, val message: String, val domain: String)
