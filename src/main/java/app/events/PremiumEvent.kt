package app.events

/** Posted when the user has become premium (the PREMIUM push's dto): screens drop their ads and masks. */
typealias PremiumEvent = kr.pelvara.common.fcm.dto.PremiumFcmDto
