// Stands in for Twilio Video (com.twilio:video-android can't be had here): the room to join and the
// tracks to publish.
package com.twilio.video

class ConnectOptions private constructor(val accessToken: String, val roomName: String?) {
    class Builder(private val accessToken: String) {
        private var roomName: String? = null
        fun roomName(roomName: String) = apply { this.roomName = roomName }
        /**
         * Tracks are dropped here; Twilio would publish them on connect.
         */
        fun audioTracks(tracks: List<LocalAudioTrack?>) = this
        fun videoTracks(tracks: List<LocalVideoTrack?>) = this
        fun build() = ConnectOptions(accessToken, roomName)
    }
}
