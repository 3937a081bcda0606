/*
 * Keeps the volume shown on the cast screen in step with the connected device and sends the user's
 * volume changes back to it. At start, init collects connectSDKUseCase.volumeInfo() on the IO
 * dispatcher. Each non-null value becomes an UpdateVolumeInfo event. onEventTriggered scales that
 * value up by 100 into state. processAction divides the user's value by 100 before calling
 * setVolume, so state and requests use opposite scales.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.volume

import androidx.lifecycle.viewModelScope
import co.garrebex.fluttv.community.Community
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collect
import kotlinx.coroutines.launch
import timber.log.Timber

class VolumeControlViewModel(private val connectSDKUseCase: ConnectSDKUseCase) : BaseViewModel<VolumeControlState, VolumeControlEvent, VolumeControlAction>() {

    private val TAG = "VolumeControlViewModel"

    override fun initState(): VolumeControlState {
        return VolumeControlState()
    }

    override fun onEventTriggered(event: VolumeControlEvent) {
        when (event) {
            is VolumeControlEvent.UpdateVolumeInfo -> {
                setState(
                    (viewState.value as VolumeControlState).copy(
                        volumeInfo = Community.VolumeInfo(
                            volume = if (event.volumeInfo != null && event.volumeInfo?.volume != null) {
                                // The device value is multiplied by 100, so 0.4 becomes 40.0. A
                                // missing volume stores a null volume rather than keeping the
                                // previous one.
                                event.volumeInfo?.volume?.times(100f)
                            } else null
                        )
                    )
                )
            }
        }
    }

    override fun processAction(action: VolumeControlAction) {
        when (action) {
            is VolumeControlAction.VolumeAction -> {
                connectSDKUseCase.setVolume(
                    volumeRequest = Community.VolumeRequest(
                        volume = if (action.volume != null) action.volume.toDouble() / 100 else null
                    )
                )
            }
        }
    }

    init {
        // Collection runs until viewModelScope is cancelled. Null emissions are skipped, so the
        // state keeps its last volume.
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo().collect {
                Timber.tag(TAG).e("${it?.volume}")
                if (it != null) {
                    postEvent(VolumeControlEvent.UpdateVolumeInfo(it))
                }
            }
        }
    }
}
