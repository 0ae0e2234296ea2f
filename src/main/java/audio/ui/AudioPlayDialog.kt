/*
 * Plays one audio URI in a dialog with a play or stop button and an elapsed time label, using a
 * small state pattern. audioStatus holds either IdleState or PlayingState, and each button press
 * calls transition on it. Each state's init runs enter, so assigning a new state both replaces the
 * old one and starts the new one, while transition first exits the old one. PlayingState owns the
 * MediaPlayer and the timer coroutine, and its exit releases both. Dismissing the dialog exits
 * whichever state is current.
 */
package audio.ui

import android.content.Context
import android.content.DialogInterface
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import app.binding.DialogAudioPlayBinding
import app.common.launchDismissableDialog
import app.resources.AudioIcons
import app.dialog.BaseDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import java.io.IOException

class AudioPlayDialog(
    context: Context,
    private val audioUri: Uri
) : BaseDialog<DialogAudioPlayBinding>(context, AudioPlayInflater) {

    /**
     * Assigned in onCreate before any listener is wired, so the click and dismiss handlers always
     * find a state.
     */
    private lateinit var audioStatus: AudioStatus

    private fun onRecordClick(view: View) {
        audioStatus.transition()
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    private fun onDialogDismissed(dialog: DialogInterface) {
        audioStatus.exit()
    }

    override fun dismiss() {
        super.dismiss()
        audioStatus.exit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioStatus = IdleState()
        audioStatus.enter()

        binding.recordButton.setOnClickListener(::onRecordClick)
        binding.closeButton.setOnClickListener(::onCloseClick)
        setOnDismissListener(::onDialogDismissed)
    }

    /**
     * Hands DialogAudioPlayBinding.inflate to BaseDialog as its inflate function.
     */
    private object AudioPlayInflater : (LayoutInflater) -> DialogAudioPlayBinding {
        override fun invoke(layoutInflater: LayoutInflater): DialogAudioPlayBinding {
            return DialogAudioPlayBinding.inflate(layoutInflater)
        }
    }

    /**
     * Switching state is just assigning a new instance, because init calls enter(), and that runs
     * before the subclass's own property initializers.
     */
    abstract inner class AudioStatus {
        // A state enters itself as soon as it is created.
        init {
            enter()
        }

        abstract fun enter()

        open fun exit() { }

        /**
         * Exits the current state before the caller creates the next one, so the player is
         * released before the next state enters.
         */
        open fun transition() {
            exit()
        }
    }

    inner class IdleState : AudioStatus() {
        override fun enter() {
            binding.recordButton.setImageResource(AudioIcons.play)
        }

        override fun transition() {
            super.transition()
            // Creating the PlayingState starts the player from its init, after this state has
            // already exited.
            audioStatus = PlayingState()
        }
    }

    inner class PlayingState : AudioStatus() {
        private lateinit var mediaPlayer: MediaPlayer
        /**
         * These initializers run after the base init has already called enter(), so enter() must
         * not set timerJob or timeSecs.
         */
        private var timerJob: Job? = null
        /**
         * Starts at 1 because the first tick is shown after one second; 75 seconds displays as
         * 01:15.
         */
        private var timeSecs = 1
        private fun onPrepared(player: MediaPlayer) {
            // The timer starts only once the player is prepared, and exit() cancels it.
            timerJob = launchDismissableDialog {
                // The loop has no exit of its own; it stops only when its coroutine is cancelled,
                // as exit does through timerJob.
                delay(TIMER_MILLIS)
                while (true) {
                    val mins = timeSecs / SECS_PER_MIN
                    val secs = timeSecs % SECS_PER_MIN
                    binding.timeText.text = TIME_FORMAT.format(mins, secs)
                    timeSecs++
                    delay(TIMER_MILLIS)
                }
            }
            // Playback starts here rather than in enter because prepareAsync returns at once, and
            // only this prepared callback knows that the player is ready.
            mediaPlayer.start()
        }

        private fun onCompletion(player: MediaPlayer) {
            // When playback ends the dialog returns to idle and releases the player; the time text
            // keeps its last value.
            transition()
        }

        override fun enter() {
            // Resets the label, so a replay starts from 00:00 even though the previous run left
            // its last time showing.
            binding.timeText.text = START_TIME
            binding.recordButton.setImageResource(AudioIcons.stop)
            try {
                // Assigned before setDataSource can throw, so exit() can still release it after an
                // IOException.
                mediaPlayer = MediaPlayer()
                mediaPlayer.apply {
                    // Receives the URI's string form. If this throws IOException, the catch only
                    // logs it, so the button still shows stop, and the next press releases the
                    // player and returns to idle.
                    setDataSource(audioUri.toString())
                    // Preparation runs in the background; onPrepared then starts the timer and the
                    // playback.
                    prepareAsync()
                    setOnPreparedListener(::onPrepared)
                    setOnCompletionListener(::onCompletion)
                }
            } catch (exception: IOException) {
                Log.e(LOG_TAG, LOG_PREPARE_FAILED)
            }
        }

        /**
         * A released player cannot be reused, so every PlayingState builds a fresh one in enter.
         */
        override fun exit() {
            super.exit()
            mediaPlayer.release()
            timerJob?.cancel()
        }

        override fun transition() {
            super.transition()
            audioStatus = IdleState()
        }
    }

    companion object {
        private const val SECS_PER_MIN = 60
        private const val TIMER_MILLIS = 1000L
        private const val START_TIME = "00:00"
        /**
         * Two zero-padded fields, minutes then seconds; minutes have no cap, so 6000 seconds shows
         * as 100:00.
         */
        private const val TIME_FORMAT = "%02d:%02d"
        private const val LOG_PREPARE_FAILED = "prepare() failed"
        private const val LOG_TAG = "AudioPlayDialog"
    }
}
