/*
 * Receives audio player callbacks and passes a subset to the wrapped OnMediaPlayerListener: play
 * time, stream start and completion, buffering start (reported as onStart), play and pause. Every
 * other event is only logged or has an empty body. So stop, errors, volume, mute and list changes
 * never reach the listener.
 */
package co.garrebex.fluttv.service.samsung

import com.samsung.multiscreen.Error
import com.samsung.multiscreen.Player
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * The constructor is internal, so only code in this module can create one. The listener it is
 * given receives every forwarded event.
 */
class OnAudioPlayerListener internal constructor(private val mediaPlayerListener: OnMediaPlayerListener) {
    fun onCurrentPlayTime(playTime: Int) {
        Log.d("OnAudioPlayerListener", "onCurrentPlayTime $playTime");
        mediaPlayerListener.onCurrentPlayTime(playTime)
    }

    /**
     * Control status updates, including repeat mode, are dropped here.
     */
    fun onControlStatus(status: Int, flag: Boolean?, flag2: Boolean?, repeatMode: Player.RepeatMode?) {

    }

    fun onStreamCompleted() {
        Log.d("OnAudioPlayerListener", "onStreamCompleted");
        mediaPlayerListener.onStreamingCompleted()
    }

    /**
     * Buffering start, not onPlayerInitialized, is what signals onStart to the listener.
     */
    fun onBufferingStart() {
        Log.d("OnAudioPlayerListener", "onBufferingStart");
        mediaPlayerListener.onStart()
    }

    fun onBufferingComplete() {
        Log.d("OnAudioPlayerListener", "onBufferingComplete");
    }

    fun onPlayerInitialized() {
        Log.d("OnAudioPlayerListener", "onPlayerInitialized");
    }

    fun onStreamingStarted(streamDuration: Int) {
        Log.d("OnAudioPlayerListener", "onStreamingStarted $streamDuration");
        mediaPlayerListener.onStreamingStarted(streamDuration)
    }

    fun onVolumeChange(volume: Int) {

    }

    fun onCurrentPlaying(contentFileInfo: JSONObject, accessInfoKey: String) {
        Log.d(
            "OnAudioPlayerListener",
            "onCurrentPlaying: $contentFileInfo, $accessInfoKey"
        )
    }

    fun onPlayerChange(playerName: String) {
        Log.d("OnAudioPlayerListener", "onPlayerChange: $playerName")
    }

    /**
     * The error is logged at error level and not passed on, so the listener sees no failure.
     */
    fun onError(error: Error) {
        Log.e("OnAudioPlayerListener", "onError : $error");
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
        Log.d("OnAudioPlayerListener", "onUnMute");
    }

    fun onMute() {
        Log.d("OnAudioPlayerListener", "onMute");
    }

    fun onPlay() {
        Log.d("OnAudioPlayerListener", "onPlay");
        mediaPlayerListener.onPlay()
    }

    fun onPause() {
        Log.d("OnAudioPlayerListener", "onPause");
        mediaPlayerListener.onPause()
    }

    fun onStop() {
        // Stop is logged only. The listener learns that playback ended through onStreamCompleted,
        // not here.
        Log.d("OnAudioPlayerListener", "onStop");
    }

    fun onApplicationSuspend() {

    }

    fun onApplicationResume() {

    }

    fun onRepeat(repeatMode: Player.RepeatMode) {

    }

    fun onBufferingProgress(percent: Int) {

    }

    fun onShuffle(shuffle: Boolean?) {

    }

    fun onNext() {

    }

    fun onPrevious() {

    }
}
