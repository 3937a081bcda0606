/*
 * Holds a subclass's screen state, a loading status and event dispatch in one base view model.
 * Subclasses supply initState, which seeds the state at construction and on resetState;
 * processAction, which postAction calls directly; and onEventTriggered, which postEvent runs on
 * the main dispatcher in viewModelScope. setState applies its value from a launched coroutine, so
 * unlike resetState the new state may not be visible right after the call.
 */
package co.garrebex.remote.firetv.base

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import co.garrebex.remote.firetv.data.model.ViewStatus
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch

abstract class BaseViewModel<STATE : Any, EVENT: Any, ACTION: Any> : ViewModel() {

    /**
     * initState runs during base-class construction, before subclass properties are set, so it
     * must not read them.
     */
    private val _viewState: MutableStateFlow<STATE> = MutableStateFlow(initState())
    private val _viewLoading = MutableStateFlow(ViewLoading())
    var viewLoading: StateFlow<ViewLoading> = _viewLoading.asStateFlow()
    val baseViewManager = BaseViewManager()

    val viewState: StateFlow<STATE> get() = _viewState

    fun resetState() {
        _viewState.update { initState() }
    }

    fun setState(state: STATE) {
        viewModelScope.launch { _viewState.update { state } }
    }

    fun postAction(action: ACTION) = processAction(action)

    fun postEvent(event: EVENT) {
        viewModelScope.launch(Dispatchers.Main) {
            onEventTriggered(event)
        }
    }

    fun showLoading() {
        if(_viewLoading.value.viewStatus != ViewStatus.Loading) {
            _viewLoading.update { _viewLoading.value.copy(ViewStatus.Loading) }
        }
    }

    fun hideLoading() {
        _viewLoading.update { _viewLoading.value.copy(ViewStatus.Success) }
    }

    abstract fun initState(): STATE

    abstract fun processAction(action: ACTION)

    abstract fun onEventTriggered(event: EVENT)
}
