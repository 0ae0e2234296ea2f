package app.events

/** Posted when the registered payment cards changed. */
class CardEvent
