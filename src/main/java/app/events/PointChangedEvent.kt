package app.events

/** The user's points changed to `point`: the POINT_CHANGE push's dto under the app's event name. */
typealias PointChangedEvent = kr.pelvara.common.fcm.dto.PointUpdateFcmDto
