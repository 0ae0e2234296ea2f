package kr.pelvara.common.gallaren

import androidx.annotation.Keep
import java.util.Date

/**
 * nextGeneratingAt is null when no new card is due.
 */
@Keep
data class GallaRenResponse(
    val content: List<Content>,
    val nextGeneratingAt: Date?,
)
