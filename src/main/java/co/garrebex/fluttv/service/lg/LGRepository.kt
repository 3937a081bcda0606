package co.garrebex.fluttv.service.lg

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.service.ConnectSdkRepository
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import timber.log.Timber

/**
 * LG TVs found through Connect SDK. Discovery and connection are shared (ConnectSdkRepository); the
 * TV's own control protocol is not in this build, so media calls fail with UnsupportedOperationException
 * and commands are only logged.
 */
class LGRepository(deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?, listDevice: MutableList<ConnectableDevice>) :
    ConnectSdkRepository(deviceEmitter, listDevice, DeviceType.LG) {



    fun postCommand(command: Command) = ignored("command", command)

    fun seek(position: Long) = ignored("seek", position)

    fun setVolume(volume: Float) = ignored("volume", volume)

    fun playMedia(
        url: String, mimeType: String, title: String, description: String, icon: String, loop: Boolean,
        inPlaylist: Boolean?,
    ): Observable<Pair<Boolean, Any?>> = unsupported("media")

    fun closeMedia(): Observable<Any> = unsupported("media")

    fun openChannel(channelID: String): Observable<Any> = unsupported("apps")

    fun listChannel(): Observable<List<Any>> = unsupported("apps")

    fun sendText(text: String?) = ignored("text", text)

    fun sendPairKey(key: String) = ignored("pair key", key)

    fun connectBroadcast(url: String) = ignored("broadcast", url)

    fun stopBroadcast() = ignored("stop broadcast", null)

    fun isSupportBrowser(): Boolean = false
}
