package app.events

/** The user's new point balance, after points were spent or charged. */
class PointChangedEvent(val point: Int)
