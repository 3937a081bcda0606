/*
 * Shows a Material modal bottom sheet whose open or closed state comes only from the caller's
 * ModalBottomSheetState, since this composable holds no state of its own.
 */
package co.garrebex.remote.firetv.ui.screen.cast.medialocal.imagebottom

import co.garrebex.remote.firetv.ui.theme.ColorC1D

import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.unit.dp

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun ImageBottomSheet(modalBottomSheetState: ModalBottomSheetState) {
    // The sheet body is the fixed empty box kept between 200 and 600 dp high, and the content
    // behind the sheet is empty.
    ModalBottomSheetLayout(
        sheetContent = ComposableSingletonsImageBottomSheetKt.lambda1,
        sheetState = modalBottomSheetState,
        sheetShape = RoundedCornerShape(topStart = 20.dp, topEnd = 20.dp),
        sheetBackgroundColor = ColorC1D,
        content = ComposableSingletonsImageBottomSheetKt.lambda2
    )
}
