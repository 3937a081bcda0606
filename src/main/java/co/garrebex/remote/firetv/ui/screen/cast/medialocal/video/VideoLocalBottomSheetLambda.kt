/*
 * Lets the system back press close the video sheet while it is showing. invoke() registers a
 * BackHandler whose callback passes the current cast flag, the view model, the scope, the dismiss
 * callback and the sheet state to closeBottomSheet. That method hands them unchanged to
 * backScreen, so other callers can use the same closing path.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.video

import androidx.activity.compose.BackHandler
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class VideoLocalBottomSheetLambda(
    private val modalBottomSheetState: ModalBottomSheetState,
    private val scope: CoroutineScope,
    private val isCast: State<Boolean>,
    private val videoLocalViewModel: VideoLocalViewModel,
    private val onCloseDialog: () -> Unit
) {
    @Composable
    operator fun invoke() {
        // Enabled only while the sheet is visible; while hidden, the back press goes on to the
        // next handler in line.
        BackHandler(modalBottomSheetState.isVisible) {
            // The cast flag is read here, at the time of the press, not when the handler was
            // composed.
            closeBottomSheet(scope, isCast.value, videoLocalViewModel, onCloseDialog, modalBottomSheetState)
        }
    }

    companion object {
        @OptIn(ExperimentalMaterialApi::class)
        fun closeBottomSheet(
            scope: CoroutineScope,
            isCast: Boolean,
            videoLocalViewModel: VideoLocalViewModel,
            onCloseDialog: () -> Unit,
            modalBottomSheetState: ModalBottomSheetState,
        ): Unit {
            backScreen(
                scope,
                isCast,
                videoLocalViewModel,
                onCloseDialog,
                modalBottomSheetState
            )
            return Unit
        }
    }
}
