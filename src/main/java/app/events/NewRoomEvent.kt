package app.events

/** The room [roomId] was added for this user. */
data class NewRoomEvent(val roomId: Long)
