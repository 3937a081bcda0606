package co.garrebex.fluttv.service.sony

import co.garrebex.fluttv.service.ProtocolLessRepository
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Sony TVs found through Connect SDK. Discovery and connection are shared (ConnectSdkRepository, ProtocolLessRepository); the
 * TV's own control protocol is not in this build, so media calls fail with UnsupportedOperationException
 * and commands are only logged.
 */
class SonyRepository(deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?, listDevice: MutableList<ConnectableDevice>) :
    ProtocolLessRepository(deviceEmitter, listDevice, DeviceType.SONY)
