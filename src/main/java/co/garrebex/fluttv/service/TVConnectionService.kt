/*
 * Routes TV discovery, connection, remote-control and media calls to one of several vendor back
 * ends. Each vendor repository is built with the shared deviceEmitter and the same listDevice
 * list, and some vendors also have an instance-held socket or manager object beside the
 * repository. discoverDevices and connectDevice record the active type in _deviceType,
 * disconnectDevice clears it, and nearly every later call picks its back end by comparing that
 * field. Call initContext and setManagerListener before discovering, and call
 * initAllRepositoryContext before discoverDevices(ALL), which dereferences allRepository with !!.
 */
package co.garrebex.fluttv.service

import android.annotation.SuppressLint
import android.content.Context
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.all.AllRepository
import co.garrebex.fluttv.service.chromecast.ChromeCastRepository
import co.garrebex.fluttv.service.firetv.FireTVRepository
import co.garrebex.fluttv.service.lg.LGRepository
import co.garrebex.fluttv.service.roku.RokuRepository
import co.garrebex.fluttv.service.roku.RokuSocket
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.service.samsung.SamsungRepository
import co.garrebex.fluttv.service.samsung.SamsungSmartViewService
import co.garrebex.fluttv.service.sony.SonyManager
import co.garrebex.fluttv.service.sony.SonyRepository
import co.garrebex.fluttv.service.vizio.VizioManager
import co.garrebex.fluttv.service.vizio.VizioRepository
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.discovery.DiscoveryManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single

/**
 * The constructor's deviceEmitter is passed on to each repository built below; in this class it is
 * never emitted to directly.
 */
class TVConnectionService constructor(val deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>) :
    ConnectionService {
    /**
     * Kept here so that initAllRepositoryContext can give the listener to an AllRepository created
     * after setManagerListener has run.
     */
    private var managerListener: Community.ManagerListener? = null

    /**
     * One list instance is handed to every repository and to AllRepository, so they all work on
     * the same collection of ConnectableDevice objects.
     */
    private val listDevice: MutableList<ConnectableDevice> = mutableListOf()
    private val rokuRepo: RokuRepository = RokuRepository(deviceEmitter, listDevice)
    /**
     * Unlike the repositories, these four collaborators are read from each class's instance
     * property rather than built with the emitter and the list.
     */
    private val rokuSmart: RokuSocket = RokuSocket.instance
    private val chromecastRepo: ChromeCastRepository =
        ChromeCastRepository(deviceEmitter, listDevice)
    private val samsungRepo: SamsungRepository = SamsungRepository(deviceEmitter, listDevice)
    private val samsungSmart: SamsungSmartViewService = SamsungSmartViewService.instance
    private val vizioRepo: VizioRepository = VizioRepository(deviceEmitter, listDevice)
    private val vizioSmart: VizioManager = VizioManager.instance
    private val sonyRepo: SonyRepository = SonyRepository(deviceEmitter, listDevice)
    private val sonyManager: SonyManager = SonyManager.instance
    private val lgRepo: LGRepository = LGRepository(deviceEmitter, listDevice)
    private val fireTVRepo: FireTVRepository =
        FireTVRepository(deviceEmitter, listDevice)
    /**
     * Null until initAllRepositoryContext runs. stopDiscover reaches it with a safe call, but
     * discoverDevices(ALL) uses !! and throws while it is null. connectDevice also treats a
     * non-null value as the cue to set the DiscoveryManager pairing level.
     */
    private var allRepository: AllRepository? = null

    /**
     * Starts as NONE and is set by discoverDevices or connectDevice. Known types reset it to NONE
     * on disconnect. While it is NONE, commands do nothing and the Observable-returning calls fall
     * through to Observable.empty().
     */
    private var _deviceType: DeviceType = DeviceType.NONE

    /**
     * Only six repositories and the Vizio manager get the context here; AllRepository receives its
     * context in initAllRepositoryContext.
     */
    override fun initContext(context: Context) {
        rokuRepo.initContext(context)
        chromecastRepo.initContext(context)
        samsungRepo.initContext(context)
        lgRepo.initContext(context)
        vizioRepo.initContext(context)
        fireTVRepo.initContext(context)
        vizioSmart.initContext(context)
    }

    /**
     * A second call returns early, leaving the first AllRepository and its context in place.
     */
    fun initAllRepositoryContext(context: Context) {
        if (allRepository != null) {
            return
        }
        allRepository = AllRepository(listDevice)
        allRepository!!.initContext(context)
        // The listener is copied only if setManagerListener ran first. setManagerListener does not
        // forward to allRepository, so calling it later leaves AllRepository without a listener.
        if (managerListener != null) {
            allRepository?.setManagerListener(managerListener!!)
        }
    }

    /**
     * Stores the listener, then hands it to ten receivers, both repositories and instance-held
     * managers; allRepository is not among them.
     */
    override fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
        lgRepo.setManagerListener(managerListener)
        rokuSmart.setManagerListener(managerListener)
        fireTVRepo.setManagerListener(managerListener)
        samsungRepo.setManagerListener(managerListener)
        samsungSmart.setManagerListener(managerListener)
        chromecastRepo.setManagerListener(managerListener)
        vizioRepo.setManagerListener(managerListener)
        vizioSmart.setManagerListener(managerListener)
        sonyManager.setManagerListener(managerListener)
        sonyRepo.setManagerListener(managerListener)
    }

    /**
     * Only the seven repositories are destroyed; the instance-held managers and allRepository are
     * left untouched.
     */
    override fun onDestroy() {
        rokuRepo.onDestroy()
        chromecastRepo.onDestroy()
        samsungRepo.onDestroy()
        lgRepo.onDestroy()
        vizioRepo.onDestroy()
        fireTVRepo.onDestroy()
        sonyRepo.onDestroy()
    }

    /**
     * Reaches six repositories; sonyRepo and allRepository never receive the Flutter API from this
     * class.
     */
    override fun setFlutterApi(flutterApi: Community.Api) {
        chromecastRepo.setFlutterApi(flutterApi)
        rokuRepo.setFlutterApi(flutterApi)
        samsungRepo.setFlutterApi(flutterApi)
        lgRepo.setFlutterApi(flutterApi)
        vizioRepo.setFlutterApi(flutterApi)
        fireTVRepo.setFlutterApi(flutterApi)
    }

    /**
     * ALL leaves _deviceType as it was, so a device that is already active keeps receiving
     * commands during a full scan. For example, with _deviceType LG, discoverDevices(ALL) keeps
     * LG, but discoverDevices(ROKU) switches it to ROKU, and postCommand then goes to rokuRepo.
     */
    @SuppressLint("CheckResult")
    override fun discoverDevices(deviceType: DeviceType, services: Map<String, String>): Observable<Device> {
        if (deviceType != DeviceType.ALL) {
            _deviceType = deviceType
        }
        return if (deviceType === DeviceType.ROKU) {
            // The cast is not checked at compile time; an element that is not a Device fails with
            // ClassCastException when it passes through map.
            rokuRepo.discover(deviceType, services).map { it as Device }
        } else if (deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.discover(services)
        } else if (deviceType === DeviceType.SAMSUNG) {
            samsungRepo.discover(deviceType, services)
        } else if (deviceType === DeviceType.LG) {
            lgRepo.discover(deviceType, services)
        } else if (deviceType === DeviceType.VIZIO) {
            vizioRepo.discover(deviceType, services)
        } else if (deviceType === DeviceType.FIRETV) {
            fireTVRepo.discover(deviceType, services)
        } else if (deviceType === DeviceType.SONY) {
            sonyRepo.discover(deviceType, services)
        } else if (deviceType === DeviceType.ALL) {
            // Throws NullPointerException unless initAllRepositoryContext has already run.
            allRepository!!.discover(deviceType, services)
        } else {
            // NONE and any type without a branch return Observable.empty() without starting discovery.
            Observable.empty()
        }
    }

    /**
     * Stops every back end regardless of _deviceType. The safe call lets this run before
     * AllRepository exists.
     */
    override fun stopDiscover() {
        chromecastRepo.stopDiscover()
        rokuRepo.stopDiscover()
        samsungRepo.stopDiscover()
        lgRepo.stopDiscover()
        vizioRepo.stopDiscover()
        fireTVRepo.stopDiscover()
        sonyRepo.stopDiscover()
        allRepository?.stopDiscover()
    }

    /**
     * _deviceType is set before the back end is chosen and before the connect completes, so later
     * commands go to this type even if the returned Single fails. The pairing level changes only
     * once AllRepository exists: Roku sets OFF, and every other handled type sets ON.
     */
    override fun connectDevice(device: Device): Single<Any> {
        this._deviceType = device.deviceType
        return if (device.deviceType === DeviceType.ROKU) {
            if (allRepository != null) {
                DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.OFF
            }
            // The Roku socket gets the device address first, so it has it before the repository
            // connects.
            rokuSmart.initAddress(device.address)
            rokuRepo.connect(device)
        } else if (device.deviceType === DeviceType.CHROMECAST) {
            if (allRepository != null) {
                DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
            }
            chromecastRepo.connect(device)
        } else if (device.deviceType === DeviceType.SAMSUNG) {
            if (allRepository != null) {
                DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
            }
            // The smart-view connect runs in GlobalScope, concurrently with samsungRepo.connect
            // below. The returned Single does not wait for it, and onDestroy does not cancel it.
            GlobalScope.launch {
                samsungSmart.connect(device, "Samsung Remote")
            }
            samsungRepo.connect(device)
        } else if (device.deviceType === DeviceType.LG) {
            if (allRepository != null) {
                DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
            }
            lgRepo.connect(device)
        } else if (device.deviceType === DeviceType.VIZIO) {
            if (allRepository != null) {
                DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
            }
            // Each Vizio connect starts on a new IO-dispatched scope; the returned Single comes
            // from vizioRepo alone and does not wait for the manager.
            CoroutineScope(Dispatchers.IO).launch {
                vizioSmart.connect(device, 7345)
            }
            vizioRepo.connect(device)
        } else if (device.deviceType === DeviceType.FIRETV) {
            if (allRepository != null) {
                DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
            }
            fireTVRepo.connect(device)
        } else if (device.deviceType === DeviceType.SONY) {
            if (allRepository != null) {
                DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.ON
            }
            // As with Vizio, the Sony manager connects on its own IO scope, separately from the
            // Single returned by sonyRepo.connect.
            CoroutineScope(Dispatchers.IO).launch {
                sonyManager.connect(device)
            }
            sonyRepo.connect(device)
        } else {
            // Types without a branch return Single.never() after _deviceType has already been changed
            // above.
            Single.never()
        }
    }

    /**
     * The branch is picked from the argument's deviceType, not from _deviceType. Any handled type
     * resets _deviceType to NONE, even if a different type is currently active. For example, with
     * _deviceType LG, disconnecting a Roku device sets NONE, and LG commands then stop routing. An
     * unhandled type returns Single.never() and leaves _deviceType as it is.
     */
    override fun disconnectDevice(device: Device): Single<Any> {
        return if (device.deviceType === DeviceType.ROKU) {
            this._deviceType = DeviceType.NONE
            // The Roku socket is closed before the repository's disconnect Single is built;
            // Samsung follows the same order with its smart-view service.
            rokuSmart.disconnect()
            rokuRepo.disconnect(device)
        } else if (device.deviceType === DeviceType.CHROMECAST) {
            this._deviceType = DeviceType.NONE
            chromecastRepo.disconnect(device)
        } else if (device.deviceType === DeviceType.SAMSUNG) {
            this._deviceType = DeviceType.NONE
            samsungSmart.disconnect()
            samsungRepo.disconnect()
        } else if (device.deviceType === DeviceType.LG) {
            this._deviceType = DeviceType.NONE
            lgRepo.disconnect(device)
        } else if (device.deviceType === DeviceType.VIZIO) {
            this._deviceType = DeviceType.NONE
            vizioRepo.disconnect(device)
        } else if (device.deviceType === DeviceType.FIRETV) {
            this._deviceType = DeviceType.NONE
            fireTVRepo.disconnect(device)
        } else if (device.deviceType === DeviceType.SONY) {
            this._deviceType = DeviceType.NONE
            sonyRepo.disconnect(device)
        } else {
            Single.never()
        }
    }

    /**
     * Pairing goes through the argument's type, and only Roku and Chromecast have it; every other
     * type completes empty at once.
     */
    override fun pair(device: Device): Observable<Any> {
        return if (device.deviceType === DeviceType.ROKU) {
            rokuRepo.pair(device)
        } else if (device.deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.pair(device)
        } else {
            Observable.empty()
        }
    }

    /**
     * Vizio and Sony commands go to their managers rather than their repositories, while Samsung
     * goes to its repository. Socket-style Samsung commands travel through postSocketCommand
     * instead. With NONE or an unhandled type the command is dropped.
     */
    override fun postCommand(command: Command) {
        if (_deviceType === DeviceType.ROKU) {
            rokuRepo.postCommand(command)
        } else if (_deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.postCommand(command)
        } else if (_deviceType === DeviceType.LG) {
            lgRepo.postCommand(command)
        } else if (_deviceType === DeviceType.VIZIO) {
            vizioSmart.postCommand(command)
        } else if (_deviceType === DeviceType.FIRETV) {
            fireTVRepo.postCommand(command)
        } else if (_deviceType === DeviceType.SAMSUNG) {
            samsungRepo.postCommand(command)
        } else if (_deviceType === DeviceType.SONY) {
            sonyManager.postCommand(command)
        }
    }

    /**
     * This and the next three app launchers are handled only for Roku and Chromecast; any other
     * type returns Observable.empty().
     */
    override fun openHulu(contentID: String?): Observable<Any> {
        return if (_deviceType === DeviceType.ROKU) {
            rokuRepo.openHulu(contentID)
        } else if (_deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.openHulu(contentID)
        } else {
            Observable.empty()
        }
    }

    override fun openNetflix(contentID: String?): Observable<Any> {
        return if (_deviceType === DeviceType.ROKU) {
            rokuRepo.openNetflix(contentID)
        } else if (_deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.openNetflix(contentID)
        } else {
            Observable.empty()
        }
    }

    override fun openBrowser(contentID: String?): Observable<Any> {
        return if (_deviceType === DeviceType.ROKU) {
            rokuRepo.openBrowser(contentID)
        } else if (_deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.openBrowser(contentID)
        } else {
            Observable.empty()
        }
    }

    override fun openYoutube(contentID: String?, startTime: Float): Observable<Any> {
        return if (_deviceType === DeviceType.ROKU) {
            rokuRepo.openYoutube(contentID, startTime)
        } else if (_deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.openYoutube(contentID, startTime)
        } else {
            Observable.empty()
        }
    }

    /**
     * appName and progressUrl are used only by the Fire TV branch; every other back end ignores
     * them.
     */
    override fun playMedia(
        url: String,
        mimeType: String,
        title: String,
        description: String,
        icon: String,
        loop: Boolean,
        inPlaylist: Boolean?,
        appName: String,
        progressUrl: String?,
    ): Observable<Pair<Boolean, Any?>> {
        // Roku and NONE fall through to Observable.empty(). Roku media goes through the MediaRoku overload at
        // the end of this class.
        return if (_deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.playMedia(
                url,
                mimeType,
                title,
                description,
                icon,
                loop,
                inPlaylist
            )
        } else if (_deviceType === DeviceType.SAMSUNG) {
            samsungRepo.playMedia(
                url,
                mimeType,
                title,
                description,
                icon,
                loop,
                inPlaylist
            )
        } else if (_deviceType === DeviceType.LG) {
            lgRepo.playMedia(
                url,
                mimeType,
                title,
                description,
                icon,
                loop,
                inPlaylist
            )
        } else if (_deviceType === DeviceType.VIZIO) {
            vizioRepo.playMedia(
                url,
                mimeType,
                title,
                description,
                icon,
                loop,
                inPlaylist
            )
        } else if (_deviceType === DeviceType.FIRETV) {
            // An empty appName selects the overload without an app name, using named arguments. A
            // non-empty one, for example "x", selects the overload that takes appName. Both pass
            // progressUrl.
            if (appName.isEmpty()) {
                fireTVRepo.playMedia(
                    url = url,
                    mimeType = mimeType,
                    title = title,
                    description = description,
                    icon = icon,
                    loop = loop,
                    inPlaylist = inPlaylist,
                    progressUrl = progressUrl
                )
            } else {
                fireTVRepo.playMedia(
                    url, mimeType, title, description, icon, loop, inPlaylist, appName,
                    progressUrl
                )
            }
        } else {
            Observable.empty()
        }
    }

    /**
     * Samsung has no branch here; it opens channels through the two-argument openChannel below.
     * Vizio and Sony are handled by their managers.
     */
    override fun openChannel(channelID: String): Observable<out Any> {
        return if (_deviceType === DeviceType.ROKU) {
            rokuRepo.openChannel(channelID)
        } else if (_deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.openChannel(channelID)
        } else if (_deviceType === DeviceType.LG) {
            lgRepo.openChannel(channelID)
        } else if (_deviceType === DeviceType.FIRETV) {
            fireTVRepo.openChannel(channelID)
        } else if (_deviceType === DeviceType.VIZIO) {
            vizioSmart.openChannel(channelID)
        } else if (_deviceType === DeviceType.SONY) {
            sonyManager.openChannel(channelID)
        } else {
            Observable.empty()
        }
    }

    /**
     * Samsung launches through the smart-view service with the Device itself; every other type
     * gets an empty Observable.
     */
    override fun openChannel(device: Device, channelID: String): Observable<Any> {
        return if (_deviceType === DeviceType.SAMSUNG) {
            samsungSmart.launchApp(device, channelID)
        } else {
            Observable.empty()
        }
    }

    /**
     * Samsung and NONE have no branch and return Observable.empty().
     */
    override fun listChannel(): Observable<out List<Any>> {
        return if (_deviceType === DeviceType.ROKU) {
            // Roku's list is cast to List<Any> inside map; as a generic cast it is not checked at
            // runtime for the element type.
            rokuRepo.listChannel().map { it as List<Any> }
        } else if (_deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.listChannel()
        } else if (_deviceType === DeviceType.LG) {
            lgRepo.listChannel()
        } else if (_deviceType === DeviceType.FIRETV) {
            fireTVRepo.listChannel()
        } else if (_deviceType === DeviceType.VIZIO) {
            vizioSmart.listChannel()
        } else if (_deviceType === DeviceType.SONY) {
            sonyManager.listChannel()
        } else {
            Observable.empty()
        }
    }

    /**
     * All seven types close media through their repositories, including Sony and Vizio, which use
     * their managers for channels.
     */
    override fun closeMedia(): Observable<Any> {
        return if (_deviceType === DeviceType.ROKU) {
            rokuRepo.closeMedia()
        } else if (_deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.closeMedia()
        } else if (_deviceType === DeviceType.SAMSUNG) {
            samsungRepo.closeMedia()
        } else if (_deviceType === DeviceType.LG) {
            lgRepo.closeMedia()
        } else if (_deviceType === DeviceType.VIZIO) {
            vizioRepo.closeMedia()
        } else if (_deviceType === DeviceType.FIRETV) {
            fireTVRepo.closeMedia()
        } else if (_deviceType === DeviceType.SONY) {
            sonyRepo.closeMedia()
        } else {
            Observable.empty()
        }
    }

    /**
     * Dispatches on the argument, not on _deviceType. Every type other than Chromecast, including
     * NONE and Roku, goes to fireTVRepo.
     */
    override fun sendAdbConnect(device: Device): Observable<Any> {
        return if (device.deviceType === DeviceType.CHROMECAST) {
            chromecastRepo.sendAdbConnect(device)
        } else {
            fireTVRepo.sendAdbConnect(device)
        }
    }

    /**
     * Chromecast text goes to sendVoidAssistant. Samsung and NONE fall into else and drop the
     * text.
     */
    override fun sendText(text: String?) {
        when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.sendText(text)
            DeviceType.CHROMECAST -> chromecastRepo.sendVoidAssistant(text)
            DeviceType.LG -> lgRepo.sendText(text)
            DeviceType.VIZIO -> vizioRepo.sendText(text)
            DeviceType.FIRETV -> fireTVRepo.sendText(text)
            DeviceType.SONY -> sonyManager.sendText(text)
            else -> {}
        }
    }

    /**
     * Only Chromecast accepts raw data; with any other type the call does nothing.
     */
    override fun sendData(data: String) {
        when (_deviceType) {
            DeviceType.CHROMECAST -> chromecastRepo.sendData(data)
            else -> {}
        }
    }

    /**
     * Key release and hold below exist only for Roku and Chromecast; other types ignore them.
     */
    override fun keyRelease(command: Command) {
        when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.keyRelease(command)
            DeviceType.CHROMECAST -> chromecastRepo.keyRelease(command)
            else -> {}
        }
    }

    override fun keyHold(command: Command) {
        when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.keyHold(command)
            DeviceType.CHROMECAST -> chromecastRepo.keyHold(command)
            else -> {}
        }
    }

    /**
     * Roku has no seek branch, so seeking while Roku is active does nothing.
     */
    override fun seek(position: Long) {
        when (_deviceType) {
            DeviceType.CHROMECAST -> chromecastRepo.seek(position)
            DeviceType.LG -> lgRepo.seek(position)
            DeviceType.VIZIO -> vizioRepo.seek(position)
            DeviceType.SAMSUNG -> samsungRepo.seek(position)
            DeviceType.FIRETV -> fireTVRepo.seek(position)
            DeviceType.SONY -> sonyRepo.seek(position)
            else -> {}
        }
    }

    /**
     * Each back end takes the key through a differently named method. LG, Vizio and Sony are
     * handled; with any other type the key is discarded.
     */
    override fun sendPairKey(key: String) {
        when (_deviceType) {
            DeviceType.LG -> lgRepo.sendPairKey(key)
            DeviceType.VIZIO -> vizioSmart.sendPairCode(key)
            DeviceType.SONY -> sonyManager.sendPreSharedKey(key)
            else -> {}
        }
    }

    /**
     * Unlike postCommand, this sends Sony and Vizio play/pause to their repositories rather than
     * their managers. For example, postCommand(PLAY_PAUSE) with SONY reaches sonyManager, while
     * playPauseMedia reaches sonyRepo. Roku uses the socket's sendPlayPause.
     */
    override fun playPauseMedia() {
        when (_deviceType) {
            DeviceType.ROKU -> rokuSmart.sendPlayPause()
            DeviceType.CHROMECAST -> chromecastRepo.postCommand(Command.PLAY_PAUSE)
            DeviceType.SONY -> sonyRepo.postCommand(Command.PLAY_PAUSE)
            DeviceType.VIZIO -> vizioRepo.postCommand(Command.PLAY_PAUSE)
            else -> {}
        }
    }


    /**
     * Roku and Fire TV have no branch, so setVolume has no effect on them.
     */
    override fun setVolume(volume: Float) {
        when (_deviceType) {
            DeviceType.CHROMECAST -> chromecastRepo.setVolume(volume)
            DeviceType.LG -> lgRepo.setVolume(volume)
            DeviceType.VIZIO -> vizioRepo.setVolume(volume)
            DeviceType.SAMSUNG -> samsungRepo.setVolume(volume)
            DeviceType.SONY -> sonyRepo.setVolume(volume)
            else -> {}
        }
    }

    /**
     * Returns null instead of Observable.empty() for unsupported types, so callers must handle null. LG reuses
     * playMedia with empty metadata, loop off and inPlaylist set to true.
     */
    fun displayImage(url: String, mineType: String): Observable<out Any>? {
        return when (_deviceType) {
            DeviceType.ROKU -> rokuRepo.displayImage(url, mineType)
            DeviceType.LG -> lgRepo.playMedia(
                url = url,
                mimeType = mineType,
                title = "",
                description = "",
                icon = "",
                loop = false,
                inPlaylist = true
            )

            else -> null
        }
    }

    /**
     * A null url returns before any dispatch. Only LG, Chromecast and Samsung handle broadcasts.
     */
    fun connectBroadcast(url: String?) {
        if (url == null) {
            return
        }
        when (_deviceType) {
            DeviceType.LG -> lgRepo.connectBroadcast(url)
            DeviceType.CHROMECAST -> chromecastRepo.connectBroadcast(url)
            DeviceType.SAMSUNG -> samsungRepo.connectBroadcast(url)
            else -> {}
        }
    }

    /**
     * Roku has no broadcast method of its own, so stopping closes media through the repository and
     * then stops media on the socket.
     */
    fun stopBroadcast() {
        when (_deviceType) {
            DeviceType.LG -> lgRepo.stopBroadcast()
            DeviceType.ROKU -> {
                rokuRepo.closeMedia()
                rokuSmart.stopMedia()
            }

            DeviceType.CHROMECAST -> chromecastRepo.stopBroadcast()
            DeviceType.SAMSUNG -> samsungRepo.stopBroadcast()
            else -> {}
        }
    }

    /**
     * Looks only at the string passed in, not at _deviceType. LG asks its repository, Samsung and
     * Chromecast strings give true, and any other string gives false.
     */
    fun isSupportBrowser(deviceType: String): Boolean {
        return if (deviceType == DeviceType.LG.type) {
            lgRepo.isSupportBrowser()
        } else deviceType == DeviceType.SAMSUNG.type || deviceType == DeviceType.CHROMECAST.type
    }

    /**
     * Only Samsung accepts socket commands, and it takes the inner command value from the wrapper.
     */
    override fun postSocketCommand(command: SocketCommand) {
        if (_deviceType == DeviceType.SAMSUNG) {
            samsungSmart.postCommand(command.command)
        }
    }

    /**
     * Roku media is cast through the socket only when Roku is active; with any other type the call
     * is ignored, and nothing is returned.
     */
    override fun playMedia(mediaRoku: MediaRoku) {
        if (_deviceType === DeviceType.ROKU) {
            rokuSmart.cast(mediaRoku)
        }
    }
}
