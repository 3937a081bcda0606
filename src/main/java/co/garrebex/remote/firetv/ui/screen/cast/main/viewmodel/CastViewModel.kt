/*
 * Keeps the cast screen's CastState in step with the connected device, media playback and the
 * remote-app install flag, and turns user actions into state changes. On creation it starts
 * long-running collectors on the IO dispatcher: one for playback info, two for connection (a
 * device flow and the Fire TV pairing flow), and one for the install flag. Actions go through
 * processAction, which posts CastEvents, and onEventTriggered handles each event by copying the
 * current state with only the changed fields. Both connection sources write the same isConnected
 * flag, so whichever emitted last decides it.
 */
package co.garrebex.remote.firetv.ui.screen.cast.main.viewmodel

import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.connectmanager.FireTVApiService
import co.garrebex.remote.firetv.data.adjust.analytics.trackEvent
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import app.analysis.MLAnalysis
import timber.log.Timber
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class CastViewModel(
    val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<CastState, CastEvent, CastAction>() {

    /**
     * The order only decides which collector is launched first. Each one runs in its own
     * coroutine, and none waits for another.
     */
    init {
        fetchStateInfo()
        getConnected()
        listenFireTVRemoteInstall()
    }

    private fun fetchStateInfo() {
        viewModelScope.launch(Dispatchers.IO) {
            // collectLatest cancels the handler for an older value when a newer one arrives, so
            // only the most recent playback info is posted.
            connectSDKUseCase.mediaPlayState().collectLatest {
                postEvent(CastEvent.UpdateMediaStateInfo(it))
            }
        }
    }

    private fun getConnected() {
        viewModelScope.launch(Dispatchers.IO) {
            async {
                Timber.tag(this@CastViewModel.javaClass.simpleName).d("Listen to the connected device")
                // A non-null device is stored in deviceDnlaConnected and reported as connected,
                // while null clears it and reports disconnected. This collector never touches
                // deviceConnected, which only the pairing collector below sets.
                connectSDKUseCase.deviceConnected().collectLatest { device ->
                    setState(
                        viewState.value.copy(
                            deviceDnlaConnected = device
                        )
                    )
                    if (device != null) {
                        postEvent(CastEvent.UpdateConnected(true))
                    } else {
                        postEvent(CastEvent.UpdateConnected(false))
                    }
                }
            }.await()
        }
        viewModelScope.launch(Dispatchers.IO) {
            async {
                Timber.tag(this@CastViewModel.javaClass.simpleName).d("Listen to the Fire TV pairing")
                FireTVApiService.mlFireTVSharedFlow.collectLatest { pairing ->
                    if (pairing == MLFTVStatus.CONNECTED) {
                        postEvent(CastEvent.UpdateDeviceConnected(FireTVApiService.currentDevice))
                        postEvent(CastEvent.UpdateConnected(true))
                    } else {
                        postEvent(CastEvent.UpdateDeviceConnected(null))
                        postEvent(CastEvent.UpdateConnected(false))
                    }
                }
            }.await()
        }
    }

    private fun listenFireTVRemoteInstall() {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.isFireTVRemoteInstall().collectLatest {
                // Only tracked while casting
                if (!viewState.value.isCast) return@collectLatest
                // Emissions that arrive while isCast is false are dropped. isFireTVRemoteInstall
                // then keeps its last value until a later emission comes in during casting.
                setState(
                    viewState.value.copy(
                        isFireTVRemoteInstall = it
                    )
                )
            }
        }
    }

    override fun initState(): CastState {
        return CastState()
    }

    /**
     * Each branch copies viewState.value and replaces only the fields carried by the event,
     * leaving the rest as they were.
     */
    override fun onEventTriggered(event: CastEvent) {
        when (event) {
            is CastEvent.UpdateLoading -> {
                setState(
                    viewState.value.copy(
                        isLoading = event.isLoading
                    )
                )
            }

            is CastEvent.UpdateShowCast -> {
                // Opening and closing the cast view share this event. A null media together with
                // isCast false is how the closed state is set.
                setState(
                    viewState.value.copy(
                        isCast = event.isCast,
                        mediaCurrent = event.media
                    )
                )
            }

            is CastEvent.UpdateButtonActionCast -> {
                setState(
                    viewState.value.copy(
                        isNext = event.isNext,
                        isPrevious = event.isPrevious
                    )
                )
            }

            is CastEvent.UpdateMediaStateInfo -> {
                setState(
                    viewState.value.copy(
                        mediaStateInfo = event.mediaStateInfo
                    )
                )
            }

            is CastEvent.UpdateDeviceConnected -> {
                setState(
                    viewState.value.copy(
                        deviceConnected = event.deviceConnected
                    )
                )
            }

            is CastEvent.UpdateConnected -> {
                setState(
                    viewState.value.copy(
                        isConnected = event.isConnected
                    )
                )
            }
        }
    }

    override fun processAction(action: CastAction) {
        when (action) {
            is CastAction.ShowCastAction -> {
                // When media is present, the choice is tracked and the cast view opens with that
                // media. The next and previous flags are posted in both branches.
                action.localMedia?.let {
                    MLAnalysis.trackEvent(
                        name = "cast_choose_type",
                        data = mutableMapOf<String, Any>().apply {
                            put("cast_type", action.localMedia.mediaType)
                        }
                    )

                    postEvent(
                        CastEvent.UpdateShowCast(
                            isCast = true,
                            media = action.localMedia
                        )
                    )
                    postEvent(
                        CastEvent.UpdateButtonActionCast(
                            isNext = action.isNext,
                            isPrevious = action.isPrevious
                        )
                    )
                } ?: run {
                    // Without media, the cast view closes and mediaCurrent is cleared.
                    postEvent(
                        CastEvent.UpdateShowCast(
                            isCast = false,
                            media = null
                        )
                    )
                    postEvent(
                        CastEvent.UpdateButtonActionCast(
                            isNext = action.isNext,
                            isPrevious = action.isPrevious
                        )
                    )
                }
            }

            is CastAction.FetchMediaStateInfo -> {
                // This writes the same field as the mediaPlayState collector, so the later of the
                // two updates wins.
                postEvent(CastEvent.UpdateMediaStateInfo(action.mediaStateInfo))
            }
        }
    }
}
