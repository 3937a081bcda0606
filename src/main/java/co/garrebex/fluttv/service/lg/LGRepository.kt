package co.garrebex.fluttv.service.lg

import co.garrebex.fluttv.service.ProtocolLessRepository
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * LG TVs found through Connect SDK. Discovery and connection are shared (ConnectSdkRepository, ProtocolLessRepository); the
 * TV's own control protocol is not in this build, so media calls fail with UnsupportedOperationException
 * and commands are only logged.
 */
class LGRepository(deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?, listDevice: MutableList<ConnectableDevice>) :
    ProtocolLessRepository(deviceEmitter, listDevice, DeviceType.LG) {

    fun openChannel(channelID: String): Observable<Any> = unsupported("apps")

    fun listChannel(): Observable<List<Any>> = unsupported("apps")

    fun sendText(text: String?) = ignored("text", text)

    fun sendPairKey(key: String) = ignored("pair key", key)

    fun connectBroadcast(url: String) = ignored("broadcast", url)

    fun stopBroadcast() = ignored("stop broadcast", null)

    fun isSupportBrowser(): Boolean = false
}
