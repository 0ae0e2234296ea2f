package kr.pelvara.common.friend

import androidx.annotation.Keep

/**
 * Nothing reads its fields yet.
 */
@Keep
class SearchProperty
