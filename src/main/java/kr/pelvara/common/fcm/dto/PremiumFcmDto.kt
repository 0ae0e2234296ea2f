/*
 * Overrides only handle, adding a preference write to the shared dto dispatch.
 */
package kr.pelvara.common.fcm.dto

import android.content.Context
import android.content.Intent
import androidx.annotation.Keep
import app.common.PrefStore

/**
 * The user's premium state changed to [premium]. It is stored where the screens read it before the
 * dto goes out; the app's PremiumEvent is this class.
 */
@Keep
class PremiumFcmDto(val premium: Boolean) : AbstractFcmDto() {
    override fun handle(context: Context, intent: Intent) {
        // Readers must use this same literal key, is.premium.
        PrefStore.putBoolean("is.premium", premium)
        // The base handling runs after the write.
        super.handle(context, intent)
    }
}
