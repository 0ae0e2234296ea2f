package app.events

/** A verification [code] read from an SMS that arrived. */
data class SmsCodeEvent(val code: String)
