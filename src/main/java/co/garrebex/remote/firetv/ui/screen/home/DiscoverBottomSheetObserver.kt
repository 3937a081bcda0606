package co.garrebex.remote.firetv.ui.screen.home

import P9.c_2
import R.V0_2
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import co.garrebex.remote.firetv.base.EventBus
import kotlinx.coroutines.flow.collectLatest

// Opens the discover sheet on ShowDiscoverBottomSheet events while no Fire TV is connected.
internal class DiscoverBottomSheetObserver(
    private val discoverViewState: State<DiscoverContract.State>,
    private val discoverSheetState: V0_2,
    private val isShowDiscoverBottomSheet: MutableState<Boolean>,
) {
    suspend fun invokeSuspend() {
        // Connection state is read once at start; connecting later does not stop collection.
        if (discoverViewState.value.mlFireTVState == c_2.CONNECTED) {
            return
        }
        // collectLatest cancels an unfinished handler when a newer event arrives.
        DiscoverBottomSheetEventFlow(EventBus.eventsFlow).collectLatest { _ ->
            if (!discoverSheetState.c()) {
                isShowDiscoverBottomSheet.value = true
            }
        }
    }
}
