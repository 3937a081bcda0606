/*
 * All behaviour beyond discovery and connection comes from the inherited unsupported and ignored
 * helpers, with the brand fixed to CHROMECAST.
 */
package co.garrebex.fluttv.service.chromecast

import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.service.ProtocolLessRepository
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.device.ConnectableDevice
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter

/**
 * Chromecast TVs found through Connect SDK. Discovery and connection are shared (ConnectSdkRepository, ProtocolLessRepository); the
 * TV's own control protocol is not in this build, so media calls fail with UnsupportedOperationException
 * and commands are only logged.
 */
class ChromeCastRepository(deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?, listDevice: MutableList<ConnectableDevice>) :
    ProtocolLessRepository(deviceEmitter, listDevice, DeviceType.CHROMECAST) {

    /**
     * The base filter uses the constructor's brand rather than this argument, so only devices
     * whose DTO type is CHROMECAST are kept.
     */
    fun discover(services: Map<String, String>) = discover(DeviceType.CHROMECAST, services)

    /**
     * Subscribers get UnsupportedOperationException with a message such as "CHROMECAST pairing is
     * not in this build".
     */
    fun pair(device: co.garrebex.fluttv.community.Device): Observable<Any> = unsupported("pairing")

    fun openHulu(contentID: String?): Observable<Any> = unsupported("apps")

    fun openNetflix(contentID: String?): Observable<Any> = unsupported("apps")

    fun openBrowser(contentID: String?): Observable<Any> = unsupported("apps")

    fun openYoutube(contentID: String?, startTime: Float): Observable<Any> = unsupported("apps")

    fun openChannel(channelID: String): Observable<Any> = unsupported("apps")

    fun listChannel(): Observable<List<Any>> = unsupported("apps")

    fun sendAdbConnect(device: co.garrebex.fluttv.community.Device): Observable<Any> = unsupported("ADB")

    /**
     * The logged value may be null; nothing is sent to the TV.
     */
    fun sendVoidAssistant(text: String?) = ignored("assistant text", text)

    fun sendData(data: String) = ignored("data", data)

    fun keyHold(command: Command) = ignored("key hold", command)

    fun keyRelease(command: Command) = ignored("key release", command)

    /**
     * Broadcast start and stop are both only logged, so no state changes here.
     */
    fun connectBroadcast(url: String) = ignored("broadcast", url)

    fun stopBroadcast() = ignored("stop broadcast", null)
}
