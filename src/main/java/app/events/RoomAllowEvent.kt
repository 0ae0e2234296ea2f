package app.events

/** The other user allowed the room [roomId]. */
data class RoomAllowEvent(val roomId: Long)
