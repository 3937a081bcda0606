package co.garrebex.fluttv.service.samsung

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.service.ConnectSdkRepository
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.ObservableEmitter
import timber.log.Timber

/**
 * Samsung TVs found through Connect SDK. Discovery and connection are shared (ConnectSdkRepository); the
 * TV's own control protocol is not in this build, so media calls fail with UnsupportedOperationException
 * and commands are only logged.
 */
class SamsungRepository(deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?, listDevice: MutableList<ConnectableDevice>) :
    ConnectSdkRepository(deviceEmitter, listDevice, DeviceType.SAMSUNG) {



    fun postCommand(command: Command) = ignored("command", command)

    fun seek(position: Long) = ignored("seek", position)

    fun setVolume(volume: Float) = ignored("volume", volume)

    fun playMedia(
        url: String, mimeType: String, title: String, description: String, icon: String, loop: Boolean,
        inPlaylist: Boolean?,
    ): Observable<Pair<Boolean, Any?>> = unsupported("media")

    fun closeMedia(): Observable<Any> = unsupported("media")

    fun disconnect(): Single<Any> = Single.fromCallable {
        connectedDevice?.disconnect()
        connectedDevice = null
        true
    }

    fun connectBroadcast(url: String) = ignored("broadcast", url)

    fun stopBroadcast() = ignored("stop broadcast", null)
}
