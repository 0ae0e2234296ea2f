package app.events

/** The user's points changed to [point]. */
data class PointChangedEvent(val point: Int)
