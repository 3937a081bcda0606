/*
 * Discovers, connects to and controls a Roku device through the Connect SDK, exposing each action
 * as an RxJava Observable or Single whose subscribe lambda calls the matching companion-object
 * function with this repository. Connecting stores the chosen ConnectableDevice and caches its
 * capability objects, and every later control call goes through those cached fields with ?., so it
 * does nothing while they are null. Connection events flow out through the shared deviceEmitter as
 * (device DTO, error-or-null) pairs. Playback state is polled: startUpdating runs a one-second
 * timer that calls getPlayState, which queries the device over HTTP, maps the reply to a
 * PlayStateStatus and feeds it to playStateListener. That listener forwards state changes to the
 * Flutter-side API and stops the timer once playback is reported finished.
 */
package co.garrebex.fluttv.service.roku

import android.content.Context
import android.util.Log
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.community.equalWith
import co.garrebex.fluttv.community.getPort
import co.garrebex.fluttv.community.getServiceClass
import co.garrebex.fluttv.community.toDTODevice
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.error.DeviceNotFoundException
import co.garrebex.fluttv.service.DeviceType
import com.connectsdk.core.MediaInfo
import com.connectsdk.device.ConnectableDevice
import com.connectsdk.device.ConnectableDeviceListener
import com.connectsdk.discovery.DiscoveryManager
import com.connectsdk.discovery.DiscoveryProvider
import com.connectsdk.discovery.provider.SSDPDiscoveryProvider
import com.connectsdk.service.DeviceService
import com.connectsdk.service.RokuService
import com.connectsdk.service.capability.KeyControl
import com.connectsdk.service.capability.Launcher
import com.connectsdk.service.capability.MediaControl
import com.connectsdk.service.capability.MediaPlayer
import com.connectsdk.service.capability.TextInputControl
import com.connectsdk.service.capability.VolumeControl
import com.connectsdk.service.capability.listeners.ResponseListener
import com.connectsdk.service.command.ServiceCommandError
import com.connectsdk.service.sessions.LaunchSession
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import io.reactivex.rxjava3.core.Single
import io.reactivex.rxjava3.core.SingleEmitter
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.net.HttpURLConnection
import java.net.URL
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * deviceEmitter receives connection events from localConnectListener; listDevice is filled by
 * checkSpecialDevice and searched by connect, so a device must pass through checkSpecialDevice
 * before it can be connected.
 */
class RokuRepository(private val deviceEmitter: ObservableEmitter<Pair<Any, Throwable?>>, val listDevice: MutableList<ConnectableDevice>) {
    /**
     * Capability handles filled by setUpServices; each stays null until a device is set up, and
     * calls through a null handle are skipped.
     */
    private var deviceKeyControl: KeyControl? = null
    private var deviceVolumeControl: VolumeControl? = null
    private var deviceLauncher: Launcher? = null
    private var deviceMediaControl: MediaControl? = null
    private var deviceMediaPlayer: MediaPlayer? = null
    private var deviceTextInputControl: TextInputControl? = null

    /**
     * Checked when media is closed: null means the HOME key is sent instead of closing a session,
     * and it is reset to null once a session close reports back.
     */
    var launchSession: LaunchSession? = null

    private var flutterApi: Community.Api? = null

    /**
     * Makes initContext run DiscoveryManager.init only on the first call.
     */
    private var wasInitialized = false

    /**
     * Services are registered with the DiscoveryManager only while this is still null, so only the
     * first discover call registers anything.
     */
    private var currentDeviceType: DeviceType? = null

    var connectedDevice: ConnectableDevice? = null
    // media states

    private var refreshTimer: Timer? = null
    /**
     * Used both as the polling period and as the remaining-time threshold below which playback
     * counts as finished.
     */
    private val REFRESH_INTERVAL_MS = 1000
    /**
     * Last state passed to playStateListener, compared against each new state so that Flutter gets
     * one info update per change rather than one per poll.
     */
    private var mPlayState: MediaControl.PlayStateStatus = MediaControl.PlayStateStatus.Idle
    private var totalMilliSeconds = -1L
    private var isMute = true
    private var isPlaying = true
    /**
     * Written by the polling coroutine on a worker thread and read inside playStateListener, which
     * can run on other threads.
     */
    @Volatile
    private var isLive = false

    /**
     * Reports Idle first, then decides how to clear the screen before onDone runs. With close
     * false, onDone runs at once. With no launch session, the HOME key is sent and the calling
     * thread blocks for one second. Otherwise the media is closed through the player and the
     * session is closed, and onDone runs from the session listener after a one-second pause on
     * success or error alike, with the session cleared in both cases.
     */
    private fun performCloseMedia(close: Boolean, onDone: () -> Unit) {
        playStateListener.onSuccess(MediaControl.PlayStateStatus.Idle)
        if (!close) {
            onDone()
        } else if (launchSession == null) {
            Log.d("RokuRepository", "close media: post HOME")
            postCommand(Command.HOME)
            Thread.sleep(1000)
            onDone()
        } else {
            Log.d("RokuRepository", "close media: close launchSession")
            deviceMediaPlayer?.closeMedia(
                launchSession,
                PerformCloseMediaCallback()
            )
            launchSession?.close(object : ResponseListener<Any> {
                override fun onError(error: ServiceCommandError?) {
                    launchSession = null
                    Thread.sleep(1000)
                    onDone()
                }

                override fun onSuccess(response: Any?) {
                    launchSession = null
                    Thread.sleep(1000)
                    onDone()
                }
            })
        }
    }

    /**
     * Each map entry pairs a simple class name under com.connectsdk.service with one under
     * com.connectsdk.discovery.provider. For example, {"RokuService": "SSDPDiscoveryProvider"}
     * registers those two classes, and an unknown name makes Class.forName throw. An empty map
     * registers RokuService over SSDP. Pairing is turned off before registering.
     */
    private fun registerDeviceService(deviceType: DeviceType, services: Map<String, String>) {
        if (currentDeviceType == null) {
            DiscoveryManager.getInstance().pairingLevel = DiscoveryManager.PairingLevel.OFF
            if (services.isEmpty()) {
                DiscoveryManager.getInstance()
                    .registerDeviceService(RokuService::class.java, SSDPDiscoveryProvider::class.java)
            } else {
                services.forEach { (service, discovery) ->
                    DiscoveryManager.getInstance().registerDeviceService(
                        Class.forName("com.connectsdk.service.$service") as Class<out DeviceService>,
                        Class.forName("com.connectsdk.discovery.provider.$discovery") as Class<out DiscoveryProvider>
                    )
                }
            }
        }
        // Recorded on every call, so after the first call the registration branch above is never
        // entered again.
        currentDeviceType = deviceType
    }


    fun getDeviceEmitter(): ObservableEmitter<Pair<Any, Throwable?>> {
        return deviceEmitter
    }

    /**
     * Holds the actual work behind each public Rx method. Each function receives the repository
     * and the emitter, so results are delivered by the emitter, often from SDK callback classes
     * that receive it.
     */
    companion object {
        private fun pair(emitter: ObservableEmitter<Any>) {

        }

        /**
         * Acts only when the connected device matches the requested one. It removes every listener
         * before disconnecting, so localConnectListener does not report this disconnect. With no
         * connected device or a different one, the emitter receives no signal.
         */
        private fun disconnect(repository: RokuRepository, device: Device, emitter: SingleEmitter<Any>) {
            repository.connectedDevice?.let { currentConnect ->
                if (equalWith(currentConnect, device)) {
                    currentConnect.listeners?.forEach { listener ->
                        repository.connectedDevice?.removeListener(listener)
                    }
                    repository.connectedDevice?.disconnect()
                    emitter.onSuccess(true)
                }
            }
        }

        /**
         * Every subscription adds another DiscoverListener holding its own emitter to the shared
         * DiscoveryManager, then starts discovery; stopDiscover and onDestroy stop the manager.
         */
        private fun discover(repository: RokuRepository, deviceType: DeviceType, services: Map<String, String>, emitter: ObservableEmitter<Any>) {
            repository.registerDeviceService(deviceType, services)
            DiscoveryManager.getInstance().addListener(DiscoverListener(repository, emitter))
            DiscoveryManager.getInstance().start()
        }

        /**
         * The previous media is closed unless inPlaylist is exactly true, so both null and false
         * close it first. Playback starts from performCloseMedia's onDone, after its one-second
         * pause when a close happened.
         */
        private fun playMedia(repository: RokuRepository, inPlaylist: Boolean?, url: String, mimeType: String, title: String, description: String, icon: String, loop: Boolean, emitter: ObservableEmitter<Any>) {
            repository.performCloseMedia(inPlaylist != true) {
                playMediaAction(url, mimeType, title, description, icon, repository, loop, emitter)
            }
        }

        /**
         * PlayMediaCallback receives the mime type, the repository and the emitter, so it is the
         * one that answers the subscriber. If no MediaPlayer capability is cached, nothing is
         * played and the emitter gets no signal.
         */
        private fun playMediaAction(url: String, mimeType: String, title: String, description: String, icon: String, repository: RokuRepository, loop: Boolean, emitter: ObservableEmitter<Any>) {
            val mediaInfo = MediaInfo.Builder(url, mimeType)
                .setTitle(title)
                .setDescription(description)
                .setIcon(icon)
                .build()
            repository.deviceMediaPlayer?.playMedia(mediaInfo, loop, PlayMediaCallback(mimeType, repository, emitter))
        }

        /**
         * Only the URL and mime type go into MediaInfo; there is no title, description or icon.
         */
        private fun displayImage(url: String, mimeType: String, repository: RokuRepository, emitter: ObservableEmitter<Any>) {
            val mediaInfo = MediaInfo.Builder(url, mimeType).build()
            repository.deviceMediaPlayer?.displayImage(mediaInfo, DisplayImageCallback(emitter, repository))
        }

        /**
         * Without a session, HOME is sent and the stream completes at once with true. With a
         * session, CloseSessionCallback receives the emitter and is responsible for finishing the
         * stream.
         */
        private fun closeMedia(repository: RokuRepository, emitter: ObservableEmitter<Any>) {
            val launchSession = repository.launchSession
            if (launchSession == null) {
                repository.postCommand(Command.HOME)
                emitter.onNext(true)
                emitter.onComplete()
            } else {
                repository.deviceMediaPlayer?.closeMedia(launchSession, CloseMediaCallback())
                repository.launchSession?.close(CloseSessionCallback(repository, emitter))
            }

        }

        /**
         * Like the other launchers below, this passes the emitter to a callback object, and it
         * does nothing at all when no Launcher capability is cached.
         */
        private fun openYoutube(repository: RokuRepository, contentID: String?, beginTime: Float, emitter: ObservableEmitter<Any>) {
            repository.deviceLauncher?.launchYouTube(contentID, beginTime, OpenYoutubeCallback(repository, emitter))
        }

        private fun openNetflix(repository: RokuRepository, contentID: String?, emitter: ObservableEmitter<Any>) {
            repository.deviceLauncher?.launchNetflix(contentID, OpenNetflixCallback(repository, emitter))
        }

        private fun openHulu(repository: RokuRepository, contentID: String?, emitter: ObservableEmitter<Any>) {
            repository.deviceLauncher?.launchHulu(contentID, OpenHuluCallback(repository, emitter))
        }

        private fun openBrowser(repository: RokuRepository, url: String?, emitter: ObservableEmitter<Any>) {
            repository.deviceLauncher?.launchBrowser(url, OpenBrowserCallback(emitter))
        }

        private fun openChannel(repository: RokuRepository, channelID: String, emitter: ObservableEmitter<Any>) {
            repository.deviceLauncher?.launchApp(channelID, OpenChannelCallback(repository, emitter))
        }

        /**
         * The app list reaches the subscriber through ListChannelCallback.
         */
        private fun listChannel(repository: RokuRepository, emitter: ObservableEmitter<Any>) {
            Log.d("RokuRepository", "launcher = ${repository.deviceLauncher}")
            repository.deviceLauncher?.getAppList(ListChannelCallback(emitter, repository))
        }

        /**
         * Only devices already in listDevice can be connected; any other device fails the Single
         * with DeviceNotFoundException.
         */
        private fun connect(repository: RokuRepository, device: Device, emitter: SingleEmitter<Any>) {
            Log.d("RokuRepository", "connect listDevice: ${repository.listDevice}")
            val deviceConnect = repository.listDevice.find { equalWith(it, device) }
            if (deviceConnect == null) {
                emitter.onError(DeviceNotFoundException("no such device: ${device.address}"))
                return
            }
            // A different device that is still connected is detached from all listeners and
            // disconnected first, while reconnecting the same device leaves it alone.
            if (repository.connectedDevice != null) {
                if (!equalWith(repository.connectedDevice!!, device)) {
                    repository.connectedDevice!!.listeners.forEach {
                        repository.connectedDevice?.removeListener(it)
                    }
                    repository.connectedDevice!!.disconnect()
                }
            }
            // An already connected device succeeds immediately after its capabilities are cached.
            // Otherwise, all existing listeners are cleared so that earlier callbacks do not fire
            // again, and then localConnectListener (which feeds deviceEmitter) and a
            // ConnectCallback holding this emitter are added before connecting.
            if (deviceConnect.isConnected) {
                repository.connectedDevice = deviceConnect
                repository.setUpServices(deviceConnect)
                emitter.onSuccess(true)
            } else {
                deviceConnect.listeners.forEach {
                    deviceConnect.removeListener(it)
                }
                deviceConnect.addListener(repository.localConnectListener)
                deviceConnect.addListener(ConnectCallback(repository, emitter))
                deviceConnect.connect()
                Log.d("RokuRepository", "start connect: $deviceConnect")
            }
        }
    }

    // DIAL devices made by Vizio, Google or Samsung are reported as special and not added to the list
    fun checkSpecialDevice(device: ConnectableDevice): Boolean {
        // Manufacturer matching is a case-insensitive substring test, so a DIALService device from
        // "Samsung Electronics" returns true and is not added. Devices of any other service class,
        // or with a null manufacturer, are always added, and nothing prevents adding the same
        // device twice.
        if (device.getServiceClass() == "DIALService" && device.manufacturer != null) {
            if (device.manufacturer.lowercase(Locale.ROOT).contains("vizio")) {
                return true
            }
            if (device.manufacturer.lowercase(Locale.ROOT).contains("google")) {
                return true
            }
            if (device.manufacturer.lowercase(Locale.ROOT).contains("samsung")) {
                return true
            }
        }
        listDevice.add(device)
        return false
    }

    /**
     * Overwrites all six handles from the given device; any capability that comes back null makes
     * later calls through that handle no-ops.
     */
    fun setUpServices(device: ConnectableDevice) {
        deviceKeyControl = device.getCapability(KeyControl::class.java)
        deviceVolumeControl = device.getCapability(VolumeControl::class.java)
        deviceLauncher = device.getCapability(Launcher::class.java)
        deviceMediaControl = device.getCapability(MediaControl::class.java)
        deviceMediaPlayer = device.getCapability(MediaPlayer::class.java)
        deviceTextInputControl = device.getCapability(TextInputControl::class.java)

    }

    /**
     * Translates connection events into deviceEmitter pairs: ready becomes (DTO, null) and
     * disconnected becomes (DTO, DeviceDisconnectedException). Pairing, capability and failure
     * events are ignored.
     */
    private val localConnectListener = object : ConnectableDeviceListener {
        override fun onDeviceReady(device: ConnectableDevice?) {
            device?.let {
                deviceEmitter.onNext(Pair(it.toDTODevice(), null))
            }
        }

        override fun onDeviceDisconnected(device: ConnectableDevice?) {
            device?.let {
                deviceEmitter.onNext(Pair(it.toDTODevice(), DeviceDisconnectedException()))
            }
        }

        override fun onPairingRequired(
            device: ConnectableDevice?,
            service: DeviceService?,
            pairingType: DeviceService.PairingType?
        ) {
        }

        override fun onCapabilityUpdated(
            device: ConnectableDevice?,
            added: List<String>?,
            removed: List<String>?
        ) {
        }

        override fun onConnectionFailed(device: ConnectableDevice?, error: ServiceCommandError?) {
        }

    }

    /**
     * Runs on a GlobalScope coroutine so that the blocking HTTP GET to /query/media-player stays
     * off the caller's thread. The XML reply is converted to JSON, and player.state and
     * player.error are read from it. A missing player object, a network error or a number that
     * cannot be parsed all end in the catch block and are reported through onError.
     */
    fun getPlayState() {
        GlobalScope.launch {
            try {
                val urlString = "http://${connectedDevice?.ipAddress}:${connectedDevice?.getPort()}/query/media-player" // URL
                val url = URL(urlString)
                Log.d("RokuRepository", "getPlayState: request: $url")
                val connection = url.openConnection() as HttpURLConnection
                connection.requestMethod = "GET" // Phương thức HTTP GET
                val responseBody = StringBuilder()
                BufferedReader(InputStreamReader(connection.inputStream)).use {
                    it.forEachLine { line ->
                        println(line)
                        responseBody.append(line)
                    }
                }
                Log.d("RokuRepository", "getPlayState: response body: $responseBody")
                Log.d("RokuRepository", "getPlayState: responseCode: ${connection.responseCode}")
                val responseData = responseBody.toString()
                val json = XmlToJson(responseData).toJson()
                val state = json?.getJSONObject("player")?.getString("state")
                Log.d("RokuRepository", "getPlayState: state: $state")
                val error = json?.getJSONObject("player")?.getString("error")
                Log.d("RokuRepository", "getPlayState: error: $error")
                // When the device flags an error, it is reported through onError and the poll
                // stops there without mapping any state.
                if (error == "true") {
                    val errorMessage = json?.getJSONObject("player")?.optJSONObject("error")?.optString("verbose")
                    Log.d("RokuRepository", "getPlayState: error verbose: $errorMessage")
                    playStateListener.onError(
                        ServiceCommandError(
                            errorMessage
                        )
                    )
                    return@launch
                }
                // isLive is true only when is_live exists and is a JSON boolean set to true; a
                // missing key or a value of another type gives false.
                isLive = json?.getJSONObject("player")?.has("is_live") == true && json.getJSONObject("player").get("is_live") is Boolean && json.getJSONObject("player").getBoolean("is_live")
                // Device states map to startup→Idle, play→Playing, pause→Paused and
                // buffer→Buffering, close sends nothing, and any other string gives Unknown.
                when (state) {
                    "startup" -> {
                        playStateListener.onSuccess(MediaControl.PlayStateStatus.Idle)
                    }

                    "play" -> {
                        playStateListener.onSuccess(MediaControl.PlayStateStatus.Playing)
                        if (json?.isNull("player") == false) {
                            val player = json.getJSONObject("player")
                            val position = if (!player.isNull("position")) {
                                player.getString("position")
                            } else "0"
                            val duration = if (!player.isNull("duration")) {
                                player.getString("duration")
                            } else "0"
                            Log.d("RokuRepository", "getPlayState position: $position / $duration")
                            // Only the first space-separated token is parsed, so "60000 ms"
                            // becomes 60000; a missing field counts as "0".
                            val tempTotalMilliSeconds = duration.split(" ").first().toLong()
                            val tempPosition = position.split(" ").first().toLong()
                            totalMilliSeconds = tempTotalMilliSeconds
                            val seekingInfo = Community.SeekingInfo(
                                totalMilliSeconds = totalMilliSeconds,
                                position = tempPosition
                            )
                            // The Flutter API is called on the main thread, so the update is
                            // posted there from this worker coroutine.
                            launch(Dispatchers.Main) {
                                flutterApi?.seekingInfoUpdate(seekingInfo)
                            }
                            // Example: duration 60000 and position 59200 leave 800 ms, which is at
                            // most 1000, so Finished follows the Playing just reported in the same
                            // poll. A duration of 0 never triggers this.
                            if (tempTotalMilliSeconds > 0 && tempTotalMilliSeconds - tempPosition <= REFRESH_INTERVAL_MS) {
                                playStateListener.onSuccess(
                                    MediaControl.PlayStateStatus.Finished
                                )
                            }
                        }
                    }

                    "pause" -> {
                        playStateListener.onSuccess(MediaControl.PlayStateStatus.Paused)
                    }

                    "buffer" -> {
                        playStateListener.onSuccess(MediaControl.PlayStateStatus.Buffering)
                    }

                    "close" -> {
                    }

                    else -> playStateListener.onSuccess(MediaControl.PlayStateStatus.Unknown)
                }
            } catch (e: Exception) {
                playStateListener.onError(ServiceCommandError(e.message))
            }
        }
    }

    /**
     * Observable.create defers the work until subscription, and every new subscription launches
     * again; this pattern is shared by all the wrappers below.
     */
    fun openNetflix(contentID: String? = ""): Observable<Any> {
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            openNetflix(this, contentID, emitter)
        }
        return Observable.create(onSubscribe)
    }

    fun openHulu(contentID: String? = ""): Observable<Any> {
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            openHulu(this, contentID, emitter)
        }
        return Observable.create(onSubscribe)
    }

    /**
     * Without an argument, the browser opens "google.com".
     */
    fun openBrowser(url: String? = "google.com"): Observable<Any> {
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            openBrowser(this, url, emitter)
        }
        return Observable.create(onSubscribe)
    }

    fun openYoutube(contentID: String? = "", beginTime: Float = 0f): Observable<Any> {
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            openYoutube(this, contentID, beginTime, emitter)
        }
        return Observable.create(onSubscribe)
    }

    fun openChannel(channelID: String): Observable<Any> {
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            openChannel(this, channelID, emitter)
        }
        return Observable.create(onSubscribe)
    }

    fun listChannel(): Observable<Any> {
        Log.d("RokuRepository", "listChannel : listDevice $listDevice")
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            listChannel(this, emitter)
        }
        return Observable.create(onSubscribe)
    }

    /**
     * The device argument is not used; the companion pair function receives only the emitter.
     */
    fun pair(device: Device): Observable<Any> {
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            RokuRepository.pair(emitter)
        }
        return Observable.create(onSubscribe)
    }

    /**
     * The default inPlaylist of false means the current media is closed before the new media
     * plays.
     */
    fun playMedia(
        url: String,
        mimeType: String,
        title: String,
        description: String,
        icon: String,
        loop: Boolean,
        inPlaylist: Boolean? = false
    ): Observable<Any> {
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            playMedia(this, inPlaylist, url, mimeType, title, description, icon, loop, emitter)
        }
        return Observable.create(onSubscribe)
    }

    fun closeMedia(): Observable<Any> {
        // The Idle report and the stopping of the timer happen when closeMedia() is called, even
        // if the returned Observable is never subscribed; the close itself waits for subscription.
        playStateListener.onSuccess(MediaControl.PlayStateStatus.Idle)
        stopUpdating()
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            closeMedia(this, emitter)
        }
        return Observable.create(onSubscribe)
    }

    fun displayImage(url: String, mimeType: String): Observable<Any> {
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            displayImage(url, mimeType, this, emitter)
        }
        return Observable.create(onSubscribe)
    }

// connect & disconnect

    fun connect(device: Device): Single<Any> {
        Log.d("RokuRepository", "connect begin device: $device")
        // A Single because connecting ends in exactly one success or error.
        var onSubscribe: ((emitter: SingleEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            RokuRepository.connect(this, device, emitter)
        }
        return Single.create(onSubscribe)
    }

    fun disconnect(device: Device): Single<Any> {
        var onSubscribe: ((emitter: SingleEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            disconnect(this, device, emitter)
        }
        return Single.create(onSubscribe)
    }


    // discover

    fun discover(
        deviceType: DeviceType,
        services: Map<String, String>
    ): Observable<Any> {
        // Each subscription triggers registration (first call only) and starts discovery with a
        // new listener.
        var onSubscribe: ((emitter: ObservableEmitter<Any>) -> Unit)? = null
        onSubscribe = { emitter ->
            discover(this, deviceType, services, emitter)
        }
        return Observable.create(onSubscribe)
    }


    /**
     * Stops both discovery and state polling; the connected device stays connected.
     */
    fun onDestroy() {
        DiscoveryManager.getInstance().stop()
        stopUpdating()

    }

    /**
     * Builds one listener that turns any SDK failure into a Flutter ConnectionError with category
     * "press_remote_fail", adding the error message and the connected device's DTO and service
     * class when they exist.
     */
    fun postCommand(command: Command) {
        val listener = object : ResponseListener<Any> {
            override fun onError(error: ServiceCommandError?) {
                val connErr = Community.ConnectionError(
                    category = "press_remote_fail",

                )
                error?.let {
                    connErr.cause = it.message
                }
                connectedDevice?.let {
                    connErr.device = it.toDTODevice()
                    connErr.serviceType = it.getServiceClass()
                }
                flutterApi?.notifyConnectionError(connErr)
            }

            override fun onSuccess(response: Any?) {
                Log.i("ChromeCastRepository", "postCommand success")
            }
        }
        // Arrow keys, OK, BACK and HOME go through KeyControl. PLAY_PAUSE calls play and then
        // starts state polling, and the seek commands use fast forward and rewind. Every other
        // command is sent as a raw HTTP keypress using getRokuKey, which bypasses the listener.
        when (command) {
            Command.LEFT -> deviceKeyControl?.left(listener)
            Command.RIGHT -> deviceKeyControl?.right(listener)
            Command.UP -> deviceKeyControl?.up(listener)
            Command.DOWN -> deviceKeyControl?.down(listener)
            Command.OK -> deviceKeyControl?.ok(listener)
            Command.BACK -> deviceKeyControl?.back(listener)
            Command.HOME -> deviceKeyControl?.home(listener)
            Command.PLAY_PAUSE -> {
                deviceMediaControl?.play(listener)
                startUpdating()
            }

            Command.SEEK_FORWARD -> {
                deviceMediaControl?.fastForward(listener)
            }

            Command.SEEK_BACKWARD -> {
                deviceMediaControl?.rewind(listener)
            }

            else -> {
                sendHttp("keypress", getRokuKey(command))
            }
        }
    }

    /**
     * keyHold sends keydown and keyRelease sends keyup for the same key, so callers pair them to
     * end a held press.
     */
    fun keyHold(command: Command) {
        sendHttp("keydown", getRokuKey(command))
    }

    fun keyRelease(command: Command) {
        sendHttp("keyup", getRokuKey(command))
    }

    fun sendHttp(action: String, command: String) {
        GlobalScope.launch {
            val device = connectedDevice ?: return@launch
            val url = URL("http://${device.ipAddress}:${device.getPort()}/$action/$command")
            Timber.tag("RokuRepository").d("%s", url.toString())
            val connection = url.openConnection() as HttpURLConnection
            connection.requestMethod = "POST"
            try {
                Timber.tag("RokuRepository").d("%s", connection.responseCode)
            } catch (e: IOException) {
                e.printStackTrace()
            } finally {
                connection.disconnect() // Đóng kết nối sau khi sử dụng
            }
        }

    }

    /**
     * A null text is sent as an empty string instead of being skipped.
     */
    fun sendText(text: String?) {
        text?.let {
            deviceTextInputControl?.sendText(it)
        } ?: run {
            deviceTextInputControl?.sendText("")
        }
    }

    /**
     * Safe to call when no timer runs; the field is cleared so that startUpdating creates a fresh
     * Timer, because a cancelled Timer cannot be rescheduled.
     */
    private fun stopUpdating() {
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }
    }

    /**
     * Cancelling any running timer first keeps only one poller alive. The direct poll plus the
     * timer's zero-delay first run issue two requests almost at once. Each tick launches its own
     * coroutine, so slow replies can overlap.
     */
    fun startUpdating() {
        refreshTimer?.let {
            it.cancel()
            refreshTimer = null
        }
        if (connectedDevice != null) getPlayState()
        refreshTimer = Timer()
        refreshTimer?.schedule(object : TimerTask() {
            override fun run() {
                Log.d("Roku", "Updating media player information")
                if (connectedDevice != null)
                    getPlayState()
            }
        }, 0, REFRESH_INTERVAL_MS.toLong())
    }

    /**
     * The application context is passed so that the SDK does not keep a reference to the Context
     * given here.
     */
    fun initContext(context: Context) {
        if (wasInitialized) return
        DiscoveryManager.init(context.applicationContext)
        wasInitialized = true
    }
    fun setFlutterApi(flutterApi: Community.Api) {
        this.flutterApi = flutterApi
    }

    fun stopDiscover() {
        DiscoveryManager.getInstance().stop()
    }

    /**
     * onSuccess is synchronized because it is called from polling coroutines on worker threads as
     * well as from performCloseMedia and closeMedia. Playing or Buffering set playing, Finished
     * sets finish, and live comes from the latest poll.
     */
    private val playStateListener = object : MediaControl.PlayStateListener {
        override fun onError(error: ServiceCommandError?) {
            Log.e("RokuRepository", "playMedia PlayStateListener error: ${error?.message}")
        }

        @Synchronized
        override fun onSuccess(playState: MediaControl.PlayStateStatus?) {
            Log.d("RokuRepository", "playMedia PlayStateListener success: $playState")
            playState?.let {
                val mediaPlayerState = Community.StateInfo()
                mediaPlayerState.playing =
                    playState == MediaControl.PlayStateStatus.Playing ||
                            playState == MediaControl.PlayStateStatus.Buffering
                mediaPlayerState.finish =
                    playState == MediaControl.PlayStateStatus.Finished
                mediaPlayerState.live = isLive
                // The idle callback fires for every Idle or Finished report, even repeated ones,
                // unlike the change-only info update below.
                if (playState == MediaControl.PlayStateStatus.Idle ||
                    playState == MediaControl.PlayStateStatus.Finished) {
                    GlobalScope.launch(Dispatchers.Main) {
                        flutterApi?.playStateIdleUpdate()
                    }
                }
                // While a video keeps playing, polls every second send Playing, but only the first
                // one sends an info update. A change to Finished also stops the timer.
                if (mPlayState != playState) {
                    GlobalScope.launch(Dispatchers.Main) {
                        flutterApi?.playStateInfoUpdate(mediaPlayerState)
                    }
                    if (playState == MediaControl.PlayStateStatus.Finished) stopUpdating()
                }
                mPlayState = playState
            }
        }
    }

}
