package co.garrebex.remote.firetv.connectmanager

import androidx.compose.runtime.mutableStateOf
import co.garrebex.fluttv.community.Device
import debug.DebugLog
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import logging.Logger
import org.json.JSONObject
import app.remote.ApiRequest
import remote.FireTVSwitchFunction0
import app.remote.FireTvCertificate
import app.remote.PairingState
import app.remote.RemoteClient
import remote.RequestType

/**
 * Singleton holding one client and one device at a time; on() replaces both.
 */
object FireTVApiService {

    private const val TAG = "FireTVApiService"

    var MLFireTVRemote: RemoteClient? = null

    val mlFireTVState = mutableStateOf(PairingState.NOT_CONNECT)

    var currentDevice: Device? = null

    /**
     * No replay: collectors that start late miss earlier states, so read mlFireTVState for the
     * latest value.
     */
    private val _mlFireTVSharedFlow = MutableSharedFlow<PairingState>()
    val mlFireTVSharedFlow = _mlFireTVSharedFlow.asSharedFlow()

    fun getApps(
        mlCer: FireTvCertificate? = null, onConnect: (Boolean) -> Unit = {}
    ) {
        Logger.INSTANCE.tag(TAG)
        DebugLog.print()
        // Without a client this returns without calling onConnect.
        val http = MLFireTVRemote ?: return
        http.certificate = mlCer
        http.send(
            ApiRequest(url = "https://%S:8080/v1/FireTV/apps",
                method = "GET"
            ), object : FireTVSwitchFunction0 {
                override fun finished(data: String?, success: Boolean) {
                    onConnect.invoke(success)
                    if (success) {
                        updateServiceState(PairingState.CONNECTED)
                    } else {
                        // A failed apps request starts PIN pairing instead of reporting
                        // NOT_CONNECT.
                        showCode()
                    }
                }
            }
        )
    }

    fun on(
        device: Device, mlCer: FireTvCertificate? = null, onConnect: (Boolean) -> Unit = {}
    ) {
        Logger.INSTANCE.tag(TAG)
        device.toString()
        DebugLog.print()
        // Replaces any earlier client, and sets the certificate before the first request.
        MLFireTVRemote = RemoteClient(device.address).apply {
            this.certificate = mlCer
        }
        currentDevice = device

        // Set directly rather than through updateServiceState, so CONNECTING is never emitted on
        // the shared flow.
        mlFireTVState.value = PairingState.CONNECTING

        MLFireTVRemote?.send(
            ApiRequest(url = "http://%S:8009/apps/FireTVRemote"), object : FireTVSwitchFunction0 {
                override fun finished(data: String?, success: Boolean) {
                    if (success) {
                        // onConnect is only reached through getApps; if this first request fails,
                        // it is never called.
                        getApps(mlCer) { onConnect.invoke(it) }
                    } else {
                        updateServiceState(PairingState.NOT_CONNECT)
                    }
                }
            }
        )
    }

    fun root() {
        MLFireTVRemote ?: return
        Logger.INSTANCE.tag(TAG)
        DebugLog.print()
        MLFireTVRemote?.send(
            ApiRequest(url = "https://" + "%S" + ":8080/v1/FireTV?action=home",
                body = JSONObject().apply {
                    put("keyActionType", "keyDown")
                }
            ), object : FireTVSwitchFunction0 {
                override fun finished(data: String?, success: Boolean) {
                    // Release the home key one second after pressing it
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        withContext(Dispatchers.IO) {
                            MLFireTVRemote?.send(
                                ApiRequest(url = "https://" + "%S" + ":8080/v1/FireTV?action=home",
                                    body = JSONObject().apply {
                                        put("keyActionType", "keyUp")
                                    }
                                ), null
                            )
                        }
                    }
                }
            }
        )
    }

    fun disconnect() {
        MLFireTVRemote ?: return
        // Only the certificate is cleared. The client stays set, so the other calls still pass
        // their guards.
        CoroutineScope(Dispatchers.IO).launch {
            FireTVApiService.MLFireTVRemote?.certificate = null
            FireTVApiService.currentDevice = null
            FireTVApiService.updateServiceState(PairingState.NOT_CONNECT)
        }
    }

    fun sendAction(action: ApiRequest, onFinished: (Boolean, String?) -> Unit = { _, _ -> }) {
        MLFireTVRemote ?: return
        Logger.INSTANCE.tag(TAG)
        DebugLog.print()
        MLFireTVRemote?.send(action, object : FireTVSwitchFunction0 {
            override fun finished(data: String?, success: Boolean) {
                onFinished.invoke(success, data)
            }
        }
        )
    }

    fun showCode() {
        MLFireTVRemote ?: return
        Logger.INSTANCE.tag(TAG)
        DebugLog.print()
        MLFireTVRemote?.send(
            ApiRequest(url = ("https://" + "%S" + ":8080/v1/FireTV/pin/display"),
                body = JSONObject().apply {
                    put("friendlyName", "FireTV")
                }
            ), object : FireTVSwitchFunction0 {
                override fun finished(data: String?, success: Boolean) {
                    if (success) {
                        Logger.INSTANCE.tag(TAG)
                        DebugLog.print()
                        updateServiceState(PairingState.PAIRING)
                    } else {
                        updateServiceState(PairingState.NOT_CONNECT)
                    }
                }
            }
        )
    }

    fun updateServiceState(state: PairingState) {
        // Each update runs in its own coroutine, so two quick updates may land in either order.
        CoroutineScope(Dispatchers.IO).launch {
            Logger.INSTANCE.tag(TAG)
            state.name
            DebugLog.print()
            mlFireTVState.value = state
            _mlFireTVSharedFlow.emit(state)
        }
    }

    fun verifyCode(code: String, isSuccess: (Boolean, String?) -> Unit) {
        // Without a client isSuccess is never called.
        MLFireTVRemote ?: return
        Logger.INSTANCE.tag(TAG)
        DebugLog.print()
        MLFireTVRemote?.send(
            ApiRequest(url = ("https://" + "%S" + ":8080/v1/FireTV/pin/verify"),
                body = JSONObject().apply {
                    put("pin", code)
                },
                payload = RequestType.VERIFY
            ), object : FireTVSwitchFunction0 {
                override fun finished(data: String?, success: Boolean) {
                    if (success) {
                        // The callback runs before the state change is launched, so the state may
                        // still be old inside it.
                        isSuccess.invoke(true, data)
                        updateServiceState(PairingState.CONNECTED)
                    } else {
                        isSuccess.invoke(false, null)
                        updateServiceState(PairingState.NOT_CONNECT)
                    }
                }
            }
        )
    }
}
