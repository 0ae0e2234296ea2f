/*
 * Holds one billing card as the service returns it. The @Keep annotation stops code shrinking from
 * removing or renaming it. displayNumber formats the stored number into space-separated groups for
 * the card list.
 */
package kr.pelvara.common.setting.premium

import androidx.annotation.Keep

@Keep
data class BillingCardResponse(
    val id: Long,
    val issuerName: String,
    val cardName: String?,
    val cardType: String,
    val ownerType: String,
    val number: String,
    val brandLogo: String,
    val defaultCard: Boolean,
) {

    val displayNumber: String
        get() {
            // A 16-character number is split into four groups of 4, so "1234567812345678" becomes
            // "1234 5678 1234 5678". A 15-character number is split into groups of 4, 6 and 5. Any
            // other length is returned unchanged.
            return when(number.length) {
                16 -> {
                    number.chunked(4).joinToString(" ")
                }
                15 -> {
                    val one = number.substring(0, 4)
                    val second = number.substring(4, 10)
                    val third = number.substring(10, 15)
                    return "$one $second $third"
                }
                else -> {
                    number
                }
            }
        }
}
