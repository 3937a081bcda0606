/*
 * Wraps a call to backScreen as a no-argument callback, so a toolbar can take it as its back
 * handler.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class BackScreenAction(
    private val scope: CoroutineScope,
    private val viewState: State<CastVideoState>,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val onCloseDialog:()->Unit,
    private val modalBottomSheetState: ModalBottomSheetState
) : Function0<Unit> {
    /**
     * isCast is read from viewState when the action runs, not when it is built, so the call sees
     * the latest cast state.
     */
    override fun invoke() {
        backScreen(
            scope,
            viewState.value.isCast,
            videoOnlineViewModel,
            onCloseDialog,
            modalBottomSheetState
        )
    }
}
