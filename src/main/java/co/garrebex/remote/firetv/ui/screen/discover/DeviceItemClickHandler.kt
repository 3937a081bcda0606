/*
 * Handles a tap on one device row. The tapped device is always stored in deviceSelect first, then
 * one of three paths is chosen by comparing with currentDevice: the same id disconnects, another
 * current device opens the connect confirmation, and no current device may post a connect action.
 */
package co.garrebex.remote.firetv.ui.screen.discover

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State

import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus

import co.garrebex.fluttv.community.Device

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

internal class DeviceItemClickHandler(
    private val deviceSelect: MutableState<Device?>,
    private val item: Device,
    private val currentDevice: Device?,
    private val scope: CoroutineScope,
    private val dialogConnectConfirm: MutableState<Boolean>,
    private val hidePopup: MutableState<Boolean>,
    private val viewModel: DiscoverViewModel,
    private val onDisconnect: () -> Unit,
    private val viewStateDelegate: State<DiscoverState>
) : () -> Unit {
    override fun invoke() {
        deviceSelect.value = item
        if (currentDevice?.id == item.id) {
            // onDisconnect is launched on Dispatchers.IO in the given scope, so invoke returns
            // without waiting for it.
            scope.launch(Dispatchers.IO) { onDisconnect.invoke() }
        } else if (currentDevice != null) {
            dialogConnectConfirm.value = true
            hidePopup.value = true
        } else {
            val state = viewStateDelegate.value
            // The connect action is posted only while the status is NOT_CONNECT, but the popup is
            // hidden in every case of this branch.
            if (state.mlFireTVState == MLFTVStatus.NOT_CONNECT) {
                viewModel.postAction(DiscoverAction.ActionConnectDevice(item))
            }
            hidePopup.value = true
        }
    }
}
