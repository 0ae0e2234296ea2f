// Stands in for Google Mobile Ads' AdRequest (ads can't be had here): an empty request, and the
// error codes of a failed load.
package com.google.android.gms.ads

class AdRequest private constructor() {
    class Builder {
        fun build() = AdRequest()
    }

    companion object {
        const val ERROR_CODE_INTERNAL_ERROR = 0
        const val ERROR_CODE_INVALID_REQUEST = 1
        const val ERROR_CODE_NETWORK_ERROR = 2
        const val ERROR_CODE_NO_FILL = 3
        const val ERROR_CODE_APP_ID_MISSING = 8
        const val ERROR_CODE_MEDIATION_NO_FILL = 9
        const val ERROR_CODE_REQUEST_ID_MISMATCH = 10
        const val ERROR_CODE_INVALID_AD_STRING = 11
    }
}
