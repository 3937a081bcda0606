/*
 * Bridges Flutter-facing ConnectSDK calls to a TVConnectionService and reports outcomes through
 * two targets: the Community.Api in flutterApi and an optional Community.ManagerListener. Most
 * methods subscribe to a service stream on the io scheduler and handle its results on the Android
 * main thread. The service itself is created inside the create block of deviceObservable, which
 * runs while that property is initialized during construction, so connectionService is set before
 * any method can run. playMedia starts a SocketServer whose progress callbacks become seeking and
 * play-state notices; closeMedia, a playMedia error and onDestroy stop it again.
 */
package co.garrebex.fluttv.community

import android.annotation.SuppressLint
import android.content.Context

import co.garrebex.fluttv.ConnectSDK
import co.garrebex.fluttv.error.DeviceDisconnectedException
import co.garrebex.fluttv.networkhandler.ConnectionLiveData
import co.garrebex.fluttv.networkhandler.SocketServer
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.TVConnectionService
import co.garrebex.fluttv.service.roku.data.MediaRoku
import co.garrebex.fluttv.storage.MLConnectSDKStorage

import androidx.lifecycle.Observer

import com.connectsdk.service.CastService

import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.schedulers.Schedulers
import java.util.Objects

import org.json.JSONObject
import timber.log.Timber

/**
 * The lint check for unused subscribe results is suppressed; the only Disposable kept is
 * deviceObservable's, which onDestroy disposes.
 */
@SuppressLint("CheckResult")
class ConnectSdkImp(private val context: Context, private val appCastServiceID: String?) :
    ConnectSDK {
    private val flutterApi: Community.Api = Community.Api()
    /**
     * Assigned in the create block of deviceObservable; subscribing there runs the block
     * synchronously, so this is set before the init block and every method.
     */
    private lateinit var connectionService: TVConnectionService
    /**
     * Null until setManagerListener and again after onDestroy; every use goes through ?., so
     * notifications sent while it is null are dropped.
     */
    private var managerListener: Community.ManagerListener? = null
    /**
     * Held together with wifiObserver because observeForever has no lifecycle owner; the observer
     * stays registered until removeObserver is called with this same pair.
     */
    private var wifiLiveData: ConnectionLiveData? = null
    private var wifiObserver: Observer<Boolean?>? = null

    // The connection service is created with the emitter that reports devices and their errors
    private val deviceObservable = Observable.create<Pair<Any, Throwable?>> {
        // The emitter is handed to the service, which pushes (item, error) pairs into the
        // subscriber below.
        connectionService = TVConnectionService(it)
        connectionService.initContext(context)
        MLConnectSDKStorage.instance.setup(context)
    }
        .subscribe({ pair ->
            val error: Throwable? = pair.second
            Timber.tag("ConnectSdkImp").d("%s %s", Objects.toString(pair.first), Objects.toString(error))
            // Only a DeviceDisconnectedException leads to an action; other errors and plain items
            // are only logged.
            if (error != null) {
                if (error is DeviceDisconnectedException) {
                    // A disconnect pair must carry a Device first; any other type makes this cast
                    // throw inside the consumer.
                    val device = pair.first as Device
                    Timber.tag("ConnectSdkImp").d("disconnected %s", device.name)
                    flutterApi.notifyDeviceDisconnected(device)
                }
            }
        }, {
            // An error from the emitter ends the stream, so no later disconnect notices reach
            // flutterApi.
            Timber.tag("ConnectSdkImp").e("%s %s", it.message, Thread.currentThread().name)
        }, {
            Timber.tag("ConnectSdkImp").d("device stream completed")
        })

    init {
        // Cast receiver application ID used by CastService
        if (appCastServiceID != null && !appCastServiceID.isBlank()) {
            setCastServiceID(appCastServiceID)
        }
    }

    private fun setCastServiceID(id: String) {
        // A static setter, so the ID applies to all CastService use in the process, not just this
        // instance.
        CastService.setApplicationID(id)
    }

    override fun closeMedia() {
        connectionService.closeMedia()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
                SocketServer.stop()
            }, {
                // The socket server is stopped on completion and on error.
                SocketServer.stop()
            })
    }

    /**
     * Returns success at once; the real outcome arrives later through managerListener and
     * flutterApi. FIRETV with isUniversal null or false takes the ADB path; FIRETV with true uses
     * the generic branch.
     */
    override fun connect(device: Device, isUniversal: Boolean?): Community.ApiResult {
        Timber.tag("ConnectSdkImp").d("%s", device.toString())
        if (device.deviceType.equals(DeviceType.FIRETV) && isUniversal != true) {
            // Fire TV order: the ADB connect must succeed before connectDevice is tried; a failure
            // at either step is reported to both targets.
            connectionService.sendAdbConnect(device)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    connectionService.connectDevice(device)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribeOn(Schedulers.io())
                        .subscribe({ ok ->
                            Timber.tag("ConnectSdkImp").d("%s", device.toString())
                            managerListener?.notifyDeviceConnected(device)
                        }, {
                            Timber.tag("ConnectSdkImp").e("-")
                            flutterApi.notifyConnectionFailed(Community.ApiResult(false))
                            managerListener?.notifyConnectionFailed(it.message)
                        })
                }, {
                    Timber.tag("ConnectSdkImp").e("-")
                    flutterApi.notifyConnectionFailed(Community.ApiResult(false))
                    managerListener?.notifyConnectionFailed(it.message)
                })
        } else {
            // Chromecast reverses the order: connectDevice first, then the ADB connect.
            if (device.deviceType.equals(DeviceType.CHROMECAST))
                connectionService.connectDevice(device)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribeOn(Schedulers.io())
                    .subscribe({ _ ->
                        Timber.tag("ConnectSdkImp").d("-")
                        // The try only catches exceptions thrown while building or subscribing the
                        // ADB stream; its asynchronous errors go to the error handler instead.
                        try {
                            connectionService.sendAdbConnect(device)
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribeOn(Schedulers.io())
                                .subscribe({
                                    Timber.tag("ConnectSdkImp").d("-")
                                    managerListener?.notifyDeviceConnected(device)
                                }, {
                                    Timber.tag("ConnectSdkImp").e("-")
                                    flutterApi.notifyConnectionFailed(Community.ApiResult(false))
                                    managerListener?.notifyConnectionFailed(it.message)
                                })
                            // Called as soon as the ADB stream is subscribed, before its result;
                            // the success handler above calls notifyDeviceConnected once more.
                            managerListener?.notifyDeviceConnected(device)
                        } catch (e: Exception) {
                            managerListener?.notifyConnectionFailed(e.message)
                            Timber.tag("ConnectSdkImp").d("-")
                        }
                    }, {
                        Timber.tag("ConnectSdkImp").d("-")
                        val result = Community.ApiResult()
                        result.success = false
                        flutterApi.notifyConnectionFailed(result)
                        managerListener?.notifyConnectionFailed(it.message)
                    })
            else
                connectionService.connectDevice(device)
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ ok ->
                        Timber.tag("ConnectSdkImp").d("%s", device.toString())
                        // Any other device type needs only connectDevice; a failure is reported to
                        // both targets.
                        managerListener?.notifyDeviceConnected(device)
                    }, {
                        flutterApi.notifyConnectionFailed(Community.ApiResult(false))
                        managerListener?.notifyConnectionFailed(it.message)
                    })

        }

        return Community.ApiResult(true)
    }

    override fun connectBroadcast(request: Community.OpenAppRequest) {
        // The content is passed on as is; no stream is returned, so nothing is reported back.
        val webstrem = request.content
        connectionService.connectBroadcast(webstrem)
    }

    override fun disconnect(device: Device) {
        Timber.tag("ConnectSdkImp").e("%s", device.toString())

        // On success both targets are told of the disconnect; a failure is only logged, so neither
        // hears of it.
        connectionService.disconnectDevice(device)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ ok ->
                Timber.tag("ConnectSdkImp").d("%s", device.toString())
                flutterApi.notifyDeviceDisconnected(device)
                managerListener?.notifyDeviceDisconnected(device)
            }, {
                Timber.tag("PluginHandler").e("%s", it.message)
            })
    }

    override fun discover(filter: Community.DeviceFilter) {
        // The filter's type is matched against each DeviceType's type; with no match, discovery
        // runs with NONE.
        val type = DeviceType.values().find { it.type == filter.type }
            ?: DeviceType.NONE
        if (type == DeviceType.ALL) {
            // With ALL, every repository is set up first, the same work initRepository does.
            connectionService.initAllRepositoryContext(context)
        }
        connectionService.discoverDevices(type, filter.services)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .doOnError {
                // A failure is logged here and again by the subscriber's error handler, so it
                // appears twice.
                Timber.tag("ConnectSdkImp").e("%s %s", it.message, Thread.currentThread().name)
            }
            .subscribe({ device ->
                Timber.tag("ConnectSdkImp").d("%s", device.toString())
                // Found devices go only to managerListener, not to flutterApi.
                managerListener?.notifyDeviceFound(device)
            }, {
                Timber.tag("ConnectSdkImp").e("%s %s", it.message, Thread.currentThread().name)
            }, {
                Timber.tag("PluginHandler").e("-")
            })
    }

    /**
     * Returns the service's result unchanged; no scheduler or subscription is added here.
     */
    fun displayImage(url: String, mimeType: String) =
        connectionService.displayImage(url, mimeType)

    override fun initRepository() {
        connectionService.initAllRepositoryContext(context)
    }

    fun isSupportBrowser(deviceType: String): Boolean =
        connectionService.isSupportBrowser(deviceType)

    override fun keyHold(command: Command) {
        connectionService.keyHold(command)
    }

    override fun keyRelease(command: Command) {
        connectionService.keyRelease(command)
    }

    override fun listApp() {
        Timber.tag("ConnectSdkImp").d("-")
        // The channel list may mix Channel objects and plain strings; each kind is turned into a
        // TVApp and sent to both targets.
        connectionService.listChannel()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ channels ->
                channels.forEach {
                    Timber.tag("PluginHandler").d("%s", it)
                    if (it is Channel) {
                        flutterApi
                            .notifyAppFound(it.toTVApp())
                        managerListener?.notifyChannelFound(it.toTVApp())
                    } else if (it is String) {
                        // For "id=com.example.app", appID is "com.example.app" (after the first
                        // '=') and name is "app" (after the last '.'); without '=' or '.', indexOf
                        // returns -1, so the whole string is used.
                        val appID = it.substring(it.indexOf("=") + 1)
                        val name = it.substring(it.lastIndexOf(".") + 1)
                        val tvApp = Community.TVApp(appID, name, "")
                        flutterApi.notifyAppFound(tvApp)
                        managerListener?.notifyChannelFound(tvApp)
                    }
                }
            }, {
                Timber.tag("PluginHandler").e("%s", it.message)
            }, {
            })
    }

    /**
     * Order of teardown: stop the progress server, release the service, end the device
     * subscription, remove the Wi-Fi observer and drop the listener. connectionService itself is
     * not cleared.
     */
    fun onDestroy() {
        SocketServer.stop()
        connectionService.onDestroy()
        deviceObservable.dispose()
        wifiObserver?.let { wifiLiveData?.removeObserver(it) }
        wifiObserver = null
        wifiLiveData = null
        managerListener = null
    }

    /**
     * Opens the channel by app.id; its items, errors and completion are not reported to either
     * target.
     */
    override fun openApp(device: Device, app: Community.TVApp) {
        if (app.appType != null) {
            connectionService.openChannel(app.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                }, {

                })
        } else {
            connectionService.openChannel(app.id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                }, {
                }, {

                })
        }
    }

    override fun openBrowser(request: Community.OpenAppRequest) {
        // Like the other open methods, results and errors are discarded, so the caller gets no
        // feedback.
        connectionService.openBrowser(request.content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            }, {
            })
    }

    override fun openHulu(request: Community.OpenAppRequest) {
        // subscribeOn affects the upstream wherever it sits in the chain, so placing it after
        // observeOn still runs the call on io.
        connectionService.openHulu(request.content)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
            }, {
            }, {
            })
    }

    override fun openNetflix(request: Community.OpenAppRequest) {
        connectionService.openNetflix(request.content)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
            }, {
            }, {
            })
    }

    override fun openYoutube(request: Community.OpenAppRequest) {
        // A missing startTime starts at 0; for example, a startTime of 30 is sent as 30.0f.
        connectionService.openYoutube(request.content, request.startTime?.toFloat() ?: 0f)
            .observeOn(AndroidSchedulers.mainThread())
            .subscribeOn(Schedulers.io())
            .subscribe({
            }, {
            }, {

            })
    }

    override fun playMedia(request: Community.PlayMediaRequest) {
        listOf(request.url!!, request.mimeType!!, request.title!!, request.description!!, request.icon!!, request.loop!!)
        // start's return value is only logged; the URL handed to the service is read from
        // SocketServer.progressUrl, and because let is not safe-called, that read happens even
        // when start returns null.
        val progressUrl = SocketServer.start(object : SocketServer.ProgressListener {
            override fun onProgressUpdate(progress: Long, duration: Long, state: String) {
                Timber.tag("ConnectSdkImp").d("-")
                flutterApi.notifyMediaSeeking(Community.SeekingInfo(duration, progress))
                managerListener?.notifyMediaSeeking(Community.SeekingInfo(duration, progress))
                // Finished means progress >= duration, e.g. 120 of 120 is true and 119 of 120 is
                // false; a duration of 0 (live) never counts as finished.
                managerListener?.notifyMediaPlayState(
                    Community.StateInfo(
                        state == "PLAYING",
                        duration > 0 && progress >= duration
                    )
                )
            }

            // A server error only reports a loading failure to flutterApi; managerListener is not
            // told.
            override fun onError(errorMessage: String) {
                Timber.tag("ConnectSdkImp").e("%s", "SocketServer error: $errorMessage")
                flutterApi.notifyMediaLoading(Community.MediaResult(false))
            }
        })?.also {
            Timber.tag("ConnectSdkImp").d("%s", "QQQQQ SocketServer started at: $it")
        }.let {
            SocketServer.progressUrl
        }
        Timber.tag("ConnectSdkImp").d("-")

        // The !! fields must be non-null; they are read before SocketServer.start, so a null
        // throws before the server runs.
        connectionService.playMedia(
            request.url!!,
            request.mimeType!!,
            request.title!!,
            request.description!!,
            request.icon!!,
            request.loop!!,
            request.inPlaylist,
            request.appName.toString(),
            progressUrl
        )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // Each emitted pair passes its first value to the listener; loading success is
                // reported only on completion.
                managerListener?.notifyFireTVRemoteInstall(it.first)
            }, {
                Timber.tag("ConnectSdkImp").d("%s", it.message)
                flutterApi.notifyMediaLoading(Community.MediaResult(false))
                // On error the progress server is stopped, so later progress updates stop with it.
                SocketServer.stop()
            }, {
                flutterApi.notifyMediaLoading(Community.MediaResult(true))
            })

    }

    override fun playPauseMedia() {
        connectionService.playPauseMedia()
    }

    override fun postCommand(command: Command) {
        connectionService.postCommand(command)
    }

    override fun postCommandSocket(command: SocketCommand) {
        connectionService.postSocketCommand(command)
    }

    override fun seek(request: Community.SeekingInfo) {
        // A null position is ignored; otherwise it is converted to Long before seeking.
        request.position?.also {
            connectionService.seek(it.toLong())
        }
    }

    override fun sendFrameData(frame: Community.FrameInfo) {
        // Sends {"type":"iframe","url":...}; with org.json, putting a null frameUrl removes the
        // key, so the url field is left out.
        val jsonObject = JSONObject()
        jsonObject.put("type", "iframe")
        jsonObject.put("url", frame.frameUrl)
        connectionService.sendData(jsonObject.toString())
    }

    override fun sendPairKey(request: Community.PairKeyRequest) {
        Timber.tag("ConnectSdkImp").e("-")
        val key = request.key
        connectionService.sendPairKey(key)
    }

    override fun sendText(request: Community.SendTextRequest) {
        connectionService.sendText(request.text)
    }

    override fun setManagerListener(listener: Community.ManagerListener) {
        // The listener is kept here and also handed to the service, which can notify it on its
        // own.
        managerListener = listener
        connectionService.setManagerListener(listener)
        // Each call replaces the previous forever observer, which onDestroy removes; a null
        // emission throws at isWifiOn!!.
        wifiObserver?.let { wifiLiveData?.removeObserver(it) }
        val observer = Observer<Boolean?> { isWifiOn ->
            managerListener?.notifyWifiConnecting(isWifiOn!!)
        }
        // A new ConnectionLiveData is made on each call; only the latest observer is tracked for
        // removal.
        wifiLiveData = ConnectionLiveData(context).also { it.observeForever(observer) }
        wifiObserver = observer
    }

    override fun setVolume(request: Community.VolumeRequest) {
        // volume must be non-null; it is converted to Float with no range check here.
        connectionService.setVolume(request.volume!!.toFloat())
    }

    fun stopBroadcast() {
        connectionService.stopBroadcast()
    }

    override fun stopDiscover() {
        connectionService.stopDiscover()
    }

    override fun playMedia(mediaRoku: MediaRoku) {
        // The Roku path goes straight to the service without a SocketServer or any notification.
        connectionService.playMedia(mediaRoku)
    }

    companion object {
        private const val TAG = "ConnectSdkImp"
    }

}
