package co.garrebex.fluttv.service.firetv

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.ConnectSdkRepository
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import com.connectsdk.device.ConnectableDevice
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.json.JSONObject

/**
 * Fire TV over DIAL (:8009): apps are launched by name, and media goes to the receiver app, which is
 * launched with the media as its launch payload. Keys, media keys and text go to the Fire TV's remote
 * API through FireTVApiService, which holds the pairing.
 */
class FireTVRepository(deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?, listDevice: MutableList<ConnectableDevice>) :
    ConnectSdkRepository(deviceEmitter, listDevice, DeviceType.FIRETV) {

    private var runningApp: String? = null

    private fun dial(method: String, app: String, body: String? = null): Int {
        val connection = URL("http://${host ?: throw IllegalStateException("no Fire TV connected")}:8009/apps/$app")
            .openConnection() as HttpURLConnection
        connection.connectTimeout = 5000
        connection.readTimeout = 5000
        connection.requestMethod = method
        try {
            if (body != null) {
                connection.doOutput = true
                connection.setRequestProperty("Content-Type", "text/plain; charset=utf-8")
                connection.outputStream.use { it.write(body.toByteArray()) }
            }
            return connection.responseCode
        } finally {
            connection.disconnect()
        }
    }

    /** Emits Pair(whether the receiver app is installed on the TV, its launch status) and completes. */
    fun playMedia(
        url: String, mimeType: String, title: String, description: String, icon: String, loop: Boolean,
        inPlaylist: Boolean?, appName: String = RECEIVER_APP, progressUrl: String?,
    ): Observable<Pair<Boolean, Any?>> = Observable.create { emitter ->
        val installed = dial("GET", appName) == 200
        if (!installed) {
            emitter.onNext(Pair(false, null))
            emitter.onComplete()
            return@create
        }
        val media = JSONObject().put("url", url).put("mimeType", mimeType).put("title", title)
            .put("description", description).put("icon", icon).put("loop", loop)
            .put("inPlaylist", inPlaylist ?: false).put("progressUrl", progressUrl ?: "")
        val status = dial("POST", appName, media.toString())
        if (status !in 200..299) {
            emitter.onError(IllegalStateException("$appName did not start: HTTP $status"))
            return@create
        }
        runningApp = appName
        emitter.onNext(Pair(true, status))
        emitter.onComplete()
    }

    fun openChannel(channelID: String): Observable<Any> = Observable.create { emitter ->
        val status = dial("POST", URLEncoder.encode(channelID, "UTF-8"))
        if (status in 200..299) emitter.onComplete() else emitter.onError(IllegalStateException("HTTP $status"))
    }

    /** DIAL lists no apps; the apps list comes from FireTVApiService. */
    fun listChannel(): Observable<List<Any>> = Observable.empty()

    fun closeMedia(): Observable<Any> = Observable.create { emitter ->
        runningApp?.let { dial("DELETE", "$it/run") }
        runningApp = null
        emitter.onComplete()
    }

    /** Fire TV needs no ADB step here: it succeeds once the device is known. */
    fun sendAdbConnect(device: Device): Observable<Any> = Observable.create { emitter ->
        emitter.onNext(true)
        emitter.onComplete()
    }

    fun postCommand(command: Command) {
        val action = when (command) {
            Command.UP -> "FireTV?action=dpad_up"
            Command.DOWN -> "FireTV?action=dpad_down"
            Command.LEFT -> "FireTV?action=dpad_left"
            Command.RIGHT -> "FireTV?action=dpad_right"
            Command.OK, Command.ENTER -> "FireTV?action=select"
            Command.BACK -> "FireTV?action=back"
            Command.HOME -> "FireTV?action=home"
            Command.KEY_MENU -> "FireTV?action=menu"
            Command.POWER -> "FireTV?action=sleep"
            // The Fire TV's one play action toggles play and pause.
            Command.PLAY_PAUSE, Command.PLAY, Command.PAUSE -> "media?action=play"
            Command.VOLUME_UP -> "media?action=volume_up"
            Command.VOLUME_DOWN -> "media?action=volume_down"
            Command.MUTE -> "media?action=mute"
            Command.SEEK_FORWARD, Command.SEEK_BACKWARD -> "media?action=scan"
            else -> return ignored("command with no Fire TV API call", command)
        }
        val scan = if (command == Command.SEEK_FORWARD || command == Command.SEEK_BACKWARD) JSONObject()
            .put("durationInSeconds", 30).put("direction", if (command == Command.SEEK_FORWARD) "forward" else "back") else null
        FireTVApiService.sendAction(MLFTVAction("https://%S:8080/v1/$action", params = scan))
    }

    fun sendText(text: String?) {
        FireTVApiService.sendAction(MLFTVAction("https://%S:8080/v1/FireTV/text", params = JSONObject().put("text", text ?: "")))
    }

    /** The Fire TV API only scans by an amount from where it plays, so an absolute seek has no call. */
    fun seek(position: Long) = ignored("seek", position)

    companion object {
        /** The receiver app that plays cast media on the TV. */
        const val RECEIVER_APP = "com.tvcast.firetv"
    }
}
