/*
 * A country code and language code pair from the server, kept from shrinking.
 */
package kr.pelvara.common.country

import androidx.annotation.Keep

@Keep
data class CountryDto(
    val countryCode: String,
    val languageCode: String,
)
