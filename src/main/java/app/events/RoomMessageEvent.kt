package app.events

import java.util.Date

/** The last message of the room [roomId] is now [message], sent at [date]; [isNew] if it is unread. */
data class RoomMessageEvent(val roomId: Long, val message: String?, val isNew: Boolean, val date: Date)
