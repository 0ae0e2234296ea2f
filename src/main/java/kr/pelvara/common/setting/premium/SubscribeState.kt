/*
 * ACTIVE, CANCEL or NONE: the state of a premium subscription.
 */
package kr.pelvara.common.setting.premium

import androidx.annotation.Keep

@Keep
enum class SubscribeState {
    ACTIVE,
    CANCEL,
    NONE,
}
