package app.events

/** Translation of the chat was turned on or off. */
data class StateChangedEvent(val isEnabled: Boolean)
