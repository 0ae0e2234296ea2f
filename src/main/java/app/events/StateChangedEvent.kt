package app.events

/** Translation of the chat was turned on or off. */
data class StateChangedEvent(val isEnabled: Boolean) {
    /** The room screen's name for it: translation languages are set. */
    val hasLanguage get() = isEnabled
}
