/*
 * Gives onVideoTrackSubscribed an empty default, so implementers of RemoteParticipant.Listener can
 * skip it; the listener's other callbacks remain to be written.
 */
package app.voicetalk

import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication

/** A RemoteParticipant.Listener whose calls do nothing unless overridden. */
interface TrackEvents : RemoteParticipant.Listener {
    override fun onVideoTrackSubscribed(
        remoteParticipant: RemoteParticipant,
        remoteVideoTrackPublication: RemoteVideoTrackPublication,
        remoteVideoTrack: RemoteVideoTrack,
    ) {}
}
