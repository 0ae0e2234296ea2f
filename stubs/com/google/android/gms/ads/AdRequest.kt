// Stands in for Google Mobile Ads' AdRequest (ads can't be had here): an empty request.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }
}
