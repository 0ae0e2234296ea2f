package app.events

/** The room [roomId] is gone from the list: deleted, left or its user blocked. */
data class RoomReadEvent(val roomId: Long)
