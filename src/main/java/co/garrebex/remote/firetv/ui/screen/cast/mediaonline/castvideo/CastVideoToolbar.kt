/*
 * Renders the cast toolbar, titled with the slideshow string, and wires its callback to
 * backScreen. The call passes the coroutine scope, the close-dialog callback, the bottom-sheet
 * state and whether casting is active. Unlike the other actions, this one is composable, so it
 * must be invoked from within a composition.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.ui.res.stringResource
import androidx.navigation.NavController
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.screen.cast.medialocal.view.ToolBarCast
import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
internal class CastVideoToolbar(
    private val navController: NavController,
    private val scope: CoroutineScope,
    private val viewState: State<CastVideoState>,
    private val videoOnlineViewModel: CastVideoViewModel,
    private val onCloseDialog: () -> Unit,
    private val modalBottomSheetState: ModalBottomSheetState
) {
    @Composable
    operator fun invoke() {
        ToolBarCast(
            navController,
            stringResource(R.string.slideshow)
        ) {
            // isCast is read when the callback runs, not when the toolbar is composed.
            backScreen(
                scope,
                viewState.value.isCast,
                videoOnlineViewModel,
                onCloseDialog,
                modalBottomSheetState
            )
        }
    }

}
