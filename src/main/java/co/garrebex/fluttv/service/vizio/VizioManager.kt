/*
 * Controls a Vizio TV over HTTPS from the single shared instance. connect builds the base URL from
 * the device address, then either starts pairing when no token is stored or probes the stored
 * token with a test key press. Pairing has two steps: pairingStart returns a request token, and
 * sendPairCode sends the user's code to get an auth token, which is saved and installed into
 * VizioService. Commands become either one KEYPRESS request or an app launch found in the bundled
 * asset lists that getAppTv loads. Each network call runs in its own IO coroutine, and a 403 reply
 * clears the stored token and runs connect again.
 */
package co.garrebex.fluttv.service.vizio

import android.annotation.SuppressLint
import android.content.Context
import co.garrebex.fluttv.community.Channel
import co.garrebex.fluttv.community.Command
import co.garrebex.fluttv.community.Community
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.vizio.data.AppAvailability
import co.garrebex.fluttv.service.vizio.data.AppValue
import co.garrebex.fluttv.service.vizio.data.AppVizioRequest
import co.garrebex.fluttv.service.vizio.data.CommandRqt
import co.garrebex.fluttv.service.vizio.data.KeyList
import co.garrebex.fluttv.service.vizio.data.StartRequest
import co.garrebex.fluttv.service.vizio.data.VizioApp
import co.garrebex.fluttv.service.vizio.data.toChannel
import co.garrebex.fluttv.service.vizio.network.VizioService
import co.garrebex.fluttv.storage.MLConnectSDKStorage
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import io.reactivex.rxjava3.core.Observable
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import org.json.JSONObject
import timber.log.Timber

/**
 * All state sits in fields of the shared instance, so every caller sees the same URL, token,
 * pairing state and app lists.
 */
class VizioManager {
    companion object {
        @SuppressLint("StaticFieldLeak")
        val instance: VizioManager = VizioManager()
        /**
         * Used only for the automatic reconnect after a 403. Callers of connect pass their own
         * port.
         */
        const val PORT = 7345
        const val TAG = "VizioManager"
    }

    private lateinit var context: Context
    private var wasInitialized: Boolean = false

    /**
     * Only the first call stores a Context, and later calls are ignored. It must run before
     * connect, because getAppTv reads context to load its assets.
     */
    fun initContext(context: Context) {
        if (wasInitialized) return
        this.context = context
        wasInitialized = true
    }

    // HTTP request
    private lateinit var url: String
    private val gson: Gson = Gson()
    /**
     * Stays null until connect reads a stored token or sendPairCode receives one from the TV.
     */
    private var authToken: String? = null

    // Vizio data
    private var listTVApp: List<Channel>? = null
    /**
     * listVizioApp and listAvailabilityApp stay null until getAppTv finishes parsing. Until then,
     * lookups find nothing, so openChannel emits false and the app shortcut keys do nothing.
     */
    private var listVizioApp: List<VizioApp>? = null
    private var listAvailabilityApp: List<AppAvailability>? = null

    // Authentication
    private lateinit var DEVICE_ID: String
    private var DEVICE_NAME: String = "MAL_Device"
    /**
     * Set by startPairing. While it is null, sendPairCode returns without sending anything.
     */
    private var PAIRING_REQ_TOKEN: Int? = null
    private var managerListener: Community.ManagerListener? = null

    /**
     * Kept so that the reconnect after a 403 and the notifyAllowConnect callbacks can refer back
     * to the device.
     */
    private var deviceSelected: Device? = null


    suspend fun connect(device: Device, port: Int) {
        DEVICE_ID = "Remote_123456"
        deviceSelected = device
        val address = device.address

        if (address.isBlank()) {
            return
        }
        url = "https://$address:$port"
        Timber.tag(TAG).d("-")
        // Takes the current value of the stored token flow. A blank value means the device has
        // never paired or the token was cleared after a 403.
        val token = MLConnectSDKStorage.instance.vizioToken.first()
        if (token.isBlank()) {
            // No token exists yet, so the service is set up without authentication for the pairing
            // calls.
            VizioService.instance.configService(url, null)
            startPairing()
        } else {
            authToken = token
            VizioService.instance.configService(url, authToken)
            checkTokenExist()
        }
        // Runs in both branches, whatever the pairing or token probe later returns.
        getAppTv()
    }

    fun setManagerListener(managerListener: Community.ManagerListener) {
        this.managerListener = managerListener
    }

    /**
     * Sends the device name and id. A Blocked reply first cancels the pending request. Any other
     * reply with an item stores its request token and asks the listener to collect the pairing
     * code from the user.
     */
    private fun startPairing() {
        CoroutineScope(Dispatchers.IO).launch {
            val request =
                StartRequest(
                    DEVICE_NAME,
                    DEVICE_ID,
                )
            runCatching {
                VizioService.instance.vizioClient.pairingStart(request)
            }.onSuccess { result ->
                if (result.body()?.sTATUS?.result == PairingStatus.Blocked.value) {
                    // If the cancel succeeds, cancelPair calls startPairing again, so each Blocked
                    // reply leads to one cancel and then a new start.
                    cancelPair()
                    return@onSuccess
                }

                result.body()?.iTEM?.let {
                    val token = it.pAIRINGREQTOKEN
                    // The token is kept in two places. cancelPair reads the stored copy, and
                    // sendPairCode reads the field.
                    MLConnectSDKStorage.instance.setPairingReqToken(token)
                    PAIRING_REQ_TOKEN = token
                    managerListener?.notifyPairRequire(4)
                }
                Timber.tag(TAG).d("%s", result.body()?.iTEM?.pAIRINGREQTOKEN)
            }.onFailure { e ->
                Timber.tag(TAG).d("%s", e.message)
            }
        }
    }

    /**
     * Sends the stored pairing request token and parses the raw body as JSON to read
     * STATUS.RESULT.
     */
    private fun cancelPair() {
        CoroutineScope(Dispatchers.IO).launch {
            val request =
                StartRequest(
                    deviceId = DEVICE_ID,
                    challengeType = 1,
                    responseValue = "1111",
                    pairingReqToken = MLConnectSDKStorage.instance.pairingReqToken.first(),
                )
            runCatching {
                VizioService.instance.vizioClient.pairingCancel(request)
            }.onSuccess { response ->
                val result = response.body()
                if (result != null) {
                    val json = JSONObject(result.string())
                    val status = json.getJSONObject("STATUS")
                    val resultPair = status.getString("RESULT")
                    // Once the pending request is cancelled, pairing starts over
                    if (resultPair == PairingStatus.Success.value) startPairing()
                    Timber.tag(TAG).d("-")
                }
            }.onFailure { t ->
                Timber.tag(TAG).d("%s", t.message)
            }
        }
    }

    /**
     * Sends the user's code together with the request token from startPairing. On success it saves
     * and installs AUTH_TOKEN and tells the listener the device may connect.
     */
    fun sendPairCode(code: String) {
        if (PAIRING_REQ_TOKEN == null) return
        CoroutineScope(Dispatchers.IO).launch {
            val pairRequest =
                StartRequest(
                    deviceId = DEVICE_ID,
                    challengeType = 1,
                    responseValue = code,
                    pairingReqToken = PAIRING_REQ_TOKEN,
                )
            runCatching {
                VizioService.instance.vizioClient.pairingPair(pairRequest)
            }.onSuccess { request ->
                val result = request.body() ?: return@onSuccess
                val json = JSONObject(result.string())
                val status = json.getJSONObject("STATUS")
                // A Blocked or Denied result reports the TV's DETAIL text through notifyError. Any
                // other result that is not a success returns without notifying anyone.
                if (status.getString("RESULT") != PairingStatus.Success.value) {
                    if (status.getString("RESULT") == PairingStatus.Blocked.value) {
                        managerListener?.notifyError(status.getString("DETAIL"))
                    } else if (status.getString("RESULT") == PairingStatus.Denied.value) {
                        managerListener?.notifyError(status.getString("DETAIL"))
                    }

                    return@onSuccess
                }
                val item = json.getJSONObject("ITEM")
                authToken = item.getString("AUTH_TOKEN")

                if (authToken.isNullOrBlank()) return@onSuccess
                Timber.tag(TAG).d("-")
                // The token is saved before the service is reconfigured, so the next connect takes
                // the checkTokenExist path instead of pairing again.
                MLConnectSDKStorage.instance.setVizioToken(authToken!!)
                VizioService.instance.configService(url, authToken)
                deviceSelected?.let { managerListener?.notifyAllowConnect(it) }
            }.onFailure { t ->
                Timber.tag(TAG).d("%s", t.message)
            }
        }
    }

    // POST COMMAND

    @SuppressLint("CheckResult", "SuspiciousIndentation")
    fun postCommand(command: Command) {
        // These shortcut commands launch an app by its id in the availability list instead of
        // sending a key press, and they return before any key request is built.
        if (command == Command.KEY_VUDU) {
            openAppKeyboard("6")
            return
        } else if (command == Command.KEY_NETFLIX) {
            openAppKeyboard("34")
            return
        } else if (command == Command.KEY_PRIME_VIDEO) {
            openAppKeyboard("33")
            return
        } else if (command == Command.KEY_XUMO) {
            openAppKeyboard("27")
            return
        } else if (command == Command.KEY_HULU) {
            openAppKeyboard("19")
            return
        } else if (command == Command.KEY_IHEART_RADIO) {
            openAppKeyboard("11")
            return
        }

        // Each remaining command maps to a codeSet and code pair. HOME sends the same pair as
        // EXIT, and any command not listed falls back to 0, 0.
        val keyList =
            when (command) {
                Command.HOME -> keyCommand(codeSet = 4, code = 3) // EXIT
                Command.VOLUME_UP -> keyCommand(codeSet = 5, code = 1)
                Command.VOLUME_DOWN -> keyCommand(codeSet = 5, code = 0)
                Command.BACK -> keyCommand(codeSet = 4, code = 0)
                Command.EXIT -> keyCommand(codeSet = 4, code = 3)
                Command.POWER -> keyCommand(codeSet = 11, code = 2)
                Command.MUTE -> keyCommand(codeSet = 5, code = 4)
                Command.KEY_MENU -> keyCommand(codeSet = 4, code = 8)
                Command.KEY_WIDE -> keyCommand(codeSet = 7, code = 1)
                Command.KEY_CC -> keyCommand(codeSet = 13, code = 1)
                Command.KEY_PIC -> keyCommand(codeSet = 6, code = 0)
                Command.RIGHT -> keyCommand(codeSet = 3, code = 7)
                Command.UP -> keyCommand(codeSet = 3, code = 8)
                Command.LEFT -> keyCommand(codeSet = 3, code = 1)
                Command.DOWN -> keyCommand(codeSet = 3, code = 0)
                Command.OK -> keyCommand(codeSet = 3, code = 2)
                Command.CH_UP -> keyCommand(codeSet = 8, code = 1)
                Command.CH_DOWN -> keyCommand(codeSet = 8, code = 0)
                Command.KEY_RELOAD -> keyCommand(codeSet = 8, code = 2)
                Command.KEY_INPUT -> keyCommand(codeSet = 7, code = +1)
                // Number and minus keys in codeSet 0 send the character's code, so KEY_NUMBER_1
                // sends '1'.code, which is 49.
                Command.KEY_MINUS -> keyCommand(codeSet = 0, code = '-'.code)
                Command.KEY_NUMBER_1 -> keyCommand(codeSet = 0, code = '1'.code)
                Command.KEY_NUMBER_2 -> keyCommand(codeSet = 0, code = '2'.code)
                Command.KEY_NUMBER_3 -> keyCommand(codeSet = 0, code = '3'.code)
                Command.KEY_NUMBER_4 -> keyCommand(codeSet = 0, code = '4'.code)
                Command.KEY_NUMBER_5 -> keyCommand(codeSet = 0, code = '5'.code)
                Command.KEY_NUMBER_6 -> keyCommand(codeSet = 0, code = '6'.code)
                Command.KEY_NUMBER_7 -> keyCommand(codeSet = 0, code = '7'.code)
                Command.KEY_NUMBER_8 -> keyCommand(codeSet = 0, code = '8'.code)
                Command.KEY_NUMBER_9 -> keyCommand(codeSet = 0, code = '9'.code)
                Command.KEY_NUMBER_0 -> keyCommand(codeSet = 0, code = '0'.code)
                else -> keyCommand(0, 0)
            }

        // The request body takes a list of keys, but it always holds exactly one here.
        val listKeyCommand =
            arrayListOf<KeyList>().also {
                it.add(keyList)
            }
        val commandRqt = CommandRqt(listKeyCommand)
        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                VizioService.instance.vizioClient.keyCommand(commandRqt)
            }.onSuccess { result ->
                if (result.code() != 403) {
                    Timber.tag(TAG).d("-")
                    return@onSuccess
                }

                // 403: the stored token is rejected, so drop it and connect again
                MLConnectSDKStorage.instance.setVizioToken("")
                // With the stored token now blank, connect goes down the startPairing path, and
                // the listener is told to reconnect.
                deviceSelected?.let { connect(device = it, port = PORT) }
                managerListener?.reconnect()
            }.onFailure { t ->
                Timber.tag(TAG).d("%s", t.message)
            }
        }
    }

    /**
     * Probes the stored token by sending the key press that VOLUME_UP also uses. If it is
     * accepted, the connection is reported as allowed. A 403 clears the token and reconnects,
     * which leads to pairing.
     */
    private fun checkTokenExist() {
        val keyList = keyCommand(codeSet = 5, code = 1)
        val listKeyCommand =
            arrayListOf<KeyList>().also {
                it.add(keyList)
            }
        val commandRqt = CommandRqt(listKeyCommand)

        CoroutineScope(Dispatchers.IO).launch {
            runCatching {
                VizioService.instance.vizioClient.keyCommand(commandRqt)
            }.onSuccess { result ->
                if (result.code() != 403) {
                    // VOLUME_DOWN sends codeSet 5 code 0, which offsets the codeSet 5 code 1 press
                    // used as the probe.
                    postCommand(Command.VOLUME_DOWN)
                    Timber.tag(TAG).d("-")
                    deviceSelected?.let { managerListener?.notifyAllowConnect(it) }
                } else {
                    // 403: the stored token is rejected, so drop it and pair again
                    MLConnectSDKStorage.instance.setVizioToken("")
                    deviceSelected?.let { connect(device = it, port = PORT) }
                }
            }.onFailure { t ->
                Timber.tag(TAG).d("%s", t.message)
            }
        }
    }

    /**
     * Builds a single KEYPRESS entry. Callers put it into a one-element list for CommandRqt.
     */
    private fun keyCommand(
        codeSet: Int,
        code: Int,
    ): KeyList {
        return KeyList(
            codeSetType = "KEYPRESS",
            code1 = code,
            codeSet1 = codeSet,
        )
    }

    /**
     * Emits a snapshot of listTVApp once and then completes. If getAppTv has not finished yet, the
     * stream completes without emitting any item.
     */
    fun listChannel(): Observable<List<Channel>> {
        Timber.tag(TAG).d("-")
        return Observable.create { emitter ->
            listTVApp?.let { emitter.onNext(it) }
            emitter.onComplete()
        }
    }

    /**
     * Emits false when no launch payload is found for channelID. Otherwise it emits true after the
     * launch call, whether that call succeeded or failed.
     */
    fun openChannel(channelID: String): Observable<Boolean> {
        return Observable.create { emitter ->
            CoroutineScope(Dispatchers.IO).launch {
                val value =
                    listAvailabilityApp
                        ?.firstOrNull { it.id == channelID }
                        ?.chipsets
                        ?.x
                        ?.firstOrNull()
                        ?.appTypePayload
                if (value.isNullOrBlank()) {
                    emitter.onNext(false)
                    emitter.onComplete()
                    return@launch
                }
                // appTypePayload holds JSON text that Gson turns into the AppValue sent in the
                // launch request.
                val payloadRequest = gson.fromJson(value, AppValue::class.java)
                val rqt = AppVizioRequest(payloadRequest)
                runCatching {
                    VizioService.instance.vizioClient.appLaunch(rqt)
                }.onSuccess {
                    Timber.tag(TAG).d("-")
                }.onFailure { t ->
                    Timber.tag(TAG).d("%s", t.message)
                }
                emitter.onNext(true)
                emitter.onComplete()
            }
        }
    }

    // Vizio data
    private fun getAppTv() {
        // Reads two bundled asset files, parses them into app and availability lists, and derives
        // listTVApp by mapping each VizioApp through toChannel.
        CoroutineScope(Dispatchers.IO).launch {
            val jsonString = loadJSONFromAsset("vizio_apps.json", context)
            val apps = loadJSONFromAsset("vizio_apps_availability.json", context)
            val listType =
                object :
                    TypeToken<List<VizioApp>>() {
                }.type
            listVizioApp = gson.fromJson(jsonString, listType)
            listAvailabilityApp =
                gson.fromJson(
                    apps,
                    object :
                        TypeToken<List<AppAvailability>>() {
                    }.type,
                )
            // listTVApp stays null when the app list parses to null.
            listTVApp = listVizioApp?.map { it.toChannel() }?.toList()
        }
    }

    /**
     * Uses the same payload lookup and launch call as openChannel but reports nothing back. A
     * missing or blank payload means the key press is dropped silently.
     */
    private fun openAppKeyboard(channelID: String) {
        CoroutineScope(Dispatchers.IO).launch {

            val value =
                listAvailabilityApp
                    ?.firstOrNull { it.id == channelID }
                    ?.chipsets
                    ?.x
                    ?.firstOrNull()
                    ?.appTypePayload
            if (value.isNullOrBlank()) return@launch
            val payloadRequest = gson.fromJson(value, AppValue::class.java)
            val rqt = AppVizioRequest(payloadRequest)
            runCatching {
                VizioService.instance.vizioClient.appLaunch(rqt)
            }.onSuccess {
                Timber.tag(TAG).d("-")
            }.onFailure { t ->
                Timber.tag(TAG).d("%s", t.message)
            }
        }
    }
}
