/*
 * Receives photo player callbacks and passes three of them to the wrapped OnMediaPlayerListener. A
 * new current item is reported as onStart, and play and pause pass straight through. Every other
 * callback is logged or has an empty body.
 */
package co.garrebex.fluttv.service.samsung

import com.samsung.multiscreen.Error
import android.util.Log
import org.json.JSONArray
import org.json.JSONObject

class OnPhotoPlayerListener internal constructor(private val mediaPlayerListener: OnMediaPlayerListener) {
    fun onControlStatus(status: Int, flag: Boolean?) {

    }

    fun onVolumeChange(volume: Int) {

    }

    /**
     * This class has no buffering or streaming callback, so showing an item is what reports
     * onStart. Each new photo fires it again.
     */
    fun onCurrentPlaying(contentFileInfo: JSONObject, accessInfoKey: String) {
        Log.d(
            "OnPhotoPlayerListener",
            "onCurrentPlaying: $contentFileInfo, $accessInfoKey"
        )
        mediaPlayerListener.onStart()
    }

    fun onPlayerChange(playerName: String) {
        Log.d("OnPhotoPlayerListener", "onPlayerChange: $playerName")
    }

    /**
     * The message goes to the log only; the listener sees no failure.
     */
    fun onError(error: Error) {
        Log.e("OnAudioPlayerListener", error.message);
    }

    fun onAddToList(addedFileInfo: JSONObject) {

    }

    fun onGetList(contentFileInfoArray: JSONArray) {

    }

    fun onRemoveFromList(addedFileInfo: JSONObject) {

    }

    fun onClearList() {

    }

    fun onPlayerInitialized() {

    }

    fun onUnMute() {

    }

    fun onMute() {

    }

    fun onPlay() {
        Log.d("OnPhotoPlayerListener", "onPlay");
        mediaPlayerListener.onPlay()
    }

    fun onPause() {
        Log.d("OnPhotoPlayerListener", "onPause");
        mediaPlayerListener.onPause()
    }

    fun onStop() {

    }

    fun onApplicationSuspend() {

    }

    fun onApplicationResume() {

    }

    fun onNext() {

    }

    fun onPrevious() {

    }
}
