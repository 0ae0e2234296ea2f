package app.events

/** Posted when the points or what they can buy changed: screens that sell points reload. */
class PointEvent
