/*
 * Keeps the remote screen's state in step with two background streams and turns user actions into
 * device commands. At construction, two IO coroutines collect the FireTV connection status and the
 * TV-support flag and post each as an event. onEventTriggered copies the current RemoteState with
 * the changed fields and passes it to setState. processAction reads that state to decide how to
 * power off, and sends other commands as MLFTVAction requests whose path holds a %S format
 * placeholder.
 */
package co.garrebex.remote.firetv.ui.screen.remote.viewmodel

import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.service.firetvNewAPI.MLFireTVActionType
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVAction
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.fluttv.service.DeviceType
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.di.service.SharePreferenceService
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import org.json.JSONObject

class RemoteViewModel(
    private val connectSDKUseCase: ConnectSDKUseCase,
    private val sharePreferenceService: SharePreferenceService,
) : BaseViewModel<RemoteState, RemoteEvent, RemoteAction>() {
    init {
        viewModelScope.launch(Dispatchers.IO) {
            // Any status other than CONNECTED posts a null device, which also clears isConnected.
            FireTVApiService.mlFireTVSharedFlow.collect { value ->
                if (value == MLFTVStatus.CONNECTED) {
                    postEvent(RemoteEvent.UpdateDeviceConnected(FireTVApiService.currentDevice))
                } else {
                    postEvent(RemoteEvent.UpdateDeviceConnected(null))
                }
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            // The check isSupport != false turns a null into true, so only an explicit false marks
            // the device unsupported.
            connectSDKUseCase.isTV().collectLatest { isSupport ->
                postEvent(RemoteEvent.UpdateDeviceSupport(isSupport != false))
            }
        }

    }

    override fun initState() = RemoteState()

    override fun onEventTriggered(event: RemoteEvent) {
        when (event) {
            is RemoteEvent.UpdateDeviceConnected -> {
                // isConnected comes from whether the device is non-null, so both fields always
                // change together.
                setState(
                    viewState.value.copy(
                        deviceConnected = event.deviceConnected, isConnected = event.deviceConnected != null
                    )
                )
            }

            is RemoteEvent.UpdateConnected -> {
                setState(viewState.value.copy(isConnected = event.isConnected))
            }

            is RemoteEvent.UpdateDeviceSupport -> {
                setState(viewState.value.copy(isTV = event.isTV))
            }

            is RemoteEvent.UpdateShowDialogSupport -> {
                setState(viewState.value.copy(isShowDialogSupport = event.isShow))
            }
        }
    }

    override fun processAction(action: RemoteAction) {
        when (action) {
            is RemoteAction.PowerOff -> {
                // A null device gives a null deviceType, which is not ROKU, so it takes the direct
                // powerOff branch. A Roku device powers off only when isTV is true, otherwise the
                // support dialog is shown.
                if (viewState.value.deviceConnected?.deviceType == DeviceType.ROKU) {
                    if (viewState.value.isTV) {
                        connectSDKUseCase.powerOff()
                    } else {
                        postEvent(RemoteEvent.UpdateShowDialogSupport(true))
                    }
                } else {
                    connectSDKUseCase.powerOff()
                }
            }

            is RemoteAction.SendTextAction -> {
                // Unlike the other send actions, this one runs on the calling thread instead of an
                // IO coroutine. Its callback ignores both of its arguments.
                FireTVApiService.sendAction(MLFTVAction(
                    pathNotIP = "https://%S:8080/v1/FireTV/text",
                    params = JSONObject().put("text", action.text)
                )) { _, _ ->

                }
            }

            is RemoteAction.CloseDialog -> {
                // Closing goes through an event rather than setState directly, so the dialog flag
                // is changed only in onEventTriggered.
                postEvent(RemoteEvent.UpdateShowDialogSupport(false))
            }

            is RemoteAction.SendBackSpace -> {
                viewModelScope.launch(Dispatchers.IO) {
                    FireTVApiService.sendAction(MLFTVAction(pathNotIP = "https://%S:8080/v1/FireTV?action=backspace", params = null))
                }
            }

            is RemoteAction.VoiceCommand -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // The start flag picks both the query value and the checker. For example,
                    // start = false gives action=stop and STOP_VOICE_COMMAND.
                    FireTVApiService.sendAction(
                        MLFTVAction(
                            pathNotIP = "https://%S:8080/v1/FireTV/voiceCommand?action=${if (action.start) "start" else "stop"}",
                            checker = if (action.start) MLFireTVActionType.START_VOICE_COMMAND else MLFireTVActionType.STOP_VOICE_COMMAND
                        )
                    )
                }
            }

            is RemoteAction.SendLongText -> {
                viewModelScope.launch(Dispatchers.IO) {
                    // Long text goes to the keyboard path, while SendTextAction uses the text
                    // path.
                    FireTVApiService.sendAction(
                        MLFTVAction(
                            pathNotIP = "https://%S:8080/v1/FireTV/keyboard",
                            params = JSONObject().put("text", action.text)
                        )
                    )
                }
            }

        }
    }

    /**
     * The preference is read synchronously on whichever thread calls this.
     */
    fun isAlexaGuidelineNotShowAgain() : Boolean = sharePreferenceService.isAlexaGuidelineNotShowAgain()
}
