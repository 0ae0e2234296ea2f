package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep

/**
 * The user's points changed.
 */
@Keep
class PointUpdateFcmDto : AbstractFcmDto()
