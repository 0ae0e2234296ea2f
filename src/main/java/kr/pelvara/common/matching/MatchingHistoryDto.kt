package kr.pelvara.common.matching

import androidx.annotation.Keep
import java.util.Date
import kr.pelvara.common.gender.Gender

/**
 * 매칭 기록 Dto
 */
@Keep
data class MatchingHistoryDto(
    val userId: Long,
    val nickname: String,
    val gender: Gender = Gender.MALE,
    val createdAt: Date,
    val avatarLink: String?
)
