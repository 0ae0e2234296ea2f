package app.events

/** Asks the chat screen to open or close its drawer. */
data class DrawerStateEvent(val isOpen: Boolean)
