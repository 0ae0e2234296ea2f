/*
 * Shared helpers for the room tests: one waits for a shown dialog, and others write rooms and
 * messages straight into the test server's chat store, bypassing the app. room() and say() take
 * their ids from nextId(), so the app sees the new entries on its next fetch.
 */
package room

import android.app.Dialog
import org.robolectric.shadows.ShadowDialog
import server.AlririxServer
import server.Chats
import server.TestServer.waitUntil
import server.User
import java.util.Date

/** The dialog of [type] shown last, once it is showing. */
fun <T : Dialog> waitForDialog(type: Class<T>): T {
    // ShadowDialog keeps every dialog ever shown, so the test also checks that the dialog is still
    // showing.
    waitUntil { ShadowDialog.getShownDialogs().any { type.isInstance(it) && it.isShowing } }
    // last() takes the dialog of that type shown most recently.
    return type.cast(ShadowDialog.getShownDialogs().last { type.isInstance(it) && it.isShowing })
}

/** Whether a progress dialog (a plain Dialog, over the screen and taking its touches) is showing. */
fun progressShowing() = ShadowDialog.getShownDialogs().any { it.javaClass == Dialog::class.java && it.isShowing }

/** A room on the server that [creator] asked [invited] for (its owner, who allows it). */
fun AlririxServer.room(creator: User, invited: User, allow: Boolean): Chats.Room =
    Chats.Room(nextId(), creator.id, invited.id, allow).also { chats.rooms[it.id] = it }

/** A text message (or one of another [type], with its file's link as [text]) of [from] in [room], [minutesAgo] minutes ago. */
fun AlririxServer.say(room: Chats.Room, from: User, text: String, minutesAgo: Int = 0, read: Boolean = false, type: String = "MESSAGE"): Chats.Msg {
    // The message goes to the other user of the room, not to the sender.
    val to = room.otherOf(from.id)
    // The Long literal keeps the product a Long: minutesAgo = 5 gives now − 300000 ms.
    val at = Date(System.currentTimeMillis() - minutesAgo * 60_000L)
    // Appended to the store; read decides whether the app counts it as unread.
    return Chats.Msg(nextId(), room.id, from.id, to, type, text, at, read).also { chats.messages += it }
}
