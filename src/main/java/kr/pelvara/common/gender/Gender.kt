/*
 * UNKNOWN also fills placeholder rows, as in gallaren Content.header.
 */
package kr.pelvara.common.gender

import androidx.annotation.Keep

/**
 * Sent and stored by name.
 */
@Keep
enum class Gender {
    MALE,
    FEMALE,
    UNKNOWN,
}
