/*
 * Sends media to a Samsung TV through the multiscreen SDK. The TV's IP address becomes an API URL,
 * which is resolved to a Service with retries. On that service, a video, audio or photo player
 * chosen by MIME prefix is built to play a URI. The lookup is callback-based and wrapped in a
 * suspend call, so playContent can wait for it inside a coroutine on an IO scope. The resolved
 * service, the latest player and the retry counter are mutable state shared by every call.
 * Listeners and the play, pause and stop controls act on whichever player playContent created
 * last, so they only take effect after it.
 */
package co.garrebex.fluttv.service.samsung

import com.samsung.multiscreen.Error
import com.samsung.multiscreen.ErrorCode
import com.samsung.multiscreen.Player
import com.samsung.multiscreen.Result
import com.samsung.multiscreen.Service
import android.net.Uri
import android.util.Log
import com.samsung.multiscreen.AudioPlayer
import com.samsung.multiscreen.PhotoPlayer
import com.samsung.multiscreen.VideoPlayer
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject
import timber.log.Timber

class SamsungMediaPlayer {
    /**
     * Set only by a successful lookup in connectService and cleared by removeService.
     * createService skips its lookup while this is non-null, but playContent looks the TV up again
     * on every call.
     */
    private var service: Service? = null
    private var retry = 0
    private val maxRetry = 3
    /**
     * Every lookup, retry and playContent body is launched here, so that work runs off the main
     * thread.
     */
    private val scope = CoroutineScope(Dispatchers.IO)
    private var connectedIPAddress: String? = null

    /**
     * Holds the player made by the latest video, audio or image playContent call. The add*Listener
     * methods and the transport controls act only on it and do nothing while it is null.
     */
    private var player: Player? = null

    private suspend fun connectService(
        ipAddress: String,
        isRetry: Boolean = false,
        onSuccess: () -> Unit,
        onFailed: () -> Unit,
    ) {
        // Give the TV a second before asking again
        if (isRetry) {
            delay(1000)
        }
        // Each retry calls back into this function from a new coroutine and passes the original
        // onSuccess and onFailed along, so the caller's callbacks are the ones finally invoked
        // once a lookup resolves or the retries run out.
        getSamsungService(
            ipAddress,
            object : Result<Service> {
                override fun onError(err: Error?) {
                    Log.e("SamsungMediaPlayer", "getSamsungService error: ${err}")
                    // retry is shared by all callers and is reset on success, on final failure or
                    // by createService, so a fresh start allows the first attempt plus 3 retries,
                    // each with a 2-second timeout and a 1-second pause before it.
                    if (retry < maxRetry) {
                        retry++
                        scope.launch {
                            connectService(ipAddress, true, onSuccess, onFailed)
                        }
                    } else {
                        retry = 0
                        onFailed()
                    }
                }

                override fun onSuccess(samsungService: Service?) {
                    Log.d("SamsungMediaPlayer", "getSamsungService onSuccess: $samsungService")
                    connectedIPAddress = ipAddress
                    service = samsungService
                    retry = 0
                    onSuccess()
                }
            },
        )
    }

    private fun formatApiSamsung(ipAddress: String): String {
        return "http://$ipAddress:8001/api/v2/"
    }

    private fun getSamsungService(
        ipAddress: String,
        result: Result<Service>,
    ) {
        // The lookup gives up after 2 seconds (2000 ms, narrowed to Int) and reports through
        // result.onError, which drives the retry path in connectService.
        Service.getByURI(Uri.parse(formatApiSamsung(ipAddress)), TimeUnit.SECONDS.toMillis(2).toInt(), result)
    }

    private suspend fun waitForServiceConnected(ipAddress: String): Boolean {
        // Bridges the callback lookup to a suspend call: it resumes with true once connectService
        // reports success and with false after the last retry fails.
        return suspendCancellableCoroutine { continuation ->
            scope.launch {
                connectService(
                    ipAddress,
                    isRetry = false,
                    onSuccess = { continuation.resume(true) },
                    onFailed = { continuation.resume(false) },
                )
            }
        }
    }

    /**
     * Only takes effect when the current player is a VideoPlayer, so call it after playContent has
     * started video; otherwise the listener is dropped without notice.
     */
    fun addVideoListener(listener: OnVideoPlayerListener) {
        Timber.tag("SamsungMediaPlayer").d("%s", player)
        if (player != null && player is VideoPlayer) {
            Timber.tag("SamsungMediaPlayer").d("-")
            val videoPlayer = player as VideoPlayer
            videoPlayer.listener = listener
        }
    }

    /**
     * Same rule as addVideoListener, but for an AudioPlayer.
     */
    fun addAudioListener(listener: OnAudioPlayerListener) {
        Timber.tag("SamsungMediaPlayer").d("%s", player)
        if (player != null && player is AudioPlayer) {
            Timber.tag("SamsungMediaPlayer").d("-")
            val audioPlayer = player as AudioPlayer
            audioPlayer.listener = listener
        }
    }

    /**
     * Same rule as addVideoListener, but for a PhotoPlayer.
     */
    fun addPhotoListener(listener: OnPhotoPlayerListener) {
        Timber.tag("SamsungMediaPlayer").d("%s", player)
        if (player != null && player is PhotoPlayer) {
            Timber.tag("SamsungMediaPlayer").d("-")
            val photoPlayer = player as PhotoPlayer
            photoPlayer.listener = listener
        }
    }

    /**
     * Returns at once, and the outcome arrives later through result. It gets onSuccess(false) when
     * the TV cannot be reached or mimeType is not video, audio or image. Otherwise it gets what
     * the SDK reports for the play request, or an error built from an ErrorCode.
     */
    fun playContent(
        ipAddress: String,
        mimeType: String,
        contentUrl: Uri,
        title: String,
        albumName: String,
        thumbnailUri: Uri,
        result: Result<Boolean>,
    ) {
        Timber.tag("SamsungMediaPlayer").d("-")
        Timber.tag("SamsungMediaPlayer").d("%s", service)
        scope.launch {
            // Looks the TV up again even if service is already set. In the worst case that is four
            // 2-second attempts plus three 1-second pauses, about 11 seconds, before anything
            // plays.
            val connected = waitForServiceConnected(ipAddress)
            if (!connected) {
                result.onSuccess(false)
                return@launch
            }
            // The choice goes by prefix only, so "video/mp4" picks VideoPlayer and
            // "application/ogg" falls through to onSuccess(false).
            if (mimeType.startsWith("video")) {
                val samsungService = service!!
                val binder = VideoPlayer(samsungService, samsungService.uri, "Video")
                // A new player starts with no listener, and one is attached afterwards through
                // addVideoListener.
                binder.listener = null
                Timber.tag("SamsungMediaPlayer").d("-")
                // From here on, the listener methods and the pause, resume and stop controls act
                // on this player.
                player = binder
                val argument = JSONObject()
                // An invalid URI is reported and no request is sent
                run sendVideo@{
                    try {
                        if (contentUrl == null || contentUrl.toString().isEmpty()) {
                            val errorCode = ErrorCode("PLAYER_ERROR_INVALID_URI")
                            result.onError(Error.create(errorCode.value().toLong(), errorCode.toString(), errorCode.toString()))
                            return@sendVideo
                        }
                        argument.put("uri", contentUrl)
                    } catch (e: Exception) {
                        val errorCode = ErrorCode("PLAYER_ERROR_UNKNOWN")
                        result.onError(Error.create(errorCode.value().toLong(), errorCode.toString(), errorCode.toString()))
                    }
                    // Video sends only the uri, while the audio branch also adds title, albumName
                    // and albumArt and the photo branch adds only title.
                    binder.playContent(argument, 2, result)
                }

                Timber.tag("SamsungMediaPlayer").d("-")
            } else if (mimeType.startsWith("audio")) {
                val samsungService = service!!
                val binder = AudioPlayer(samsungService, samsungService.uri, "Audio")
                binder.listener = null
                player = binder
                Timber.tag("SamsungMediaPlayer").d("-")
                val argument = JSONObject()
                // An invalid URI is reported and no request is sent
                run sendAudio@{
                    try {
                        if (contentUrl == null || contentUrl.toString().isEmpty()) {
                            val errorCode = ErrorCode("PLAYER_ERROR_INVALID_URI")
                            result.onError(Error.create(errorCode.value().toLong(), errorCode.toString(), errorCode.toString()))
                            return@sendAudio
                        }
                        argument.put("uri", contentUrl)
                        title?.let { argument.put("title", it) }
                        albumName?.let { argument.put("albumName", it) }
                        // thumbnailUri is sent to the TV under the key albumArt.
                        thumbnailUri?.let { argument.put("albumArt", it) }
                    } catch (e: Exception) {
                        val errorCode = ErrorCode("PLAYER_ERROR_UNKNOWN")
                        result.onError(Error.create(errorCode.value().toLong(), errorCode.toString(), errorCode.toString()))
                    }
                    binder.playContent(argument, 1, result)
                }

                Timber.tag("SamsungMediaPlayer").d("-")
            } else if (mimeType.startsWith("image")) {
                val samsungService = service!!
                val binder = PhotoPlayer(samsungService, samsungService.uri, "Photo")
                binder.listener = null
                Timber.tag("SamsungMediaPlayer").d("-")
                player = binder
                val argument = JSONObject()
                // An invalid URI is reported and no request is sent
                run sendPhoto@{
                    try {
                        if (contentUrl == null || contentUrl.toString().isEmpty()) {
                            val errorCode = ErrorCode("PLAYER_ERROR_INVALID_URI")
                            result.onError(Error.create(errorCode.value().toLong(), errorCode.toString(), errorCode.toString()))
                            return@sendPhoto
                        }
                        argument.put("uri", contentUrl)
                        title?.let { argument.put("title", it) }
                    } catch (e: Exception) {
                        val errorCode = ErrorCode("PLAYER_ERROR_UNKNOWN")
                        result.onError(Error.create(errorCode.value().toLong(), errorCode.toString(), errorCode.toString()))
                    }
                    binder.playContent(argument, 3, result)
                }

                Timber.tag("SamsungMediaPlayer").d("-")
            } else {
                result.onSuccess(false)
            }
        }
    }

    /**
     * After this, createService will look the TV up again. The current player is left as it is.
     */
    fun removeService() {
        service = null
    }

    fun createService(ipAddress: String) {
        // Does nothing while a service is held, so a second call with another ipAddress does not
        // switch TVs until removeService runs.
        if (service == null) {
            retry = 0
            scope.launch {
                // Only the stored service matters here, so both callbacks do nothing
                connectService(
                    ipAddress,
                    false,
                    onSuccess = {},
                    onFailed = {},
                )
            }
        }
    }

    /**
     * closePlayer and stop both send stop to the current player. player stays set afterwards, so
     * resume and pause still reach it.
     */
    fun closePlayer() {
        if (player != null) {
            player?.stop()
        }
    }

    fun resume() {
        if (player != null) {
            player?.play()
        }
    }

    fun pause() {
        if (player != null) {
            player?.pause()
        }
    }

    fun stop() {
        if (player != null) {
            player?.stop()
        }
    }
}
