/*
 * Mirrors three flows from the connect use case, namely play state, seeking progress and volume,
 * into the screen state. Each flow is collected in its own coroutine on the IO dispatcher within
 * viewModelScope, and each collected value is posted as an event. onEventTriggered then copies
 * that event's value into the matching state field.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.mediaaction

import androidx.lifecycle.viewModelScope
import co.garrebex.remote.firetv.base.BaseViewModel
import co.garrebex.remote.firetv.domain.usecase.ConnectSDKUseCase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch
import timber.log.Timber

class ActionMediaViewModel(
    val connectSDKUseCase: ConnectSDKUseCase
) : BaseViewModel<ActionMediaState, ActionMediaEvent, ActionMediaAction>() {
    val TAG = "ActionMediaViewModel"
    /**
     * Separate launches keep an idle or slow flow from holding up the other two, and all three
     * stop when viewModelScope is cancelled.
     */
    init {
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaPlayState().collectLatest {
                postEvent(ActionMediaEvent.UpdateMediaStateInfo(it))
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.mediaSeeking().collectLatest {
                postEvent(ActionMediaEvent.UpdateSeekingInfo(it))
                // When the seeking value is null, the safe calls make the log read "Progress
                // seeking (null /null)".
                Timber.tag(TAG).i("Progress seeking (${it?.position} /${it?.totalMilliSeconds})");
            }
        }
        viewModelScope.launch(Dispatchers.IO) {
            connectSDKUseCase.volumeInfo().collectLatest {
                postEvent(ActionMediaEvent.UpdateVolumeInfo(it))
            }
        }
    }

    override fun initState(): ActionMediaState {
        return ActionMediaState()
    }

    /**
     * Each branch copies the current state and replaces one field, so the other two fields keep
     * their last values.
     */
    override fun onEventTriggered(event: ActionMediaEvent) {
        when(event) {
            is ActionMediaEvent.UpdateMediaStateInfo -> {
                setState(viewState.value.copy(mediaStateInfo = event.mediaStateInfo))
            }
            is ActionMediaEvent.UpdateSeekingInfo -> {
                setState(viewState.value.copy(mediaSeekingInfo = event.mediaSeekingInfo))
            }
            is ActionMediaEvent.UpdateVolumeInfo -> {
                setState(viewState.value.copy(volumeInfo = event.volumeInfo))
            }
        }
    }

    override fun processAction(action: ActionMediaAction) {
    }
}
