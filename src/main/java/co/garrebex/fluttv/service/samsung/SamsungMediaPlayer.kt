package co.garrebex.fluttv.service.samsung

import S9.d_2
import S9.g_2
import S9.h_2
import S9.r_2
import S9.s_2
import S9.u_2
import android.net.Uri
import android.util.Log
import com.samsung.multiscreen.AudioPlayer
import com.samsung.multiscreen.PhotoPlayer
import com.samsung.multiscreen.VideoPlayer
import java.util.Objects
import java.util.concurrent.TimeUnit
import kotlin.coroutines.resume
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import org.json.JSONObject

class SamsungMediaPlayer {
    private var service: u_2? = null
    private var retry = 0
    private val maxRetry = 3
    private val scope = CoroutineScope(Dispatchers.IO)
    private var connectedIPAddress: String? = null

    private var player: r_2? = null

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
        getSamsungService(
            ipAddress,
            object : s_2<u_2> {
                override fun onError(err: g_2?) {
                    Log.e("SamsungMediaPlayer", "getSamsungService error: ${err}")
                    // retry is shared by all callers and is reset only on success or by
                    // createService, so a fresh start allows the first attempt plus 3 retries,
                    // each with a 2-second timeout and a 1-second pause before it.
                    if (retry < maxRetry) {
                        retry++
                        scope.launch {
                            connectService(ipAddress, true, onSuccess, onFailed)
                        }
                    } else {
                        onFailed()
                    }
                }

                override fun onSuccess(samsungService: u_2?) {
                    Log.d("SamsungMediaPlayer", "getSamsungService onSuccess: $samsungService")
                    connectedIPAddress = ipAddress
                    // connectedIPAddress and service are set together, so after a success they
                    // always refer to the same TV.
                    service = samsungService
                    retry = 0
                    onSuccess()
                }
            },
        )
    }

    private fun formatApiSamsung(ipAddress: String): String {
        // The address is inserted as given, with the port fixed at 8001 and the path fixed at
        // /api/v2/.
        return "http://$ipAddress:8001/api/v2/"
    }

    private fun getSamsungService(
        ipAddress: String,
        result: s_2<u_2>,
    ) {
        // The timeout is passed as whole milliseconds, 2 seconds giving 2000.
        u_2.a(Uri.parse(formatApiSamsung(ipAddress)), TimeUnit.SECONDS.toMillis(2).toInt(), result)
    }

    private suspend fun waitForServiceConnected(ipAddress: String): Boolean {
        // The caller stays suspended until connectService reports success or final failure, and
        // the continuation is resumed from whichever callback runs.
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

    fun addVideoListener(listener: OnVideoPlayerListener) {
        Ze.a_2.a.K("SamsungMediaPlayer")
        Objects.toString(player)
        Ma.a_2.c()
        // A listener is attached only when the current player is a video player, so this call is
        // ignored before a video has been played.
        if (player != null && player is VideoPlayer) {
            Ze.a_2.a.K("SamsungMediaPlayer")
            Ma.a_2.c()
            val videoPlayer = player as VideoPlayer
            videoPlayer.e = listener
            r_2.d.b(d_2(videoPlayer, 2))
        }
    }

    fun addAudioListener(listener: OnAudioPlayerListener) {
        Ze.a_2.a.K("SamsungMediaPlayer")
        Objects.toString(player)
        Ma.a_2.c()
        // A listener is attached only when the current player is an audio player. Otherwise the
        // call does nothing.
        if (player != null && player is AudioPlayer) {
            Ze.a_2.a.K("SamsungMediaPlayer")
            Ma.a_2.c()
            val audioPlayer = player as AudioPlayer
            audioPlayer.e = listener
            r_2.d.b(d_2(audioPlayer, 0))
        }
    }

    fun addPhotoListener(listener: OnPhotoPlayerListener) {
        Ze.a_2.a.K("SamsungMediaPlayer")
        Objects.toString(player)
        Ma.a_2.c()
        // A listener is attached only when the current player is a photo player. Otherwise the
        // call does nothing.
        if (player != null && player is PhotoPlayer) {
            Ze.a_2.a.K("SamsungMediaPlayer")
            Ma.a_2.c()
            val photoPlayer = player as PhotoPlayer
            photoPlayer.e = listener
            r_2.d.b(d_2(photoPlayer, 1))
        }
    }

    fun playContent(
        ipAddress: String,
        mimeType: String,
        contentUrl: Uri,
        title: String,
        albumName: String,
        thumbnailUri: Uri,
        result: s_2<Boolean>,
    ) {
        Ze.a_2.a.K("SamsungMediaPlayer")
        Ma.a_2.c()
        Ze.a_2.a.K("SamsungMediaPlayer")
        Objects.toString(service)
        Ma.a_2.c()
        scope.launch {
            // Every play reconnects even when a service is already stored, and a success replaces
            // the stored service.
            val connected = waitForServiceConnected(ipAddress)
            if (!connected) {
                // A failed connection is reported as onSuccess(false), not through onError.
                result.onSuccess(false)
                return@launch
            }
            if (mimeType.startsWith("video")) {
                val samsungService = service!!
                val binder = VideoPlayer(samsungService, Uri.parse(samsungService.a!!), "Video")
                binder.e = null
                Ze.a_2.a.K("SamsungMediaPlayer")
                Ma.a_2.c()
                // The new player replaces any earlier one, so the control methods act only on the
                // most recent content. Its listener is cleared, so listeners must be added again
                // after each playContent.
                player = binder
                val argument = JSONObject()
                // An invalid URI is reported and no request is sent
                run sendVideo@{
                    try {
                        if (contentUrl == null || contentUrl.toString().isEmpty()) {
                            val errorCode = h_2("PLAYER_ERROR_INVALID_URI")
                            result.onError(g_2.a(errorCode.a, errorCode.b(), errorCode.b()))
                            return@sendVideo
                        }
                        argument.put("uri", contentUrl)
                    } catch (e: Exception) {
                        val errorCode = h_2("PLAYER_ERROR_UNKNOWN")
                        result.onError(g_2.a(errorCode.a, errorCode.b(), errorCode.b()))
                    }
                    binder.b(argument, 2, result)
                }

                Ze.a_2.a.K("SamsungMediaPlayer")
                Ma.a_2.c()
            } else if (mimeType.startsWith("audio")) {
                val samsungService = service!!
                val binder = AudioPlayer(samsungService, Uri.parse(samsungService.a!!), "Audio")
                binder.e = null
                player = binder
                Ze.a_2.a.K("SamsungMediaPlayer")
                Ma.a_2.c()
                val argument = JSONObject()
                // An invalid URI is reported and no request is sent
                run sendAudio@{
                    try {
                        if (contentUrl == null || contentUrl.toString().isEmpty()) {
                            val errorCode = h_2("PLAYER_ERROR_INVALID_URI")
                            result.onError(g_2.a(errorCode.a, errorCode.b(), errorCode.b()))
                            return@sendAudio
                        }
                        argument.put("uri", contentUrl)
                        // Audio also sends title, album name and album art. Photo sends only the
                        // title, and video sends only the URI.
                        title?.let { argument.put("title", it) }
                        albumName?.let { argument.put("albumName", it) }
                        thumbnailUri?.let { argument.put("albumArt", it) }
                    } catch (e: Exception) {
                        val errorCode = h_2("PLAYER_ERROR_UNKNOWN")
                        result.onError(g_2.a(errorCode.a, errorCode.b(), errorCode.b()))
                    }
                    binder.b(argument, 1, result)
                }

                Ze.a_2.a.K("SamsungMediaPlayer")
                Ma.a_2.c()
            } else if (mimeType.startsWith("image")) {
                val samsungService = service!!
                val binder = PhotoPlayer(samsungService, Uri.parse(samsungService.a!!), "Photo")
                binder.e = null
                Ze.a_2.a.K("SamsungMediaPlayer")
                Ma.a_2.c()
                player = binder
                val argument = JSONObject()
                // An invalid URI is reported and no request is sent
                run sendPhoto@{
                    try {
                        if (contentUrl == null || contentUrl.toString().isEmpty()) {
                            val errorCode = h_2("PLAYER_ERROR_INVALID_URI")
                            result.onError(g_2.a(errorCode.a, errorCode.b(), errorCode.b()))
                            return@sendPhoto
                        }
                        argument.put("uri", contentUrl)
                        title?.let { argument.put("title", it) }
                    } catch (e: Exception) {
                        val errorCode = h_2("PLAYER_ERROR_UNKNOWN")
                        result.onError(g_2.a(errorCode.a, errorCode.b(), errorCode.b()))
                    }
                    binder.b(argument, 3, result)
                }

                Ze.a_2.a.K("SamsungMediaPlayer")
                Ma.a_2.c()
            }
        }
    }

    fun removeService() {
        service = null
    }

    fun createService(ipAddress: String) {
        // Nothing happens while a service is stored, so removeService must be called first to
        // force a new connection. retry is reset so this attempt gets the full retry budget.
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

    fun closePlayer() {
        // Control commands are sent only once a player has been created. closePlayer and stop send
        // the same "stop" command.
        if (player != null) {
            r_2.d.j("stop", "playerControl")
        }
    }

    fun resume() {
        if (player != null) {
            r_2.d.j("play", "playerControl")
        }
    }

    fun pause() {
        if (player != null) {
            r_2.d.j("pause", "playerControl")
        }
    }

    fun stop() {
        if (player != null) {
            r_2.d.j("stop", "playerControl")
        }
    }
}
