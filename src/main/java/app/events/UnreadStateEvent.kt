package app.events

/** Whether any room has unread messages. */
data class UnreadStateEvent(val hasUnread: Boolean)
