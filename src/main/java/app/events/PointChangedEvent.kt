package app.events

/** Posted with the user's new point balance. */
class PointChangedEvent(val point: Int)
