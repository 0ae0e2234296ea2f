// Stands in for Twilio Video (com.twilio:video-android can't be had here): local tracks that only keep
// whether they are on, and remote ones, which never come.
package com.twilio.video

import android.content.Context

class LocalAudioTrack private constructor(var isEnabled: Boolean) {
    fun enable(enabled: Boolean) { isEnabled = enabled }
    fun release() {}

    companion object {
        @JvmStatic
        fun create(context: Context, enabled: Boolean): LocalAudioTrack? = LocalAudioTrack(enabled)
    }
}

class LocalVideoTrack private constructor(var isEnabled: Boolean) {
    fun enable(enabled: Boolean) { isEnabled = enabled }
    fun addSink(sink: VideoView) {}
    fun release() {}

    companion object {
        @JvmStatic
        fun create(context: Context, enabled: Boolean, capturer: Camera2Capturer): LocalVideoTrack? = LocalVideoTrack(enabled)
    }
}

class RemoteVideoTrack internal constructor() {
    fun addSink(sink: VideoView) {}
}

class RemoteVideoTrackPublication internal constructor()

class RemoteParticipant internal constructor() {
    fun setListener(listener: Listener) {}

    interface Listener {
        fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack,
        )
    }
}

class TwilioException(message: String) : Exception(message)

class Camera2Capturer(context: Context, private var cameraId: String) {
    fun getCameraId() = cameraId
    /**
     * Only records the id, which is not checked; nothing is captured.
     */
    fun switchCamera(newCameraId: String) { cameraId = newCameraId }
}
