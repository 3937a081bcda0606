/*
 * Connects the app to a ConnectSDK instance behind ConnectSDKApi, holding the link's state in
 * StateFlows. A single manager listener registered at construction turns the SDK's callbacks into
 * flow values, and the getters expose those flows read-only. Commands go the other way: discover,
 * connect, cast, seek, volume, text and app launches are forwarded to the SDK. The device list,
 * connected device, pair-code length and app list are shared by the callbacks and the public
 * methods. Connecting clears the app list and then requests listApp, whose results arrive one at a
 * time through notifyChannelFound.
 */
package co.garrebex.remote.firetv.connectmanager

import android.content.Context
import android.net.Uri
import android.webkit.MimeTypeMap
import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.SocketCommand
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.data.model.IPTV
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.asStateFlow
import timber.log.Timber

/**
 * Each list update builds a new list and assigns it, so the StateFlow sees a new value and emits
 * it to collectors.
 */
class ConnectSDKService(
    private val context: Context, private val connectSDK: ConnectSDK
) : ConnectSDKApi {

    companion object {
        /**
         * Sent as the app name in every PlayMediaRequest built here.
         */
        const val APP_NAME = "com.tvcast.firetv"
        const val TAG = "ConnectSDKService"
    }

    private var _allowConnect: ((String) -> Unit)? = null
    /**
     * Set by connectionError and null until then, so errors reported before registration are
     * dropped through the safe call.
     */
    private var _connectionError: ((String) -> Unit)? = null

    /**
     * Discovered devices whose type is firetv, kept unique by address; grows in notifyDeviceFound
     * and shrinks in notifyRemoteTV.
     */
    private val _deviceFound = MutableStateFlow<List<Device>>(mutableListOf())

    private val _deviceConnected = MutableStateFlow<Device?>(null)
    /**
     * Length of the pair code the device asked for; 0 means no pairing is pending. It is reset on
     * connect, on failure, by clearVerifyCode and by clearDataConnect.
     */
    private val _paidCode = MutableStateFlow(0)

    /**
     * Apps reported for the connected device; emptied on each new connection and on disconnect.
     */
    private var _channel = MutableStateFlow<List<Community.TVApp>>(mutableListOf())

    private var _mediaSeeking = MutableStateFlow<Community.SeekingInfo?>(null)

    private var _mediaPlayState = MutableStateFlow<Community.StateInfo?>(null)

    /**
     * Starts as true before the SDK reports anything.
     */
    private var _isWifiConnecting = MutableStateFlow<Boolean?>(true)

    private var _volumeInfo = MutableStateFlow<Community.VolumeInfo?>(null)

    /**
     * Starts as true until notifyIsTV says otherwise.
     */
    private var _isTV = MutableStateFlow<Boolean?>(true)

    /**
     * Device that last sent notifyAllowConnect; cleared on disconnect.
     */
    private var _isAllow = MutableStateFlow<Device?>(null)

    private var _isFireTVRemoteInstall = MutableStateFlow<Boolean?>(null)

    /**
     * The listener is set once at construction, so the flows only reflect callbacks that arrive
     * after this instance exists.
     */
    init {
        connectSDK.setManagerListener(object : Community.ManagerListener {
            override fun notifyAllowConnect(device: Device) {
                Timber.tag(TAG).d(device.toString())
                _isAllow.value = device
            }

            override fun notifyChannelFound(channel: Community.TVApp) {
                Timber.tag(TAG).d(channel.toString())
                // Copies into a new list so the flow gets a new instance, for example [A] becomes
                // [A, B].
                val updatedList = ArrayList(_channel.value)
                updatedList.add(channel)
                _channel.value = updatedList
            }

            override fun notifyConnectionFailed(message: String?) {
                if (!message.isNullOrBlank()) {
                    // The wrong-code message is sent only while a pair code is pending and the
                    // message is not blank. Resetting to 0 afterwards means a later failure
                    // without a new pair request stays silent.
                    if (_paidCode.value > 0) {
                        //Have 'Paid require'
                        _connectionError?.invoke(context.getString(R.string.enter_the_wrong_code))
                        _paidCode.value = 0
                    }
                }
            }

            override fun notifyDeviceConnected(deviceArg: Device) {
                _deviceConnected.value = deviceArg
                // Cleared before listApp so apps from an earlier device do not mix with the new
                // device's results.
                _channel.value = mutableListOf()

                connectSDK.listApp()

                Timber.tag(TAG).d(deviceArg.toString())
            }

            override fun notifyDeviceDisconnected(deviceArg: Device?) {
                // clearDataConnect also asks the SDK to disconnect the stored device, if there is
                // one.
                clearDataConnect()
            }

            override fun notifyDeviceFound(deviceArg: Device) {
                val deviceType = deviceArg.deviceType
                // Compared in lower case, so a type of "FireTV" or "FIRETV" passes and every other
                // type is ignored.
                if (deviceType.type.lowercase() == "firetv") {
                    // A repeated report for an address already listed is ignored, even if the
                    // device's other fields changed.
                    if (_deviceFound.value.firstOrNull { it.address == deviceArg.address } == null) {
                        val list = _deviceFound.value.map { it }.toMutableList()
                        list.add(deviceArg)
                        _deviceFound.value = list

                        Timber.tag(TAG).d(deviceArg.toString())
                    }
                }
            }

            override fun notifyError(message: String?) {
            }

            override fun notifyFireTVRemoteInstall(isInstalled: Boolean) {
                _isFireTVRemoteInstall.value = isInstalled
            }

            override fun notifyIsTV(isTV: Boolean) {
                _isTV.value = isTV
            }

            override fun notifyMediaPlayState(infoArg: Community.StateInfo) {
                // The previous state is read only so both values can be logged.
                val beforeInfo = _mediaPlayState.value
                Timber.tag(TAG).d("${infoArg} | ${beforeInfo}")
                _mediaPlayState.value = infoArg
            }

            override fun notifyMediaSeeking(infoArg: Community.SeekingInfo) {
                println("QQQQQ notifyMediaSeeking: ${infoArg.position}")
                _mediaSeeking.value = infoArg
            }

            override fun notifyPairRequire(pairCodeLength: Int) {
                _paidCode.value = pairCodeLength
            }

            override fun notifyRemoteTV(ipAddress: String) {
                Timber.tag(TAG).d("Remote  address: $ipAddress")
                // The device is removed by IP address, and if it is the connected one the whole
                // connection state is cleared too.
                val device = _deviceFound.value.firstOrNull { it.address == ipAddress }
                if (device != null) {
                    val list = _deviceFound.value.toMutableList()
                    list.remove(device)
                    _deviceFound.value = list

                    Timber.tag(TAG).d(device.toString())

                    if (_deviceConnected.value?.address == ipAddress) {
                        clearDataConnect()
                    }
                }
            }

            override fun notifyVolumeState(infoArg: Community.VolumeInfo) {
                Timber.tag(TAG).d("$infoArg")
                _volumeInfo.value = infoArg
            }

            override fun notifyWifiConnecting(isConnecting: Boolean) {
                _isWifiConnecting.value = isConnecting
            }

            override fun reconnect() {

            }
        })
    }

    /**
     * Only connection data is reset here; volume, seeking and play state keep their last values.
     */
    private fun clearDataConnect() {
        _deviceConnected.value?.let { connectSDK.disconnect(it) }
        _deviceConnected.value = null
        _paidCode.value = 0
        _channel.value = emptyList()
        _isAllow.value = null

        // Reset To Default
        Timber.tag(TAG).d("Reset To Default")
    }

    /**
     * Nulls only the play state, so collectors do not take the previous media's state as the new
     * cast's state; seeking info is kept.
     */
    private fun clearMediaState() {
        _mediaPlayState.value = null
    }

    override fun allowConnect(allowConnect: (String) -> Unit) {
        _allowConnect = allowConnect
    }

    override fun castAudioLocal(
        name: String, extMineType: String?, thumbnail: String?, artist: String?, contentUri: Uri, url: String
    ) {
        clearMediaState()

        val mediaInfo = Community.PlayMediaRequest().also {
            it.setUrl(url)
            it.setTitle(name)
            it.setDescription("")
            it.setIcon(thumbnail)
            it.setLoop(false)
            it.setInPlaylist(false)
            // The extension is lower-cased before lookup, so "MP4" is looked up as "mp4"; an
            // extension with no known mapping gives a null MIME type.
            it.setMimeType(MimeTypeMap.getSingleton().getMimeTypeFromExtension(extMineType?.lowercase()))
            it.setAppName(APP_NAME)
        }

        connectSDK.playMedia(mediaInfo)
    }

    override fun castIPTV(iptv: IPTV) {
        clearMediaState()

        Timber.tag(TAG).d(iptv.toString())
        val mediaInfo = Community.PlayMediaRequest().apply {
            setUrl(iptv.url)
            setTitle(iptv.title)
            setDescription(iptv.title)
            setIcon(iptv.tvgLogo)
            setLoop(false)
            setInPlaylist(false)
            // IPTV streams always use the video MIME type, whatever the stream format.
            setMimeType(MediaType.VIDE0.type)
            setAppName(APP_NAME)
        }

        connectSDK.playMedia(mediaInfo)
    }

    override fun castPhoto(
        name: String,
        extMineType: String?,
        contentUri: Uri?,
        url: String
    ) {
        // Unlike the other cast methods, this one keeps the previous play state and marks the item
        // as being in a playlist.
        val mediaInfo = Community.PlayMediaRequest().also {
            it.setUrl(url)
            it.setTitle(name)
            it.setDescription("")
            it.setIcon("")
            it.setLoop(false)
            it.setInPlaylist(true)
            it.setMimeType(MediaType.IMAGE.type)
            it.setAppName(APP_NAME)
        }

        connectSDK.playMedia(mediaInfo)
    }

    override fun castVideoLocal(
        name: String,
        extMineType: String?,
        contentUri: Uri,
        url: String
    ) {
        clearMediaState()

        val mediaInfo = Community.PlayMediaRequest().also {
            it.setUrl(url)
            it.setTitle(name)
            it.setDescription("")
            it.setIcon("")
            it.setLoop(false)
            it.setInPlaylist(false)
            it.setMimeType(MediaType.VIDE0.type)
            it.setAppName(APP_NAME)
        }

        connectSDK.playMedia(mediaInfo)
    }

    override fun clearVerifyCode() {
        _paidCode.value = 0
    }

    override fun closeMedia() {
        connectSDK.closeMedia()
    }

    override fun connectDevice(device: Device) {
        // Sending an empty message lets the error listener clear any shown error, and the pair
        // state is reset before a new connection starts.
        _connectionError?.invoke("")
        _paidCode.value = 0
        connectSDK.connect(device, true)
    }

    override fun connectionError(onError: (String) -> Unit) {
        _connectionError = onError
    }

    /**
     * Read-only view; a new collector gets the current device at once, then later changes.
     */
    override fun deviceConnected(): Flow<Device?> {
        return _deviceConnected.asStateFlow()
    }

    override fun disconnectDevice() {
        clearDataConnect()
    }

    override fun discover() {
        val deviceTypes = DeviceType.ALL.type

        // Maps each service name to the discovery provider that finds it: the Cast and Fire TV
        // services have their own providers, and every other listed service uses SSDP.
        val map = mapOf(
            "DLNAService" to "SSDPDiscoveryProvider",
            "RokuService" to "SSDPDiscoveryProvider",
            "NetcastTVService" to "SSDPDiscoveryProvider",
            "WebOSTVService" to "SSDPDiscoveryProvider",
            "CastService" to "CastDiscoveryProvider",
            "DIALService" to "SSDPDiscoveryProvider",
            "FireTVService" to "FireTVDiscoveryProvider"
        )

        // Combines all device types with the service-to-provider map.
        val filter = Community.DeviceFilter(deviceTypes, map)
        connectSDK.discover(filter)
    }

    override fun getChannel(): Flow<List<Community.TVApp?>> {
        return _channel.asStateFlow()
    }

    /**
     * Emits the whole current list each time a device is added or removed.
     */
    override fun getDeviceFound(): Flow<List<Device>> {
        return _deviceFound.asStateFlow()
    }

    override fun isAllowConnect(): Flow<Device?> {
        return _isAllow.asStateFlow()
    }

    override fun isFireTVRemoteInstall(): Flow<Boolean?> {
        return _isFireTVRemoteInstall.asStateFlow()
    }

    override fun isTV(): Flow<Boolean?> {
        return _isTV.asStateFlow()
    }

    override fun mediaPlayState(): Flow<Community.StateInfo?> {
        return _mediaPlayState.asStateFlow()
    }

    override fun mediaSeeking(): Flow<Community.SeekingInfo?> {
        return _mediaSeeking.asStateFlow()
    }

    override fun openApp(app: Community.TVApp, device: Device) {
        connectSDK.openApp(device,app)
    }

    /**
     * 0 means no pairing prompt is needed; a positive value is the expected code length.
     */
    override fun pairRequire(): Flow<Int> {
        return _paidCode.asStateFlow()
    }

    override fun playPauseMedia(isPlay: Boolean) {
        connectSDK.postCommand(Command.PLAY_PAUSE)
    }

    override fun postCommand(command: Command) {
        connectSDK.postCommand(command)
    }

    override fun postCommandSocket(command: SocketCommand) {
        connectSDK.postCommandSocket(command)
    }

    override fun powerOff() {
        when (_deviceConnected.value?.deviceType) {
            DeviceType.FIRETV -> {}
            else -> {}
        }
    }

    override fun sendPaidCode(verifyCode: String) {
        // If the SDK then reports a non-blank connection failure while a pair code is still
        // pending, the registered error callback gets the wrong-code message.
        connectSDK.sendPairKey(Community.PairKeyRequest(verifyCode))
    }

    override fun sendText(request: Community.SendTextRequest) {
        connectSDK.sendText(request)
    }

    override fun setSeek(request: Community.SeekingInfo, onError: () -> Unit) {

        connectSDK.seek(request)
    }

    override fun setVolume(volumeRequest: Community.VolumeRequest) {
        connectSDK.setVolume(volumeRequest)
    }

    /**
     * Stops discovery only; devices already found stay in the list.
     */
    override fun stopDiscover() {
        connectSDK.stopDiscover()
    }

    override fun volumeInfo(): Flow<Community.VolumeInfo?> {
        return _volumeInfo.asStateFlow()
    }

    override fun wifiConnecting(): Flow<Boolean?> {
        return _isWifiConnecting.asStateFlow()
    }
}
