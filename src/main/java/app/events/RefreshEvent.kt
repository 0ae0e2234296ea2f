package app.events

/** Asks the screens that show server data to load it again. */
class RefreshEvent(val refresh: Boolean = true)
