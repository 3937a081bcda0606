/*
 * Shared base for brand repositories. discover registers Connect SDK services by class name on the
 * process-wide DiscoveryManager and keeps only devices whose DTO type matches this repository's
 * brand. It stores them in the shared listDevice, one entry per IP address, and emits each as a
 * Device. connect can only pick a device that discovery has already put in that list. Readiness
 * and disconnects of the connected device go to deviceEmitter as Pair(device DTO, null or
 * DeviceDisconnectedException).
 */
package co.garrebex.fluttv.service

import android.content.Context
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.equalWith
import co.garrebex.fluttv.community.toDTODevice
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.error.DeviceNotFoundException
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryManagerListener
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.service.DeviceService
import com.connectsdk.service.command.ServiceCommandError
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import timber.log.Timber

/**
 * What every brand repository shares: Connect SDK discovery of its own devices into the shared
 * listDevice, connect/disconnect of one of them, and the listener/Flutter sinks. A brand names the
 * DeviceType it keeps; ALL keeps every device.
 */
abstract class ConnectSdkRepository(
    protected val deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?,
    val listDevice: MutableList<ConnectableDevice>,
    private val brand: DeviceType,
) {
    protected var context: Context? = null
    protected var listener: Community.ManagerListener? = null
    protected var flutter: Community.Api? = null
    /**
     * The device the last successful lookup in connect chose; it is replaced on the next connect
     * and cleared by disconnect and onDestroy.
     */
    var connectedDevice: ConnectableDevice? = null
    /**
     * The listener added by the last discover call, kept so that the next discover or stopDiscover
     * can take it off the singleton manager.
     */
    private var discoveryListener: DiscoveryManagerListener? = null

    /** A call whose device protocol is not in this build fails with this. */
    protected fun <T : Any> unsupported(what: String): Observable<T> =
        Observable.error(UnsupportedOperationException("$brand $what is not in this build"))

    /** A command whose device protocol is not in this build is only logged. */
    protected fun ignored(what: String, value: Any?) = Timber.tag(javaClass.simpleName).w("%s ignored: %s", what, value)

    open fun initContext(context: Context) {
        this.context = context
        // discover and stopDiscover call DiscoveryManager.getInstance(), so this init has to come
        // first.
        DiscoveryManager.init(context)
    }

    fun setManagerListener(managerListener: Community.ManagerListener) {
        listener = managerListener
    }

    fun setFlutterApi(flutterApi: Community.Api) {
        flutter = flutterApi
    }

    /** services maps Connect SDK service class names to their discovery provider's, e.g. "FireTVService" to "FireTVDiscoveryProvider". */
    @Suppress("UNCHECKED_CAST")
    fun discover(deviceType: DeviceType, services: Map<String, String>): Observable<Device> = Observable.create { emitter ->
        val manager = DiscoveryManager.getInstance()
        // Each name gets a fixed package prefix, e.g. "FireTVService" becomes
        // com.connectsdk.service.FireTVService; a name with no such class throws inside create,
        // which the Observable delivers as onError.
        services.forEach { (service, provider) ->
            manager.registerDeviceService(
                Class.forName("com.connectsdk.service.$service") as Class<out DeviceService>,
                Class.forName("com.connectsdk.discovery.provider.$provider") as Class<out DiscoveryProvider>
            )
        }
        // Added and updated devices both go through found, so an update replaces the listed entry
        // for that IP address.
        val listener = object : DiscoveryManagerListener {
            override fun onDeviceAdded(manager: DiscoveryManager, device: ConnectableDevice) = found(device)
            override fun onDeviceUpdated(manager: DiscoveryManager, device: ConnectableDevice) = found(device)
            override fun onDeviceRemoved(manager: DiscoveryManager, device: ConnectableDevice) {
                // Removal matches on IP address, not identity, so it drops whatever entry found
                // last stored for that address.
                synchronized(listDevice) { listDevice.removeAll { it.ipAddress == device.ipAddress } }
            }
            override fun onDiscoveryFailed(manager: DiscoveryManager, error: ServiceCommandError) = emitter.onError(error)

            private fun found(device: ConnectableDevice) {
                val dto = device.toDTODevice()
                // For example, an LG repository that sees a Roku gets ROKU from the DTO type,
                // which is not LG, so the device is neither listed nor emitted; ALL keeps every
                // device.
                if (brand != DeviceType.ALL && dto.deviceType != brand) return
                // listDevice is shared between repositories, so each read and write here holds its
                // lock; removing and then adding keeps one entry per IP, holding the newest
                // object.
                synchronized(listDevice) {
                    listDevice.removeAll { it.ipAddress == device.ipAddress }
                    listDevice.add(device)
                }
                emitter.onNext(dto)
            }
        }
        // The manager is a singleton, so the earlier listener of this repository is removed first;
        // otherwise a second discover would leave both emitting.
        discoveryListener?.let { manager.removeListener(it) }
        discoveryListener = listener
        manager.addListener(listener)
        manager.start()
    }

    fun stopDiscover() {
        discoveryListener?.let { DiscoveryManager.getInstance().removeListener(it) }
        discoveryListener = null
        // stop acts on the process-wide manager, so discovery also ends for any other repository
        // using it.
        DiscoveryManager.getInstance().stop()
    }

    /** Succeeds once the device is ready; fails with DeviceNotFoundException for a TV discovery has not found. */
    fun connect(device: Device): Single<Any> = Single.create { emitter ->
        val target = synchronized(listDevice) { listDevice.find { equalWith(it, device) } }
        // The lookup uses equalWith against the listed devices; a device that discovery never
        // listed fails here with DeviceNotFoundException.
        if (target == null) {
            emitter.onError(DeviceNotFoundException("no such device: ${device.address}"))
            return@create
        }
        // The previous device is disconnected only when it is a different object; connecting the
        // same device again keeps its connection.
        connectedDevice?.takeIf { it !== target }?.disconnect()
        connectedDevice = target
        // Clearing old listeners first stops an earlier connect's emitter from receiving this
        // attempt's callbacks.
        target.listeners.forEach { target.removeListener(it) }
        target.addListener(object : ConnectableDeviceListener {
            override fun onDeviceReady(device: ConnectableDevice?) {
                // Every later readiness event still reaches deviceEmitter, while the Single takes
                // only the first outcome.
                deviceEmitter?.onNext(Pair(target.toDTODevice(), null))
                if (!emitter.isDisposed) emitter.onSuccess(true)
            }
            override fun onDeviceDisconnected(device: ConnectableDevice?) {
                // A disconnect is reported only on deviceEmitter; the Single returned by connect
                // is not touched.
                deviceEmitter?.onNext(Pair(target.toDTODevice(), DeviceDisconnectedException()))
            }
            override fun onPairingRequired(device: ConnectableDevice?, service: DeviceService?, pairingType: DeviceService.PairingType?) {}
            override fun onCapabilityUpdated(device: ConnectableDevice?, added: List<String>?, removed: List<String>?) {}
            override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
                if (!emitter.isDisposed) emitter.onError(error ?: ServiceCommandError("connection failed"))
            }
        })
        target.connect()
    }

    fun disconnect(device: Device): Single<Any> = Single.create { emitter ->
        connectedDevice?.takeIf { equalWith(it, device) }?.let {
            // The listeners come off before disconnect(), so connect's listener does not report
            // this requested disconnect on deviceEmitter.
            it.listeners.forEach { listener -> it.removeListener(listener) }
            it.disconnect()
            connectedDevice = null
        }
        // A device that does not match connectedDevice still succeeds, with nothing done.
        emitter.onSuccess(true)
    }

    /** The address of the connected TV, where the brand's own HTTP API answers. */
    protected val host: String? get() = connectedDevice?.ipAddress

    /**
     * Discovery stops before the connected device is dropped; unlike disconnect, this leaves the
     * device's listeners attached.
     */
    open fun onDestroy() {
        stopDiscover()
        connectedDevice?.disconnect()
        connectedDevice = null
    }
}

/** A brand whose control protocol is not in this build: media calls fail and commands are only logged. */
abstract class ProtocolLessRepository(
    deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>?,
    listDevice: MutableList<ConnectableDevice>,
    brand: DeviceType,
) : ConnectSdkRepository(deviceEmitter, listDevice, brand) {
    /**
     * These calls return Unit after logging a warning tagged with the concrete class's simple
     * name.
     */
    fun postCommand(command: Command) = ignored("command", command)

    fun seek(position: Long) = ignored("seek", position)

    fun setVolume(volume: Float) = ignored("volume", volume)

    /**
     * The error carries the brand, e.g. "LG media is not in this build", and reaches the
     * subscriber on subscribe.
     */
    fun playMedia(
        url: String, mimeType: String, title: String, description: String, icon: String, loop: Boolean,
        inPlaylist: Boolean?,
    ): Observable<Pair<Boolean, Any?>> = unsupported("media")

    fun closeMedia(): Observable<Any> = unsupported("media")
}
