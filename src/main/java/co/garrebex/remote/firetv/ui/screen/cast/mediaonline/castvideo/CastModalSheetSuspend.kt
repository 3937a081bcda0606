package co.garrebex.remote.firetv.ui.screen.cast.mediaonline.castvideo

import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetState

import kotlinx.coroutines.CoroutineScope

// Coroutine body launched to move the cast sheet
@OptIn(ExperimentalMaterialApi::class)
internal fun castModalSheetSuspend(
    castModalSheet: ModalBottomSheetState
): suspend CoroutineScope.() -> Unit = {
    castModalSheet.hide()
}
