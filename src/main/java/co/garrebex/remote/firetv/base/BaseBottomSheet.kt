/*
 * Wraps a Material modal bottom sheet that fills the screen and puts the caller's content in a
 * black column padded above the navigation bar. The caller's sheetState drives showing and hiding.
 * While the sheet is visible, the system back press goes to onBack instead of the default back
 * handling.
 */
package co.garrebex.remote.firetv.base

import androidx.activity.compose.BackHandler
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import co.garrebex.remote.firetv.ui.theme.ColorBlack

@OptIn(ExperimentalMaterialApi::class)
@Composable
fun BaseBottomSheet(
    sheetState: ModalBottomSheetState,
    containerColor: Color = Color.Transparent,
    sheetContent: @Composable ColumnScope.() -> Unit,
    onBack: () -> Unit,
) {
    ModalBottomSheetLayout(
        sheetContent = {
            Column(
                modifier = Modifier.background(ColorBlack).navigationBarsPadding()
            ) {
                sheetContent()
            }
        },
        modifier = Modifier.fillMaxSize(),
        sheetState = sheetState,
        sheetBackgroundColor = containerColor
    ) {
        // The handler is enabled only while sheetState.isVisible, so back presses keep their
        // normal behaviour when the sheet is hidden.
        BackHandler(sheetState.isVisible, onBack)
    }
}
