/*
 * Runs a video call screen. On create it reads the token and room name from the intent, switches
 * audio to in-call speakerphone mode, builds local audio and front-camera video tracks, starts
 * looping hold music and connects to the room. The room listener hands the track listener to
 * remote participants, and each subscribed remote video track hides the status labels, stops the
 * hold music and is drawn into the remote view. Buttons toggle audio, video and camera or end the
 * call. onDestroy releases the tracks, disconnects, stops the music and restores the audio
 * settings saved at start.
 */
package kr.pelvara.common.twilio

import android.media.AudioManager
import android.media.MediaPlayer
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.Toast
import androidx.activity.OnBackPressedCallback
import androidx.annotation.StringRes
import com.twilio.video.Camera2Capturer
import com.twilio.video.ConnectOptions
import com.twilio.video.LocalAudioTrack
import com.twilio.video.LocalVideoTrack
import com.twilio.video.RemoteParticipant
import com.twilio.video.RemoteVideoTrack
import com.twilio.video.RemoteVideoTrackPublication
import com.twilio.video.Room
import com.twilio.video.TwilioException
import com.twilio.video.Video
import app.common.launchOnCreate
import app.binding.VideoCallBinding as ActivityTwilioVideoBinding
import app.dialog.AlertDialog
import app.eventbus.EventBus
import app.events.ConnectedEvent
import app.referrer.UserSession
import app.resources.BaseActivity
import app.resources.ResourceIdsDrawable
import app.resources.ResourceIdsRaw
import app.resources.ResourceIdsString
import tvi.webrtc.Camera2Enumerator
import app.voicetalk.RoomEvents
import app.voicetalk.TrackEvents
import java.io.IOException

open class TwilioVideoActivity() : BaseActivity<ActivityTwilioVideoBinding>(ActivityTwilioVideoBinding::inflate) {

    /**
     * False while the local video and rowThree keep weight 1; iconImage clicks flip it.
     */
    private var layoutExpanded: Boolean = false
    /**
     * Both flags are overwritten from intent extras in onCreate, defaulting to true, then flipped
     * by the buttons and read by the icon updaters.
     */
    private var videoEnabled = false
    private var audioEnabled = false
    private var room: Room? = null
    private var accessToken: String? = null
    /**
     * Set in onCreate from a required extra; a missing extra throws through the !! there.
     */
    private lateinit var roomName: String

    private var localAudioTrack: LocalAudioTrack? = null
    private var localVideoTrack: LocalVideoTrack? = null
    private var capturer: Camera2Capturer? = null
    /**
     * Assigned first in onCreate, because the camera-name lookups and updateCameraIcon read it
     * before any other setup.
     */
    private lateinit var camera2Enumerator: Camera2Enumerator

    // The audio mode and speakerphone state from before the call, put back in onDestroy.
    private var previousAudioMode = AudioManager.MODE_NORMAL
    private var previousSpeakerphoneOn = false

    /**
     * trackListener is declared below this object but is read only when a callback runs, after
     * construction has finished. onConnected attaches it only to the participant at index 0, and
     * only when the list is non-empty.
     */
    private val roomListener : RoomEvents = object : RoomEvents {
        override fun onConnected(room: Room) {
            room.remoteParticipants?.takeIf { it.isNotEmpty() }
                ?.let { participant -> trackListener.let { listener -> room.remoteParticipants[0].setListener(listener) } }
        }

        // Participants who join after the connection get the track listener here.
        override fun onParticipantConnected(room: Room, remoteParticipant: RemoteParticipant) {
            trackListener.let { remoteParticipant.setListener(it) }
        }

        // Any participant leaving ends the whole screen, after a short toast.
        override fun onParticipantDisconnected(room: Room, remoteParticipant: RemoteParticipant) {
            Toast.makeText(this@TwilioVideoActivity, getString(ResourceIdsString.participantDisconnected), Toast.LENGTH_SHORT)
                .show()
            finish()

        }

        override fun onReconnected(room: Room) {
            showConnected()
        }

        // Only the label is shown again; the hold music is not restarted, since stopHoldMusic has
        // already released the player.
        override fun onReconnecting(room: Room, twilioException: TwilioException) {
            showMessage(ResourceIdsString.reconnecting)
        }
    }

    /**
     * Every subscribed remote video track is sunk into the same remoteVideo view and mirrored.
     */
    private val trackListener = object : TrackEvents {
        override fun onVideoTrackSubscribed(
            remoteParticipant: RemoteParticipant,
            remoteVideoTrackPublication: RemoteVideoTrackPublication,
            remoteVideoTrack: RemoteVideoTrack
        ) {
            showConnected()
            binding.remoteVideo.setMirror(true)
            remoteVideoTrack.addSink(binding.remoteVideo)
        }
    }

    /**
     * A single player is created with the activity. Once stopHoldMusic releases it, the hold music
     * cannot play again in this instance.
     */
    private val mediaPlayer: MediaPlayer = MediaPlayer()

    private fun showConnected() {
        binding.labelOne.visibility = View.GONE
        binding.labelTwo.visibility = View.GONE
        stopHoldMusic()
    }

    private fun showMessage(@StringRes message: Int) {
        binding.labelOne.setText(message)
        binding.labelTwo.visibility = View.VISIBLE
        binding.labelOne.visibility = View.VISIBLE
    }

    /**
     * The player is routed to the voice-call stream and loops from the moment async preparation
     * finishes. If setDataSource throws IOException, no music plays and the error is ignored.
     */
    private fun playHoldMusic() {
        val raw = resources.openRawResourceFd(ResourceIdsRaw.holdMusic)

        mediaPlayer.setAudioStreamType(AudioManager.STREAM_VOICE_CALL)
        mediaPlayer.setOnPreparedListener {
            mediaPlayer.isLooping = true
            mediaPlayer.start()
        }

        try {
            mediaPlayer.setDataSource(raw.fileDescriptor, raw.startOffset, raw.length)
            mediaPlayer.prepareAsync()
            raw.close()
        } catch (e: IOException) {}
    }

    /**
     * Needs accessToken to be non-null, so a missing token extra throws here. Both local tracks
     * must already exist.
     */
    private fun connectToRoom() {
        val options  = ConnectOptions.Builder(accessToken!!)
            .roomName(roomName)
            .audioTracks(listOf(localAudioTrack))
            .videoTracks(listOf(localVideoTrack))
            .build()

        // The room is kept so that onDestroy can disconnect it.
        room = Video.connect(this, options, roomListener)
    }

    /**
     * Stops the player if it is playing and releases it, so music still preparing never starts. A
     * later call on the released player ends in the catch block, so repeat calls are harmless.
     */
    private fun stopHoldMusic() {
        try {
            if(mediaPlayer.isPlaying) {
                mediaPlayer.stop()
            }
            mediaPlayer.release()
        } catch (e: Exception) {}
    }

    /**
     * first throws NoSuchElementException when no camera faces that way.
     */
    private fun findBackCameraName() = camera2Enumerator.deviceNames.first { camera2Enumerator.isBackFacing(it) }
    private fun findFrontCameraName() = camera2Enumerator.deviceNames.first { camera2Enumerator.isFrontFacing(it) }

    /**
     * Sticky immersive mode hides the navigation bar. onWindowFocusChanged applies it again.
     */
    private fun hideSystemUi() {
        val view = window.decorView
        view.systemUiVisibility =
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
    }

    private fun updateAudioIcon() = binding.avatarOne.setImageResource(if(audioEnabled) ResourceIdsDrawable.audioOn else ResourceIdsDrawable.audioOff)
    private fun updateVideoIcon() = binding.avatarTwo.setImageResource(if(videoEnabled) ResourceIdsDrawable.videoOn else ResourceIdsDrawable.videoOff)
    /**
     * The icon offers the opposite camera: when the front camera is active it shows switchToBack.
     */
    private fun updateCameraIcon() = binding.avatarThree.setImageResource(
        if(capturer!!.getCameraId() == findFrontCameraName()) ResourceIdsDrawable.switchToBack else ResourceIdsDrawable.switchToFront
    )

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        camera2Enumerator = Camera2Enumerator(this)

        // FLAG_SECURE blocks screenshots and recording unless the marketName string starts with
        // "onestore".
        if(!getString(ResourceIdsString.marketName).startsWith("onestore")) {
            window.addFlags(WindowManager.LayoutParams.FLAG_SECURE)
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)

        hideSystemUi()

        // The status text and hold music play until a remote video track arrives.
        binding.labelTwo.setText(UserSession.statusText())
        playHoldMusic()

        accessToken = intent.getStringExtra("twilio.access.token")
        roomName = intent.getStringExtra("twilio.room.name")!!
        videoEnabled = intent.getBooleanExtra("twilio.video.enabled", true)
        audioEnabled = intent.getBooleanExtra("twilio.audio.enabled", true)

        // The current mode and speakerphone state are saved before being changed, so onDestroy can
        // put them back.
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        previousAudioMode = audioManager.mode
        previousSpeakerphoneOn = audioManager.isSpeakerphoneOn
        audioManager.isSpeakerphoneOn = true
        audioManager.mode = AudioManager.MODE_IN_CALL

        // Each track starts in the enabled state read from the extras. Capture starts on the front
        // camera, so the local preview is mirrored.
        localAudioTrack = LocalAudioTrack.create(this, audioEnabled)
        capturer = Camera2Capturer(this, findFrontCameraName())
        localVideoTrack = LocalVideoTrack.create(this, videoEnabled, capturer!!)
        localVideoTrack!!.addSink(binding.localVideo)
        binding.localVideo.setMirror(true)

        // updateCameraIcon dereferences capturer, so it must run after capturer is created.
        updateCameraIcon()
        updateVideoIcon()
        updateAudioIcon()
        showMessage(ResourceIdsString.connecting)
        connectToRoom()

        // A ConnectedEvent from the bus closes this screen.
        launchOnCreate {
            EventBus.instance.subscribe(ConnectedEvent::class.java) {
                finish()
            }
        }

        // Clicking while collapsed sets both weights to 0.5f and then sets the flag; the next
        // click restores 1f and clears the flag.
        binding.iconImage.setOnClickListener {
            val localLayout = binding.localVideo.layoutParams as LinearLayout.LayoutParams
            localLayout.weight = if (layoutExpanded) 1f else 0.5f

            val rowLayout = binding.rowThree.layoutParams as LinearLayout.LayoutParams
            rowLayout.weight = if (layoutExpanded) 1f else 0.5f

            binding.localVideo.layoutParams = localLayout
            binding.rowThree.layoutParams = rowLayout
            layoutExpanded = !layoutExpanded
        }

        // Toggles rowOne on touch; returning false leaves the event unconsumed.
        binding.container.setOnTouchListener { view, motionEvent ->
            val visible = binding.rowOne.visibility == View.VISIBLE
            binding.rowOne.visibility = if (visible) View.GONE else View.VISIBLE
            false
        }

        binding.avatarThree.setOnClickListener {
            // If the back camera is active, this switches to the front camera, and otherwise to
            // the back. Only the front camera's preview is mirrored.
            capturer!!.switchCamera(if(capturer!!.getCameraId() == findBackCameraName()) findFrontCameraName() else findBackCameraName())
            binding.localVideo.setMirror(capturer!!.getCameraId() == findFrontCameraName())
            updateCameraIcon()
        }

        binding.avatarTwo.setOnClickListener {
            videoEnabled = !videoEnabled
            // Toggles the published track on or off in place rather than removing it.
            localVideoTrack!!.enable(videoEnabled)
            updateVideoIcon()
        }

        binding.avatarOne.setOnClickListener {
            audioEnabled = !audioEnabled
            localAudioTrack!!.enable(audioEnabled)
            updateAudioIcon()
        }

        binding.avatarFour.setOnClickListener {
            finish()
        }

        // Back opens a confirmation dialog instead of closing. Only its exit action finishes the
        // screen.
        onBackPressedDispatcher.addCallback(this, object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                AlertDialog(
                    this@TwilioVideoActivity,
                    ResourceIdsString.exitTitle,
                    ResourceIdsString.exitMessage,
                    ResourceIdsString.exit to { finish() },
                    ResourceIdsString.cancel to null, null, null, null, null, null

                ).show()
            }
        });
    }

    override fun onDestroy() {
        super.onDestroy()
        // Both tracks are asserted non-null because onCreate always creates them before
        // connecting.
        localAudioTrack!!.release()
        localVideoTrack!!.release()
        room?.disconnect()
        stopHoldMusic()
        val audioManager = getSystemService(AUDIO_SERVICE) as AudioManager
        audioManager.mode = previousAudioMode
        audioManager.isSpeakerphoneOn = previousSpeakerphoneOn
    }

    /**
     * Hides the system bars again whenever focus changes.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        hideSystemUi()
    }
}
