/*
 * Gives empty default bodies to five Room.Listener callbacks, so an implementer overrides only
 * those it needs; the listener's other callbacks still have to be implemented.
 */
package app.voicetalk

import com.twilio.video.RemoteParticipant
import com.twilio.video.Room
import com.twilio.video.TwilioException

/** A Room.Listener whose calls do nothing unless overridden. */
interface RoomEvents : Room.Listener {
    override fun onConnected(room: Room) {}
    override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {}
    override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {}
    override fun onReconnected(room: Room) {}
    override fun onReconnecting(room: Room, twilioException: TwilioException) {}
}
