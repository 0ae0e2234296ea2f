package app.events

/** Ends a face or voice talk screen that is open. */
class ConnectedEvent
