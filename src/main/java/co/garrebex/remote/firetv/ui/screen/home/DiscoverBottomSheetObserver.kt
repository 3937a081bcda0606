/*
 * Watches the event bus for discover-sheet requests and raises the Compose flag that shows the
 * sheet, unless a device is already connected.
 */
package co.garrebex.remote.firetv.ui.screen.home

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.garrebex.fluttv.service.firetvNewAPI.MLFTVStatus
import co.garrebex.remote.firetv.base.EventBus
import co.garrebex.remote.firetv.ui.screen.discover.DiscoverState
import kotlinx.coroutines.flow.collectLatest

// Opens the discover sheet on ShowDiscoverBottomSheet events while no Fire TV is connected.
@OptIn(ExperimentalMaterialApi::class)
internal class DiscoverBottomSheetObserver(
    private val discoverViewState: State<DiscoverState>,
    private val discoverSheetState: ModalBottomSheetState,
    private val isShowDiscoverBottomSheet: MutableState<Boolean>,
) {
    suspend fun invokeSuspend() {
        // The status is read once, on entry. If it becomes CONNECTED later, events keep opening
        // the sheet.
        if (discoverViewState.value.mlFireTVState == MLFTVStatus.CONNECTED) {
            return
        }
        // This keeps suspending while EventBus.eventsFlow stays open, so the call only returns
        // early on the CONNECTED path.
        DiscoverBottomSheetEventFlow(EventBus.eventsFlow).collectLatest { _ ->
            if (!discoverSheetState.isVisible) {
                isShowDiscoverBottomSheet.value = true
            }
        }
    }
}
