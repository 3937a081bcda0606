/*
 * Opens the cast bottom sheet from a plain callback by launching a coroutine in the given scope
 * that runs ShowCastSheetCoroutine.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@OptIn(ExperimentalMaterialApi::class)
class ShowCastSheetAction(
    private val scope: CoroutineScope,
    private val castModalSheet: ModalBottomSheetState
) : Function0<Unit> {
    override fun invoke() {
        // invoke returns at once, and the sheet opens later on the Main dispatcher when the
        // launched coroutine runs show.
        scope.launch(
            Dispatchers.Main,
            block = ShowCastSheetCoroutine(
                castModalSheet
            )
        )
    }
}
