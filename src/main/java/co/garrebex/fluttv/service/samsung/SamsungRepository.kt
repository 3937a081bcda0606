package co.garrebex.fluttv.service.samsung

import co.garrebex.fluttv.service.ProtocolLessRepository
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Samsung TVs found through Connect SDK. Discovery and connection are shared (ConnectSdkRepository, ProtocolLessRepository); the
 * TV's own control protocol is not in this build, so media calls fail with UnsupportedOperationException
 * and commands are only logged.
 */
class SamsungRepository(deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?, listDevice: MutableList<ConnectableDevice>) :
    ProtocolLessRepository(deviceEmitter, listDevice, DeviceType.SAMSUNG) {

    fun disconnect(): Single<Any> = Single.fromCallable {
        connectedDevice?.disconnect()
        connectedDevice = null
        true
    }

    fun connectBroadcast(url: String) = ignored("broadcast", url)

    fun stopBroadcast() = ignored("stop broadcast", null)
}
