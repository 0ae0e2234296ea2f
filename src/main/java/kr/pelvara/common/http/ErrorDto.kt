package kr.pelvara.common.http

import androidx.annotation.Keep

/**
 * API 에러 응답 Dto
 */
@Keep
data class ErrorDto(val message: String?)
