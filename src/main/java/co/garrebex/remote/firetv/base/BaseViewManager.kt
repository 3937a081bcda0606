/*
 * Turns plain calls into loading and dialog actions, each emitted from its own coroutine on the
 * main dispatcher so callers need not suspend, for BaseView to collect.
 */
package co.garrebex.remote.firetv.base

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.launch

// Lets a screen drive the loading and dialog state shown by BaseView
class BaseViewManager() {
    private val scope = CoroutineScope(Dispatchers.Main)
    /**
     * With no replay, actions emitted while no BaseView is collecting are dropped.
     */
    val baseViewAction = MutableSharedFlow<BaseViewAction>()

    fun showLoading() {
        scope.launch {
            baseViewAction.emit(BaseViewAction.ShowLoading)
        }
    }

    fun hideLoading() {
        scope.launch {
            baseViewAction.emit(BaseViewAction.HideLoading)
        }
    }

    fun showDialog(msg: String) {
        scope.launch {
            baseViewAction.emit(BaseViewAction.ShowDialog(msg))
        }
    }
}
