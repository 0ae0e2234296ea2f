package kr.pelvara.common.fcm.dto

import androidx.annotation.Keep

/**
 * The user's points changed to [point]. The app's own PointChangedEvent is this class.
 */
@Keep
class PointUpdateFcmDto(val point: Int) : AbstractFcmDto()
