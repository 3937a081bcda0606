/*
 * Drives the device discovery screen. On creation it starts discovery and subscribes to the Wi-Fi,
 * found-device, pair-code-length, connected-device and error streams of ConnectSDKUseCase, turning
 * each emission into a DiscoverEvent that onEventTriggered folds into a new DiscoverState copy. A
 * separate collector follows FireTVApiService pairing states and, on CONNECTED, publishes the
 * selected device and hooks the matching discovered Amazon device into the connect SDK.
 * processAction handles UI requests such as connecting, disconnecting, switching devices, saving
 * certificates and closing dialogs. Stored certificates are a JSON list in SharePreferenceService,
 * keyed by IP address.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import android.os.Handler
import android.os.Looper
import androidx.lifecycle.viewModelScope
import app.analysis.MLAnalysis
import co.garrebex.fluttv.community.Device
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVCertificate
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.Utils.JsonUtils
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.data.model.MLCertificate
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import co.garrebex.remote.firetv.util.toJsonElement
import co.garrebex.remote.firetv.widget.LatestDevice
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.serialization.builtins.ListSerializer
import org.json.JSONObject
import timber.log.Timber

/**
 * Takes the connect SDK use case for discovery and DLNA connection, and the preference service
 * that stores certificates and the last connected device.
 */
class DiscoverViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase,
    private val sharePreferenceService: SharePreferenceService
) : BaseViewModel<DiscoverState, DiscoverEvent, DiscoverAction>() {

    /**
     * The device the user last chose to connect, mirrored into
     * DiscoverState.selectedDeviceDiscover. The pairing collector reads this field rather than the
     * state copy, and only ActionDisconnectDevice resets it to null.
     */
    private var selectedDeviceDiscover: Device? = null

    init {
        // This collector runs in viewModelScope on the IO dispatcher, so it stops collecting
        // pairing states when the view model is cleared.
        viewModelScope.launch(Dispatchers.IO) {
            // The emitted status is only logged. The decision below uses
            // FireTVApiService.mlFireTVState, so the value read there at collection time is what
            // lands in state.
            FireTVApiService.mlFireTVSharedFlow.collect { state: MLFTVStatus ->
                Timber.tag(TAG).d(state.name)
                // A snapshot taken once per emission; its device list is what the CONNECTED branch
                // searches.
                val currentState = viewState.value
                val fireTVState = FireTVApiService.mlFireTVState.value
                // Every emission clears deviceCurrent first. It is only put back when the
                // pairing state is CONNECTED and a device was selected on this screen.
                var newState: DiscoverState = currentState.copy(
                    deviceCurrent = null,
                    mlFireTVState = fireTVState
                )
                if (fireTVState == MLFTVStatus.CONNECTED) {
                    // With no selected device, a CONNECTED status still leaves deviceCurrent null
                    // and only updates mlFireTVState.
                    selectedDeviceDiscover?.let { device ->
                        newState = newState.copy(
                            mlFireTVState = MLFTVStatus.CONNECTED,
                            deviceCurrent = device
                        )
                        // A discovered device matches when its manufacturer is amazon in any
                        // letter case and both its name and id equal those of
                        // FireTVApiService.currentDevice. If currentDevice is null, each
                        // comparison is made against null.
                        val foundDevice =
                            currentState.listDevices.find {
                                it.manufacturer.equals(
                                    "amazon",
                                    ignoreCase = true
                                ) &&
                                    it.name == FireTVApiService.currentDevice?.name &&
                                    it.id == FireTVApiService.currentDevice?.id
                            }
                        // The connect SDK call and the home action run on the main thread, and the
                        // collector suspends until they return before it sets state.
                        withContext(Dispatchers.Main) {
                            if (foundDevice != null) {
                                Timber.tag(TAG).d(foundDevice.toString())
                                connectSDKUseCase.connectDevice(foundDevice)
                                // Once the device is connected on the DLNA side, the TV is sent
                                // the home action through the Fire TV API.
                                FireTVApiService.sendAction(
                                    MLFTVAction("https://%S:8080/v1/FireTV?action=home")
                                )
                            } else {
                                Timber.tag(TAG).d("no discovered device matches the connected one")
                            }
                        }
                    }
                }
                // Runs for every emission, including those that are not CONNECTED, which leaves
                // deviceCurrent null.
                setState(
                    viewState.value.copy(
                        deviceCurrent = newState.deviceCurrent,
                        mlFireTVState = newState.mlFireTVState
                    )
                )
            }
        }
        // Discovery starts before connect() subscribes to the result flows; found devices reach
        // state only through the getDeviceFound collector.
        connectSDKUseCase.discover()
        connect()
        viewModelScope.launch(Dispatchers.IO) {
            // The launched coroutine returns at once. The 2000 ms delay is held by the main-looper
            // Handler, so the analytics callback is not cancelled with viewModelScope and reads
            // whatever state exists two seconds after creation.
            Handler(Looper.getMainLooper()).postDelayed({
                // For example, if no devices have been found after two seconds, this sends
                // no_device_found = true and an empty tv_model list.
                MLAnalysis.trackEvent(
                    "find_tv",
                    mapOf(
                        Pair("no_device_found", viewState.value.listDevices.isEmpty()),
                        Pair("wifi_status", viewState.value.isWifiDisconnect),
                        Pair(
                            "tv_model",
                            viewState.value.listDevices.map { it.modelName }.toJsonElement()
                        )
                    )
                )
            }, 2000)
        }
    }

    /**
     * Starts one collector per ConnectSDKUseCase stream and registers the error callback. Each
     * collector only posts events, so every state change passes through onEventTriggered.
     */
    private fun connect() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels an unfinished block when a newer value arrives. Only an
            // explicit false counts as disconnected; a null value goes to the else branch.
            connectSDKUseCase.wifiConnecting().collectLatest { isWifiConnect ->
                if (isWifiConnect == false) {
                    postEvent(DiscoverEvent.UpdateWifiDisconnect(true))
                    // Losing Wi-Fi also empties the found-device list in state.
                    postEvent(DiscoverEvent.ClearListDiscover)
                } else {
                    postEvent(DiscoverEvent.UpdateWifiDisconnect(false))
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.getDeviceFound().collectLatest { listDevice ->
                if (viewState.value.isWifiDisconnect) {
                    // Any new device list clears a set Wi-Fi-disconnected flag before the list
                    // itself is stored.
                    postEvent(DiscoverEvent.UpdateWifiDisconnect(false))
                }
                postEvent(DiscoverEvent.UpdateDeviceDiscover(listDevice))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.pairRequire().collectLatest { pairCodeLength ->
                postEvent(DiscoverEvent.UpdatePairCodeLength(pairCodeLength))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // Every emission first dismisses the allow-request dialog through ActionDismissDialog.
            // A non-null device sets the success flag before the DLNA device; null clears the DLNA
            // device first and then the flag.
            connectSDKUseCase.deviceConnected().collectLatest { device ->
                postAction(DiscoverAction.ActionDismissDialog)
                if (device != null) {
                    Timber.tag(TAG).d("isAllow %s", viewState.value.isAllow)
                    postEvent(DiscoverEvent.UpdateConnectSuccess(true))
                    postEvent(DiscoverEvent.UpdateDnlaDeviceConnectedCurrent(device))
                } else {
                    postEvent(DiscoverEvent.UpdateDnlaDeviceConnectedCurrent(null))
                    postEvent(DiscoverEvent.UpdateConnectSuccess(false))
                }
            }
        }
        // Blank error strings are ignored. Any other text shows the error dialog with that message
        // until PaidCodeErrorAction clears it.
        connectSDKUseCase.connectionError { error ->
            if (error.isNotBlank()) {
                postEvent(DiscoverEvent.UpdateConnectError(error, true))
            }
        }
    }

    /**
     * Stores the certificate for ip in the JSON list kept in preferences and records ip as the
     * latest device. clientToken must be a JSON object with a string description; otherwise
     * JSONObject throws and the coroutine ends before anything is written.
     */
    private fun saveCertificate(ip: String, clientToken: String) {
        viewModelScope.launch(Dispatchers.IO) {
            val millisecond = System.currentTimeMillis()
            val description = JSONObject(clientToken).getString("description")
            val certificate = MLCertificate(
                ip = ip,
                apiKey = "0987654321",
                clientToken = description
            )
            // When the stored preference equals the empty string, a fresh list is started;
            // otherwise the whole stored list is decoded.
            val currentCertificate = sharePreferenceService.getCertificateFireTV
            val list = if (currentCertificate == "") {
                mutableListOf()
            } else {
                JsonUtils.jsonBuilder.decodeFromString(
                    ListSerializer(MLCertificate.serializer()),
                    currentCertificate
                ).toMutableList()
            }
            // At most one certificate per IP is kept, and the newest goes last. For example, a
            // stored list [ip1, ip2] plus a save for ip1 gives [ip2, ip1 with the new token].
            if (list.any { it.ip == ip }) list.removeAll { it.ip == ip }
            list.add(certificate)
            val newCertificates: String =
                JsonUtils.jsonBuilder.encodeToString(
                    ListSerializer(
                        MLCertificate.serializer()
                    ),
                    list
                )
            // The entire list is rewritten on each save.
            sharePreferenceService.setCertificate(newCertificates)
            // The latest-device entry takes its name from the selected device, falling back to an
            // empty name. Its time is the moment the coroutine started.
            sharePreferenceService.saveLastedDevice(
                LatestDevice(
                    address = ip,
                    certificate = certificate.clientToken,
                    name = selectedDeviceDiscover?.name ?: "",
                    lastAccess = millisecond
                )
            )
        }
    }

    override fun initState(): DiscoverState {
        return DiscoverState()
    }

    /**
     * Folds each event into a copy of viewState.value taken at handling time and changes only the
     * fields that the event names, so fields set by other events are kept.
     */
    @Suppress("LongMethod")
    override fun onEventTriggered(event: DiscoverEvent) {
        when (event) {
            is DiscoverEvent.UpdateDeviceDiscover -> {
                // The devices are copied into a new MutableList, so state does not hold the
                // emitter's list instance.
                setState(viewState.value.copy(listDevices = event.devices.toMutableList()))
            }

            is DiscoverEvent.UpdateDeviceConnectedCurrent -> {
                setState(viewState.value.copy(deviceCurrent = event.device))
            }

            is DiscoverEvent.UpdateDnlaDeviceConnectedCurrent -> {
                setState(viewState.value.copy(deviceDnlaCurrent = event.device))
            }

            is DiscoverEvent.UpdateConnectSuccess -> {
                setState(viewState.value.copy(isConnectSuccess = event.isConnectSuccess))
            }

            is DiscoverEvent.UpdatePairCodeLength -> {
                setState(viewState.value.copy(verifyCodeLength = event.pairCodeLength))
            }

            is DiscoverEvent.UpdateConnectFail -> {
                setState(viewState.value.copy(connectFail = event.connectFail))
            }

            is DiscoverEvent.UpdateAllowRequireFireTV -> {
                setState(viewState.value.copy(isAllowRequireFireTV = event.isAllowRequireFireTV))
            }

            is DiscoverEvent.UpdateWifiDisconnect -> {
                setState(viewState.value.copy(isWifiDisconnect = event.isWifiDisconnect))
            }

            is DiscoverEvent.ClearListDiscover -> {
                // Clears the found devices without touching the current connections.
                setState(viewState.value.copy(listDevices = mutableListOf()))
            }

            is DiscoverEvent.UpdateConnectError -> {
                // The message and the dialog visibility change together; UpdateConnectError with
                // an empty message and false is how the dialog is closed.
                setState(
                    viewState.value.copy(
                        errorMess = event.errorMess,
                        isErrorDialog = event.isErrorDialog
                    )
                )
            }

            is DiscoverEvent.UpdateShowDialogSupport -> {
                setState(viewState.value.copy(isShowDialogSupport = event.isShow))
            }

            is DiscoverEvent.UpdateIsAllow -> {
                setState(viewState.value.copy(isAllow = event.isAllow))
            }
        }
    }

    /**
     * Handles UI requests. Most post events or call the connect SDK; the two connect paths look up
     * a stored certificate by device IP before calling FireTVApiService.on.
     */
    @Suppress("LongMethod", "CyclomaticComplexMethod")
    override fun processAction(action: DiscoverAction) {
        when (action) {
            is DiscoverAction.ActionConnectDevice -> {
                Timber.tag(TAG).d(action.device.toString())
                // The selection is recorded in a launched coroutine, so the certificate lookup and
                // the FireTVApiService.on call below do not wait for it.
                viewModelScope.launch(Dispatchers.IO) {
                    selectedDeviceDiscover = action.device
                    setState(viewState.value.copy(selectedDeviceDiscover = action.device))
                }
                // The lookup runs on the calling thread. It decodes the stored list, and the first
                // entry whose ip equals the device address becomes the MLFireTVCertificate; the
                // result is null when nothing is stored or no IP matches.
                var mlCertificate: MLFireTVCertificate? = null
                val currentCertificate = sharePreferenceService.getCertificateFireTV
                if (currentCertificate != "") {
                    val certificates =
                        JsonUtils.jsonBuilder.decodeFromString(
                            ListSerializer(MLCertificate.serializer()),
                            currentCertificate
                        )
                    mlCertificate =
                        certificates.find { it.ip == action.device.address }?.toMLFireTVCertificate()
                }
                val certificate = mlCertificate
                // Only FIRETV devices are paired through FireTVApiService; any other type opens
                // the support dialog instead.
                when (action.device.deviceType) {
                    DeviceType.FIRETV -> {
                        FireTVApiService.on(
                            action.device,
                            certificate
                        ) { isSuccess: Boolean ->
                            if (isSuccess) {
                                // tv_model prefers the device already published by the pairing
                                // collector and falls back to the selected device.
                                MLAnalysis.trackEvent(
                                    "connect_device",
                                    mapOf(
                                        Pair("result", "success"),
                                        Pair("wifi_status", viewState.value.isWifiDisconnect),
                                        Pair(
                                            "tv_model",
                                            viewState.value.deviceCurrent?.modelName
                                                ?: selectedDeviceDiscover?.modelName
                                        )
                                    )
                                )
                                // A successful connection saves the device as latest, with the
                                // certificate's client token or an empty token when none was
                                // stored, and saves its model name separately. A failed callback
                                // changes nothing here.
                                sharePreferenceService.saveLastedDevice(
                                    LatestDevice(
                                        address = action.device.address,
                                        certificate = certificate?.clientToken ?: "",
                                        name = action.device.name,
                                        lastAccess = System.currentTimeMillis()
                                    )
                                )
                                sharePreferenceService.saveLatestDeviceModel(action.device.modelName)
                            }
                        }
                    }

                    else -> {
                        postEvent(DiscoverEvent.UpdateShowDialogSupport(true))
                    }
                }
            }

            is DiscoverAction.ActionDisconnectDevice -> {
                // The connect SDK disconnect runs at once on the calling thread, while the Fire TV
                // disconnect and the state reset run afterwards on the IO dispatcher.
                connectSDKUseCase.disconnectDevice()
                viewModelScope.launch(Dispatchers.IO) {
                    FireTVApiService.disconnect()
                    // With the latest device cleared and the selection dropped, a later CONNECTED
                    // status publishes no deviceCurrent until a device is chosen again.
                    sharePreferenceService.saveLastedDevice(null)
                    selectedDeviceDiscover = null
                    setState(
                        viewState.value.copy(
                            deviceCurrent = null,
                            deviceDnlaCurrent = null,
                            selectedDeviceDiscover = null
                        )
                    )
                }
            }

            is DiscoverAction.ActionSendPairCode -> {
                // Pair code is not sent anywhere; only checked for blank input.
                action.pairCode?.let { pairCode ->
                    if (pairCode.isBlank()) return@let
                }
            }

            is DiscoverAction.ActionDismissDialog -> {
                // Hides the allow-request prompt. Every deviceConnected emission also triggers
                // this.
                postEvent(DiscoverEvent.UpdateAllowRequireFireTV(false))
            }

            is DiscoverAction.PaidCodeErrorAction -> {
                // Closes the error dialog by clearing its message and flag.
                postEvent(DiscoverEvent.UpdateConnectError("", false))
            }

            is DiscoverAction.CloseDialog -> {
                postEvent(DiscoverEvent.UpdateShowDialogSupport(false))
            }

            is DiscoverAction.DisconnectAndConnectDevice -> {
                // Unlike ActionConnectDevice, every step here runs in order in one IO coroutine:
                // both disconnects finish, the selection and state are reset, and then the new
                // device's certificate is looked up and the device is connected.
                viewModelScope.launch(Dispatchers.IO) {
                    connectSDKUseCase.disconnectDevice()
                    FireTVApiService.disconnect()
                    selectedDeviceDiscover = action.deviceConnect
                    val newState: DiscoverState = viewState.value.copy(
                        deviceCurrent = null,
                        deviceDnlaCurrent = null,
                        isConnectSuccess = false,
                        selectedDeviceDiscover = action.deviceConnect
                    )
                    // isConnectSuccess is also reset, so the screen shows no connection until the
                    // new device reports in.
                    setState(newState)

                    sharePreferenceService.saveLastedDevice(null)
                    var mlCertificate: MLFireTVCertificate? = null
                    val currentCertificate = sharePreferenceService.getCertificateFireTV
                    // count() > 0 is the same non-empty check that ActionConnectDevice makes by
                    // comparing with the empty string.
                    if (currentCertificate.count() > 0) {
                        val certificates = JsonUtils.jsonBuilder.decodeFromString(
                            ListSerializer(MLCertificate.serializer()),
                            currentCertificate
                        )
                        mlCertificate =
                            certificates.find { it.ip == action.deviceConnect.address }
                                ?.toMLFireTVCertificate()
                    }
                    val certificate = mlCertificate
                    when (action.deviceConnect.deviceType) {
                        DeviceType.FIRETV -> {
                            // From here the flow matches ActionConnectDevice: Fire TV devices are
                            // paired with the found certificate and recorded as latest on success,
                            // and other types open the support dialog.
                            FireTVApiService.on(
                                action.deviceConnect,
                                certificate
                            ) { isSuccess: Boolean ->
                                if (isSuccess) {
                                    MLAnalysis.trackEvent(
                                        "connect_device",
                                        mapOf(
                                            Pair("result", "success"),
                                            Pair("wifi_status", viewState.value.isWifiDisconnect),
                                            Pair(
                                                "tv_model",
                                                viewState.value.deviceCurrent?.modelName
                                                    ?: selectedDeviceDiscover?.modelName
                                            )
                                        )
                                    )
                                    sharePreferenceService.saveLastedDevice(
                                        LatestDevice(
                                            address = action.deviceConnect.address,
                                            certificate = certificate?.clientToken ?: "",
                                            name = action.deviceConnect.name,
                                            lastAccess = System.currentTimeMillis()
                                        )
                                    )
                                    sharePreferenceService.saveLatestDeviceModel(
                                        action.deviceConnect.modelName
                                    )
                                }
                            }
                        }

                        else -> {
                            postEvent(DiscoverEvent.UpdateShowDialogSupport(true))
                        }
                    }
                }
            }

            // Clears the verify code through the connect SDK; verifyCodeLength in state is not
            // changed here.
            DiscoverAction.ClearVerifyCode -> {
                connectSDKUseCase.clearVerifyCode()
            }

            DiscoverAction.StopDiscover -> {
                connectSDKUseCase.stopDiscover()
            }

            is DiscoverAction.SaveCertificate -> {
                // Delegates to saveCertificate, which does its work on the IO dispatcher.
                saveCertificate(action.ip, action.clientToken)
            }

            is DiscoverAction.ConnectDNLA -> {
                // Connects the given device through the connect SDK only, with no Fire TV pairing
                // or certificate lookup.
                connectSDKUseCase.connectDevice(action.device)
            }

            is DiscoverAction.CloseWifiDialog -> {
                // Hides the Wi-Fi dialog by clearing the flag directly; the next false from
                // wifiConnecting sets it again.
                postEvent(DiscoverEvent.UpdateWifiDisconnect(false))
            }
        }
    }

    companion object {
        /**
         * The Timber tag used for every log line in this view model.
         */
        private const val TAG = "DiscoverViewModel"
    }
}

/**
 * True only when device is non-null and its deviceType equals type. A null device compares null
 * with type and gives false.
 */
fun checkDeviceType(device: Device?, type: DeviceType): Boolean {
    return device?.deviceType == type
}
