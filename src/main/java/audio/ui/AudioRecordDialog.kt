/*
 * Runs a dialog that records audio from the microphone into a cache file, plays it back, and hands
 * the file to the caller. One button steps through a chain of AudioStatus objects: Idle, then
 * Recording, then Ready, then Playing, and back to Ready. Each state sets the button icon and the
 * save-enabled flag. The current state lives in audioStatus, and each advance releases the old
 * state before the subclass assigns a new one, whose construction runs enter(). outputFile is
 * shared: Recording creates it, Playing reads it, and the cancel button passes it to
 * onRecordListener only if it exists on disk.
 */
package audio.ui

import android.content.Context
import android.media.MediaPlayer
import android.media.MediaRecorder
import android.os.Bundle
import android.util.Log
import android.view.View
import app.binding.RoundedDialogButtonsBinding
import app.dialog.BaseDialog
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import app.resources.ResourceIds
import app.resources.ResourceIdsSecondary
import app.common.CacheFiles
import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch
import app.common.showToast
import java.io.File
import java.io.IOException

class AudioRecordDialog(context: Context, private val onRecordListener: (file: File?) -> Unit) :
    BaseDialog<RoundedDialogButtonsBinding>(
        context, DialogBindingInflater
    ) {
    // State of the record/play button; a state enters itself when constructed
    // and releases itself before handing over to the next one.
    abstract inner class AudioStatus {
        /**
         * Releases this state's resources first, and subclasses then assign the successor to
         * audioStatus, so the old recorder or player is freed before the next state's enter()
         * runs.
         */
        open fun advance() {
            this.release()
        }

        open fun release() {}

        abstract fun enter()

        /**
         * Enter runs from the base constructor, so building a state is what switches the UI to it.
         */
        init {
            enter()
        }
    }

    private lateinit var audioStatus: AudioStatus
    private var outputFile: File? = null

    /**
     * Frees whatever recorder or player the current state holds when the dialog is closed in the
     * middle of recording or playback.
     */
    override fun dismiss() {
        super.dismiss()
        audioStatus.release()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        audioStatus = IdleStatus()
        audioStatus.enter()
        // Every press moves one step through the state chain and swaps the title for the
        // elapsed-time ticker.
        binding.closeButton.setOnClickListener {
            audioStatus.advance()
            binding.titleText.visibility = View.GONE
            binding.ticker.visibility = View.VISIBLE
        }

        binding.confirmButton.setOnClickListener {
            dismiss()
        }
        // Delivers the recording only when a file was actually written; otherwise the dialog
        // closes without calling the listener.
        binding.cancelButton.setOnClickListener {
            if (outputFile?.exists() == true) {
                onRecordListener.invoke(outputFile)
            }
            dismiss()
        }
        addOnDismissListener {
            audioStatus.release()
        }
    }

    /**
     * Save here means the cancel button, which delivers outputFile; Ready and Playing enable it,
     * and Idle and Recording disable it.
     */
    private fun setSaveEnabled(value: Boolean) {
        binding.cancelButton.isEnabled = value
    }

    inner class IdleStatus : AudioStatus() {
        override fun enter() {
            setSaveEnabled(false)
            binding.closeButton.setImageResource(ResourceIds.recordIcon)
        }

        override fun advance() {
            super.advance()
            audioStatus = RecordingStatus()
        }
    }

    inner class RecordingStatus : AudioStatus() {
        private lateinit var mediaRecorder: MediaRecorder
        private var recordJob: Job? = null
        /**
         * Starts at 1 because the first ticker update comes after one second has already passed.
         */
        private var elapsedSeconds = 1
        override fun release() {
            super.release()
            recordJob?.cancel()
            // stop() throws if the recorder never started; the catch keeps dismissal from failing,
            // and the recorder is released either way.
            try {
                mediaRecorder.stop()
            } catch (e: Exception) {
                e.printStackTrace()
            } finally {
                mediaRecorder.release()
            }
        }

        override fun enter() {
            binding.ticker.text = "00:00"
            setSaveEnabled(false)
            binding.closeButton.setImageResource(ResourceIds.stopIcon)
            // Replaces outputFile with a fresh cache file; Ready and Playing later read this same
            // path.
            outputFile = CacheFiles.createVideoFile()
            mediaRecorder = MediaRecorder()
            mediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC)
            // The setters follow the order MediaRecorder requires: source, then output format,
            // then output file and encoder settings, all before prepare().
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.DEFAULT)
            mediaRecorder.setOutputFile(outputFile!!.path)

            mediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AAC)
            mediaRecorder.setAudioEncodingBitRate(128000)

            mediaRecorder.setAudioSamplingRate(44100)
            try {
                mediaRecorder.prepare()
                mediaRecorder.start()
            } catch (e: Exception) {
                Log.e(TAG, "prepare() failed")
                context.showToast(
                    ResourceIdsSecondary.recordFailedMessage
                )
                release()
                return
            }
            // Updates the ticker once per second; for example, at elapsedSeconds 75 it shows
            // 75/60=1 and 75%60=15, which is 01:15.
            recordJob = lifecycleScope.launch {
                while (true) {
                    delay(1000)
                    val minutes = elapsedSeconds / 60
                    val seconds = elapsedSeconds % 60
                    binding.ticker.text = String.format("%02d:%02d", minutes, seconds)
                    elapsedSeconds++
                }
            }
        }

        override fun advance() {
            super.advance()
            audioStatus = ReadyStatus()
        }
    }

    inner class ReadyStatus : AudioStatus() {
        override fun enter() {
            binding.closeButton.setImageResource(ResourceIds.playIcon)
            setSaveEnabled(true)
        }

        override fun advance() {
            super.advance()
            audioStatus = PlayingStatus()
        }
    }

    inner class PlayingStatus : AudioStatus() {
        private lateinit var mediaPlayer: MediaPlayer
        private var playJob: Job? = null
        private var elapsedSeconds = 1

        override fun release() {
            super.release()
            mediaPlayer.release()
            playJob?.cancel()
        }

        override fun enter() {
            binding.ticker.text = "00:00"
            setSaveEnabled(true)
            // Uses the same one-second ticker as recording, counting playback time up from 00:01.
            playJob = lifecycleScope.launch {
                while (true) {
                    delay(1000)
                    val minutes = elapsedSeconds / 60
                    val seconds = elapsedSeconds % 60
                    binding.ticker.text = String.format("%02d:%02d", minutes, seconds)
                    elapsedSeconds++
                }
            }
            binding.closeButton.setImageResource(ResourceIds.stopIcon)
            try {
                mediaPlayer = MediaPlayer()
                mediaPlayer.setDataSource(outputFile!!.path)
                mediaPlayer.prepare()
                mediaPlayer.setOnPreparedListener {
                    mediaPlayer.start()
                }
                // When playback ends, the state returns to Ready by itself, so the play icon comes
                // back without a press.
                mediaPlayer.setOnCompletionListener {
                    advance()
                }
            } catch (e: IOException) {
                Log.e(TAG, "prepare() failed")
            }
        }

        override fun advance() {
            super.advance()
            audioStatus = ReadyStatus()
        }
    }

    companion object {
        private const val TAG = "AudioRecordDialog"
    }
}
