/*
 * Captures 16 kHz mono 16-bit PCM from the microphone on a background thread and passes each chunk
 * to an MLBufferRecordHandler. Callers reach one shared instance through instance. They should use
 * the companion's permission helpers first, since startListening suppresses the missing-permission
 * check. startListening creates the AudioRecord and reader thread, and stopListening stops
 * recording, which ends the thread's loop, then waits for that thread.
 */
package co.garrebex.fluttv.service.firetvNewAPI

import android.Manifest
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import android.os.Process
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat

class MLMicrophoneRecord {

    private var audioRecord: AudioRecord? = null
    private var recordingThread: Thread? = null
    private val SAMPLE_RATE = 16000
    private val CHANNEL_IN = AudioFormat.CHANNEL_IN_MONO
    private val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

    companion object {
        private var shared: MLMicrophoneRecord? = null

        /**
         * The instance is created on first access and reused afterwards, so every caller shares
         * the same recorder and thread fields.
         */
        val instance: MLMicrophoneRecord get() {
            shared ?: run {
                shared = MLMicrophoneRecord()
            }
            val instance = shared as MLMicrophoneRecord

            return instance
        }

        /**
         * Throws a NullPointerException when context is null, because of the !! assertion.
         */
        fun hasPermission(context: Context?): Boolean {
            val permission = Manifest.permission.RECORD_AUDIO
            return ContextCompat.checkSelfPermission(context!!, permission) ==
                PackageManager.PERMISSION_GRANTED
        }

        /**
         * Asks with request code 0, and the answer arrives through the activity's
         * permission-result callback.
         */
        fun requestPermission(activity: Activity?) {
            val permission = arrayOf(Manifest.permission.RECORD_AUDIO)
            ActivityCompat.requestPermissions(activity!!, permission, 0)
        }
    }

    @SuppressLint("MissingPermission")
    fun startListening(bufferHandler: MLBufferRecordHandler? = null) {
        val minBufferSize = AudioRecord.getMinBufferSize(
            SAMPLE_RATE,
            CHANNEL_IN,
            AUDIO_FORMAT
        )

        // getMinBufferSize returns a negative error code when the format is unsupported, and the
        // fallback is 16000 samples × 2 bytes = 32000 bytes.
        val bufferSize =
            if (minBufferSize > 0) minBufferSize else SAMPLE_RATE * 2 // 1 second buffer fallback
        audioRecord = AudioRecord(
            MediaRecorder.AudioSource.MIC,
            SAMPLE_RATE,
            CHANNEL_IN,
            AUDIO_FORMAT,
            bufferSize
        )

        // One array is reused for every read, so each onRead call gets a copy of just the bytes
        // filled by that read.
        val buffer = ByteArray(bufferSize)

        this.audioRecord!!.startRecording()
        recordingThread = Thread(Runnable {
            Process.setThreadPriority(Process.THREAD_PRIORITY_AUDIO)

            // The loop ends once stopListening calls stop(), because the recording state then
            // leaves RECORDSTATE_RECORDING.
            while (this.audioRecord!!.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                val bytesRead = this.audioRecord!!.read(buffer, 0, buffer.size)
                // Hand each filled buffer to the handler
                if (bytesRead > 0) {
                    bufferHandler?.onRead(buffer.copyOf(bytesRead))
                }
            }
        })
        recordingThread?.start()
    }


    @Throws(InterruptedException::class)
    fun stopListening() {
        // Also returns when startListening was never called, since a null audioRecord yields a
        // null state.
        if (this.audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
            return
        }
        this.audioRecord?.stop()
        this.audioRecord?.release()
        this.recordingThread?.join()
    }

}
