package co.garrebex.fluttv.service.samsung

import S9.g_2
import S9.q_2
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

/**
 * Uses the same mapping as OnAudioPlayerListener. Start comes from buffering start, and play-time,
 * streaming, play and pause are forwarded.
 */
class OnVideoPlayerListener internal constructor(private val mediaPlayerListener: OnMediaPlayerListener) {
    /**
     * Control status, volume, list, mute, seek and next/previous events are accepted and ignored.
     */
    fun onControlStatus(status: Int, flag: Boolean, repeatMode: q_2) {
    }

    fun onStreamCompleted() {
        Log.d("OnVideoPlayerListener", "onStreamCompleted");
        mediaPlayerListener.onStreamingCompleted()
    }

    fun onBufferingStart() {
        // Forwarded without a log entry, unlike the other forwarded events.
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
     * Only the c field is logged. The failure never reaches mediaPlayerListener.
     */
    fun onError(error: g_2) {
        Log.e("OnVideoPlayerListener", error.c)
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

    fun onStop() {
    }

    fun onApplicationSuspend() {
    }

    fun onCurrentPlayTime(playTime: Int) {
        Log.d("OnVideoPlayerListener", "onCurrentPlayTime $playTime");
        mediaPlayerListener.onCurrentPlayTime(playTime)
    }

    fun onApplicationResume() {

    }

    fun onRepeat(repeatMode: q_2) {
    }

    fun onBufferingProgress(percent: Int) {
    }

    fun onPlayerChange(playerName: String) {
    }
}
