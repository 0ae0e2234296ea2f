// Stands in for Twilio Video (com.twilio:video-android can't be had here): a room that never
// connects to anyone, so none of its listener's calls come.
package com.twilio.video

class Room internal constructor() {
    val remoteParticipants: List<RemoteParticipant> = emptyList()

    /**
     * Does nothing and calls back no listener; Twilio reports onDisconnected.
     */
    fun disconnect() {}

    interface Listener {
        fun onConnected(room: Room)
        fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant)
        fun onReconnected(room: Room)
        fun onReconnecting(room: Room, twilioException: TwilioException)
    }
}
