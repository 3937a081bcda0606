/*
 * SonyManager keeps one shared connection to a TV: it reaches the device over HTTP through
 * SonyService and uses a pre-shared key kept in MLConnectSDKStorage as its auth token. connect
 * reads the stored key. With a key, it configures the service and checks the key with a power-on
 * request, and success triggers an app-list fetch whose results are cached and sent to the
 * listener as channels. With no key, it asks the listener to start pairing, and sendPreSharedKey
 * stores the entered key and reconnects. A 403 from the power, app-list, key or text requests
 * clears the key and reconnects, which falls into the pairing branch. Requests run as
 * fire-and-forget IO coroutines, so results come back only through the listener or the returned
 * Observables.
 */
package co.garrebex.fluttv.service.sony


import android.annotation.SuppressLint
import android.content.Context

import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.sony.data.SonyApp
import co.garrebex.fluttv.service.sony.data.SonyCommand
import co.garrebex.fluttv.service.sony.data.toChannel
import co.garrebex.fluttv.service.sony.network.SonyService
import co.garrebex.fluttv.storage.MLConnectSDKStorage

import com.google.gson.Gson

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableEmitter
import kotlinx.coroutines.flow.first
import timber.log.Timber

class SonyManager {
    private var context: Context? = null
    /**
     * Guards initContext so only the first Context passed in is kept; later calls are ignored.
     */
    private var wasInitialized = false
    /**
     * Kept so that a rejected key can trigger a fresh connect to the same device.
     */
    var deviceSelected: Device? = null
    private var managerListener: Community.ManagerListener? = null

    // Properties
    private var DEVICE_NAME = "MAL_Device"
    private var DEVICE_ID: String? = null
    private var PAIRING_REQ_TOKEN: Int? = null

    /**
     * Assigned only when connect gets a non-blank address.
     */
    private lateinit var url: String
    /**
     * Both lists stay null until the first app-list response with code 200.
     */
    private var listSonyApp: List<SonyApp>? = null
    private var listTVApp: List<Channel>? = null
    private val gson = Gson()

    companion object {
        // The single shared manager holds an Android Context, which is why the static-field lint
        // warning is suppressed.
        @SuppressLint("StaticFieldLeak")
        val instance: SonyManager = SonyManager()
        val PORT = 37944
        val TAG = SonyManager::class.java.simpleName
    }

    //================================================================================
    // Connection
    //================================================================================

    suspend fun connect(device: Device){
        DEVICE_ID = "Maple_123456"
        deviceSelected = device
        val address = device.address
        // A blank address returns before the service is configured or the listener is notified, so
        // the caller gets no callback at all.
        if (address.isBlank()) return
        url = "http://$address"
        Timber.tag(TAG).d("-")
        // A stored pre-shared key means the device was registered before
        val token = MLConnectSDKStorage.instance.getSonyToken().first()
        if (token.isNotBlank()) {
            authToken = token
            // The stored key becomes the auth token for every later SonyService request.
            SonyService.instance.configService(url, authToken)
            // check pre-sharedKey (device registered or not)
            checkTokenExist()
        } else {
            SonyService.instance.configService(url, null)
            // With no stored key, the service runs without auth, and the listener is asked to
            // start pairing; sendPreSharedKey carries on from there.
            managerListener?.notifyPairRequire(Int.MAX_VALUE)
        }
    }

    fun initContext(context: Context) {
        if (wasInitialized) return
        this.context = context
        wasInitialized = true
    }

    private var authToken: String? = null

    private fun checkTokenExist(){
        // The power-on request is used as a probe of the key: a 403 means the TV rejected it.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                SonyService.instance.setPowerStatus(true)
            }.onSuccess { response ->
                if (response.code() == 403) {
                    // The key is cleared before connect is called again, so the nested connect
                    // reads an empty key and takes the pairing branch instead of repeating this
                    // check.
                    MLConnectSDKStorage.instance.setSonyToken("")
                    deviceSelected?.let {
                        this@SonyManager.managerListener?.notifyConnectionFailed(response.message())
                        connect(it)
                    }
                } else {
                    Timber.tag(TAG).d("-")
                    deviceSelected?.let {
                        // getAppTv starts its own coroutine and returns at once, so
                        // notifyAllowConnect does not wait for the channel list.
                        getAppTv()
                        managerListener?.notifyAllowConnect(it)
                    }
                }
            }.onFailure {
                // Thrown errors, such as an unreachable host, report a failure but leave the
                // stored key in place.
                Timber.tag(TAG).d("%s", it.stackTraceToString())
                managerListener?.notifyConnectionFailed(it.message ?: it.toString())
            }
        }
    }

    //================================================================================
    // List Channel
    //================================================================================
    fun listChannel(): Observable<List<Channel>> {
        Timber.tag(TAG).d("-")
        // The list is read at subscription time, so subscribing before the first app fetch
        // finishes gives a stream that completes with no items.
        return Observable.create<List<Channel>> { emitter: ObservableEmitter<List<Channel>> ->
            val tvApps = listTVApp
            if (tvApps != null) emitter.onNext(tvApps)
            emitter.onComplete()
        }
    }

    private fun getAppTv(){
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                SonyService.instance.getSonyApp()
            }.onSuccess { response ->
                val code = response.code()
                if (code == 403) {
                    MLConnectSDKStorage.instance.setSonyToken("")
                    deviceSelected?.let {
                        connect(it)
                    }
                } else if (code == 200) {
                    val parsedResponse = response.body()
                    // The nested result lists are flattened into one list of app entries.
                    val rawList = parsedResponse?.result?.let { it.flatten() }
                    // Each field is read from an entry by key and passed through toString, so a
                    // missing key becomes the text "null".
                    listSonyApp = rawList?.map { item ->
                        SonyApp(
                            item?.get("title").toString(),
                            item?.get("uri").toString(),
                            item?.get("icon").toString()
                        )
                    }
                    listTVApp = listSonyApp?.map { app -> app.toChannel() }

                    // The listener gets one notifyChannelFound call per app, in response order.
                    listTVApp?.forEach { channel ->
                        managerListener?.notifyChannelFound(channel.toTVApp())
                    }

                    Timber.tag(TAG).d("-")
                }
            }.onFailure {
                Timber.tag(TAG).d("%s", it.message)
            }
        }
    }

    //================================================================================
    // Commands
    //================================================================================

    private fun openChannel(channelID: String, onSuccess: () -> Unit, onFailure: () -> Unit) {
        // Any response that comes back counts as success, whatever its code; only a thrown
        // exception reaches onFailure. The callbacks run on the IO thread.
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                SonyService.instance.launchApp(channelID)
            }.onSuccess {
                Timber.tag(TAG).d("-")
                onSuccess()
            }.onFailure {
                Timber.tag(TAG).d("%s", it.message)
                onFailure()
            }
        }
    }

    fun openChannel(channelID: String): Observable<Boolean> {
        // Each subscription starts a new launch request and emits exactly one Boolean, then
        // completes.
        return Observable.create<Boolean> { emitter: ObservableEmitter<Boolean> ->
            openChannel(
                channelID,
                onSuccess = {
                    emitter.onNext(true)
                    emitter.onComplete()
                },
                onFailure = {
                    emitter.onNext(false)
                    emitter.onComplete()
                }
            )
        }
    }

    @SuppressLint("CheckResult", "SuspiciousIndentation")
    fun postCommand(command: Command) {
        // Commands not listed map to null.
        val sonyCommand: SonyCommand? = when (command) {
            Command.POWER -> SonyCommand.Power
            Command.BACK -> SonyCommand.Back
            Command.HOME -> SonyCommand.Home
            Command.VOLUME_UP -> SonyCommand.VolumeUp
            Command.VOLUME_DOWN -> SonyCommand.VolumeDown
            Command.CH_UP -> SonyCommand.ChannelUp
            Command.CH_DOWN -> SonyCommand.ChannelDown
            Command.MUTE -> SonyCommand.Mute
            Command.SEEK_BACKWARD -> SonyCommand.Prev
            Command.PLAY -> SonyCommand.Play
            Command.PAUSE -> SonyCommand.Pause
            Command.SEEK_FORWARD -> SonyCommand.Next
            // Number keys
            Command.KEY_NUMBER_0 -> SonyCommand.Num0
            Command.KEY_NUMBER_1 -> SonyCommand.Num1
            Command.KEY_NUMBER_2 -> SonyCommand.Num2
            Command.KEY_NUMBER_3 -> SonyCommand.Num3
            Command.KEY_NUMBER_4 -> SonyCommand.Num4
            Command.KEY_NUMBER_5 -> SonyCommand.Num5
            Command.KEY_NUMBER_6 -> SonyCommand.Num6
            Command.KEY_NUMBER_7 -> SonyCommand.Num7
            Command.KEY_NUMBER_8 -> SonyCommand.Num8
            Command.KEY_NUMBER_9 -> SonyCommand.Num9
            Command.DOT -> SonyCommand.Dot
            // Color keys
            Command.KEY_RED -> SonyCommand.Red
            Command.KEY_GREEN -> SonyCommand.Green
            Command.KEY_YELLOW -> SonyCommand.Yellow
            Command.KEY_BLUE -> SonyCommand.Blue
            // Others
            Command.KEY_INPUT -> SonyCommand.Input
            Command.KEY_HDMI -> SonyCommand.Hdmi1
            Command.KEY_GUIDE -> SonyCommand.Help
            Command.UP -> SonyCommand.Up
            Command.DOWN -> SonyCommand.Down
            Command.LEFT -> SonyCommand.Left
            Command.RIGHT -> SonyCommand.Right
            Command.OK -> SonyCommand.Confirm
            Command.KEY_TV -> SonyCommand.TV
            Command.KEY_VOICE -> SonyCommand.Rec
            Command.APP -> SonyCommand.ApplicationLauncher
            Command.SETTING -> SonyCommand.ActionMenu
            Command.JUMP -> SonyCommand.Jump
            Command.KEYBOARD -> SonyCommand.OneTouchView

            else -> {
                null
            }
        }

        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // A null command sends nothing, so the response is null, and the else branch only
                // logs.
                sonyCommand?.let { SonyService.instance.keyCommand(it) }
            }.onSuccess { response ->
                if (response?.code() == 403) {
                    MLConnectSDKStorage.instance.setSonyToken("")
                    deviceSelected?.let {
                        connect(it)
                    }
                } else {
                    Timber.tag(TAG).d("-")
                }
            }.onFailure {
                Timber.tag(TAG).d("%s", it.message)
            }
        }
    }

    fun sendPreSharedKey(code: String){
        CoroutineScope(Dispatchers.IO).launch {
            // The key is written before connect runs in the same coroutine, so connect's storage
            // read sees the new value and takes the key-check branch.
            MLConnectSDKStorage.instance.setSonyToken(code)
            deviceSelected?.let {
                connect(it)
            }
        }
    }

    //================================================================================
    // ADDITIONAL API
    //================================================================================

    fun sendText(text: String?) {
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                // A null text is sent as an empty string.
                SonyService.instance.sendText(text ?: "")
            }.onSuccess { response ->
                val code = response.code()
                if (code == 403) {
                    MLConnectSDKStorage.instance.setSonyToken("")
                    deviceSelected?.let {
                        connect(it)
                    }
                } else if (code == 200) {
                    Timber.tag(TAG).d("-")
                }
            }.onFailure {
                Timber.tag(TAG).d("%s", it.message)
            }
        }
    }

    /**
     * Only one listener is held; setting a new one replaces the old one. It should be set before
     * connect, or the earlier notifications are lost.
     */
    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }
}
