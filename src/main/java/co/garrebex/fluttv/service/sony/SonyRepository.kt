package co.garrebex.fluttv.service.sony

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.service.ConnectSdkRepository
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import timber.log.Timber

/**
 * Sony TVs found through Connect SDK. Discovery and connection are shared (ConnectSdkRepository); the
 * TV's own control protocol is not in this build, so media calls fail with UnsupportedOperationException
 * and commands are only logged.
 */
class SonyRepository(deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?, listDevice: MutableList<ConnectableDevice>) :
    ConnectSdkRepository(deviceEmitter, listDevice, DeviceType.SONY) {



    fun postCommand(command: Command) = ignored("command", command)

    fun seek(position: Long) = ignored("seek", position)

    fun setVolume(volume: Float) = ignored("volume", volume)

    fun playMedia(
        url: String, mimeType: String, title: String, description: String, icon: String, loop: Boolean,
        inPlaylist: Boolean?,
    ): Observable<Pair<Boolean, Any?>> = unsupported("media")

    fun closeMedia(): Observable<Any> = unsupported("media")
}
