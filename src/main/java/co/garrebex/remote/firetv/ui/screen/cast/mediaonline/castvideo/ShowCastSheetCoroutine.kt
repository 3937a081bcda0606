/*
 * Suspending block that opens the cast bottom sheet by awaiting ModalBottomSheetState.show, so it
 * ends only when the show animation finishes or is cancelled.
 */
package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

@OptIn(ExperimentalMaterialApi::class)
class ShowCastSheetCoroutine(
    private val castModalSheet: ModalBottomSheetState
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        castModalSheet.show()
    }
}
