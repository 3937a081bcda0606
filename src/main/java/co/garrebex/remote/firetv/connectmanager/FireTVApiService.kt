/*
 * Connects to one Fire TV at a time over HTTP and HTTPS, pairs with it and sends it commands,
 * keeping a single MLFireTVRemote, the chosen Device and the connection status in this singleton.
 * on() builds the remote and requests the port 8009 app endpoint. If that succeeds, getApps tries
 * the app list with the given certificate. Success there means CONNECTED; failure makes showCode
 * ask the TV to display a PIN (PAIRING), and verifyCode then submits that PIN. Status changes go
 * through updateServiceState to both the Compose state and the shared flow, and request methods do
 * nothing while no remote exists.
 */
package co.garrebex.remote.firetv.connectmanager

import androidx.compose.runtime.mutableStateOf
import co.garrebex.fluttv.community.Device
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject
import co.garrebex.fluttv.service.firetvNewAPI.IMLFireTVResult
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionType
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVCertificate
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVRemote
import timber.log.Timber

object FireTVApiService {

    private const val TAG = "FireTVApiService"

    /**
     * Shared by every request method and null until on() runs; disconnect clears its certificate
     * but keeps the instance, so later calls still reach the last address.
     */
    var MLFireTVRemote: MLFireTVRemote? = null

    /**
     * Compose-observable status; on() writes CONNECTING here directly, and every other change
     * arrives through updateServiceState.
     */
    val mlFireTVState = mutableStateOf(MLFTVStatus.NOT_CONNECT)

    var currentDevice: Device? = null

    /**
     * Built with no replay or buffer, so a collector that subscribes late misses earlier states,
     * and CONNECTING is never emitted here.
     */
    private val _mlFireTVSharedFlow = MutableSharedFlow<MLFTVStatus>()
    val mlFireTVSharedFlow = _mlFireTVSharedFlow.asSharedFlow()

    /**
     * Used as a probe: a successful GET of the app list with the current certificate counts as
     * connected, while any failure falls back to PIN pairing.
     */
    fun getApps(
        mlCer: MLFireTVCertificate? = null, onConnect: (Boolean) -> Unit = {}
    ) {
        Timber.tag(TAG).d("getApps")
        val http = MLFireTVRemote ?: return
        // Overwrites the certificate on each call, so the default null drops one that on() set
        // earlier.
        http.certificate = mlCer
        http.sendAction(
            MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV/apps",
                method = "GET"
            ), object : IMLFireTVResult {
                override fun finished(data: String?, success: Boolean) {
                    onConnect.invoke(success)
                    if (success) {
                        updateServiceState(MLFTVStatus.CONNECTED)
                    } else {
                        showCode()
                    }
                }
            }
        )
    }

    fun on(
        device: Device, mlCer: MLFireTVCertificate? = null, onConnect: (Boolean) -> Unit = {}
    ) {
        Timber.tag(TAG).d(device.toString())
        // The device address goes to the constructor while URLs carry %S instead of a host; the
        // certificate is set before the first request.
        MLFireTVRemote = MLFireTVRemote(device.address).apply {
            this.certificate = mlCer
        }
        currentDevice = device

        // Written synchronously, unlike updateServiceState, so the UI sees CONNECTING before any
        // request returns.
        mlFireTVState.value = MLFTVStatus.CONNECTING

        MLFireTVRemote?.sendAction(
            MLFTVAction(pathNotIP = "http://%S:8009/apps/FireTVRemote"), object : IMLFireTVResult {
                override fun finished(data: String?, success: Boolean) {
                    if (success) {
                        // onConnect is reached through getApps here; if this first request fails,
                        // it is called with false below.
                        getApps(mlCer) { onConnect.invoke(it) }
                    } else {
                        onConnect.invoke(false)
                        updateServiceState(MLFTVStatus.NOT_CONNECT)
                    }
                }
            }
        )
    }

    fun root() {
        // The null check is repeated as a safe call below because the property is a mutable var.
        MLFireTVRemote ?: return
        Timber.tag(TAG).d("root")
        MLFireTVRemote?.sendAction(
            MLFTVAction(pathNotIP = "https://" + "%S" + ":8080/v1/FireTV?action=home",
                params = JSONObject().apply {
                    put("keyActionType", "keyDown")
                }
            ), object : IMLFireTVResult {
                override fun finished(data: String?, success: Boolean) {
                    // Release the home key one second after pressing it
                    CoroutineScope(Dispatchers.Main).launch {
                        delay(1000)
                        withContext(Dispatchers.IO) {
                            // The key-up is sent whether or not the key-down succeeded, and its
                            // result is ignored.
                            MLFireTVRemote?.sendAction(
                                MLFTVAction(pathNotIP = "https://" + "%S" + ":8080/v1/FireTV?action=home",
                                    params = JSONObject().apply {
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

    /**
     * Returns early when there is no remote; otherwise it clears the certificate and device and
     * reports NOT_CONNECT.
     */
    fun disconnect() {
        MLFireTVRemote ?: return
        CoroutineScope(Dispatchers.IO).launch {
            FireTVApiService.MLFireTVRemote?.certificate = null
            FireTVApiService.currentDevice = null
            FireTVApiService.updateServiceState(MLFTVStatus.NOT_CONNECT)
        }
    }

    /**
     * Forwards any action unchanged; the callback takes (success, data), which is the reverse of
     * the order in IMLFireTVResult.finished.
     */
    fun sendAction(action: MLFTVAction, onFinished: (Boolean, String?) -> Unit = { _, _ -> }) {
        MLFireTVRemote ?: return
        Timber.tag(TAG).d(action.pathNotIP)
        MLFireTVRemote?.sendAction(action, object : IMLFireTVResult {
            override fun finished(data: String?, success: Boolean) {
                onFinished.invoke(success, data)
            }
        }
        )
    }

    /**
     * Asks the TV to show a PIN under the name FireTV; PAIRING tells the UI to collect that PIN
     * for verifyCode.
     */
    fun showCode() {
        MLFireTVRemote ?: return
        Timber.tag(TAG).d("showCode")
        MLFireTVRemote?.sendAction(
            MLFTVAction(pathNotIP = ("https://" + "%S" + ":8080/v1/FireTV/pin/display"),
                params = JSONObject().apply {
                    put("friendlyName", "FireTV")
                }
            ), object : IMLFireTVResult {
                override fun finished(data: String?, success: Boolean) {
                    if (success) {
                        Timber.tag(TAG).d("pin shown")
                        updateServiceState(MLFTVStatus.PAIRING)
                    } else {
                        updateServiceState(MLFTVStatus.NOT_CONNECT)
                    }
                }
            }
        )
    }

    /**
     * Each call launches its own IO coroutine, so two calls made close together are not guaranteed
     * to land in the order they were made.
     */
    fun updateServiceState(state: MLFTVStatus) {
        CoroutineScope(Dispatchers.IO).launch {
            Timber.tag(TAG).d(state.name)
            mlFireTVState.value = state
            _mlFireTVSharedFlow.emit(state)
        }
    }

    fun verifyCode(code: String, isSuccess: (Boolean, String?) -> Unit) {
        MLFireTVRemote ?: return
        Timber.tag(TAG).d("verifyCode")
        MLFireTVRemote?.sendAction(
            MLFTVAction(pathNotIP = ("https://" + "%S" + ":8080/v1/FireTV/pin/verify"),
                params = JSONObject().apply {
                    put("pin", code)
                },
                checker = MLFireTVActionType.VERIFY
            ), object : IMLFireTVResult {
                override fun finished(data: String?, success: Boolean) {
                    if (success) {
                        // The caller gets the response before the CONNECTED state is published.
                        isSuccess.invoke(true, data)
                        updateServiceState(MLFTVStatus.CONNECTED)
                    } else {
                        // Response data from a failed check is discarded; the caller receives
                        // null.
                        isSuccess.invoke(false, null)
                        updateServiceState(MLFTVStatus.NOT_CONNECT)
                    }
                }
            }
        )
    }
}
