/*
 * Receives video player callbacks and passes play time, stream start and completion, buffering
 * start (reported as onStart), play and pause to the wrapped OnMediaPlayerListener. Seek, list,
 * volume, mute and control callbacks have empty bodies, so none of them reach the listener.
 */
package co.garrebex.fluttv.service.samsung

import com.samsung.multiscreen.Error
import com.samsung.multiscreen.Player
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

class OnVideoPlayerListener internal constructor(private val mediaPlayerListener: OnMediaPlayerListener) {
    /**
     * flag and repeatMode are non-null here, so a null passed from Java fails Kotlin's parameter
     * check before this empty body runs.
     */
    fun onControlStatus(status: Int, flag: Boolean, repeatMode: Player.RepeatMode) {
    }

    fun onStreamCompleted() {
        Log.d("OnVideoPlayerListener", "onStreamCompleted");
        mediaPlayerListener.onStreamingCompleted()
    }

    /**
     * Buffering start is reported as onStart without a log line. It can fire again after a stall,
     * repeating onStart.
     */
    fun onBufferingStart() {
        mediaPlayerListener.onStart()
    }

    fun onBufferingComplete() {
    }

    fun onPlayerInitialized() {
    }

    fun onStreamingStarted(streamDuration: Int) {
        Log.d("OnVideoPlayerListener", "onStreamingStarted  $streamDuration")
        mediaPlayerListener.onStreamingStarted(streamDuration)
    }

    fun onVolumeChange(volume: Int) {
    }

    fun onCurrentPlaying(contentFileInfo: JSONObject, accessInfoKey: String) {
        Log.d(
            "OnVideoPlayerListener",
            "onCurrentPlaying  $contentFileInfo, $accessInfoKey"
        )
    }

    /**
     * Only the message is logged. The failure never reaches mediaPlayerListener.
     */
    fun onError(error: Error) {
        Log.e("OnVideoPlayerListener", error.message)
    }

    fun onAddToList(addedFileInfo: JSONObject) {
    }

    fun onGetList(contentFileInfoArray: JSONArray) {
    }

    fun onRemoveFromList(addedFileInfo: JSONObject) {
    }

    fun onClearList() {
    }

    fun onUnMute() {
    }

    fun onMute() {
    }

    fun onPrevious() {
    }

    fun onNext() {
    }

    fun onForward() {
    }

    fun onRewind() {
    }

    fun onPlay() {
        Log.d("OnVideoPlayerListener", "onPlay")
        mediaPlayerListener.onPlay()
    }

    fun onPause() {
        Log.d("OnVideoPlayerListener", "onPause")
        mediaPlayerListener.onPause()
    }

    /**
     * Stop is not forwarded. Only onStreamCompleted tells the listener that playback ended.
     */
    fun onStop() {
    }

    fun onApplicationSuspend() {
    }

    /**
     * Each tick passes playTime through unchanged.
     */
    fun onCurrentPlayTime(playTime: Int) {
        Log.d("OnVideoPlayerListener", "onCurrentPlayTime $playTime");
        mediaPlayerListener.onCurrentPlayTime(playTime)
    }

    fun onApplicationResume() {

    }

    fun onRepeat(repeatMode: Player.RepeatMode) {
    }

    fun onBufferingProgress(percent: Int) {
    }

    fun onPlayerChange(playerName: String) {
    }
}
