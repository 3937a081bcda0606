/*
 * Shows a modal bottom sheet with two full-width rows. The disconnect row passes the tap to the
 * caller, and the cancel row hides the sheet itself. Whether the sheet is visible depends on the
 * ModalBottomSheetState the caller supplies, so the caller opens it and decides whether to close
 * it after disconnecting. The layout's main content is empty, so only the sheet draws anything.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog

import androidx.compose.foundation.layout.navigationBarsPadding
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.ModalBottomSheetLayout
import androidx.compose.material.ModalBottomSheetState
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorC67
import co.garrebex.remote.firetv.ui.theme.ColorWhite
import co.garrebex.remote.firetv.util.compose.clickableSingle
import kotlinx.coroutines.launch

/**
 * The opt-in is required because ModalBottomSheetLayout and ModalBottomSheetState are experimental
 * Material APIs.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun DisconnectBottomSheet(
    disconnectModalSheet: ModalBottomSheetState,
    onClick: () -> Unit,
) {
    // hide() is a suspend function, so the cancel tap needs a coroutine scope. This one is tied to
    // the composition and is cancelled when the sheet leaves it.
    val coroutineScope = rememberCoroutineScope()
    ModalBottomSheetLayout(
        sheetState = disconnectModalSheet,
        sheetContent = {
            Text(
                text = stringResource(R.string.disconnect),

                style = AppTextStyle.typography.h3.copy(
                    color = ColorC67
                ),

                modifier = Modifier
                    .fillMaxWidth()
                    .background(color = ColorWhite)
                    .clickableSingle {
                        // This tap does not hide the sheet. It stays open unless onClick hides
                        // disconnectModalSheet.
                        onClick.invoke()
                    }
                    .padding(20.dp)
            )

            Text(
                text = stringResource(R.string.cancel),
                style = AppTextStyle.typography.h3,
                modifier = Modifier
                    .navigationBarsPadding()
                    .fillMaxWidth()
                    .background(color = ColorWhite)
                    .clickableSingle {
                        // hide() animates the sheet away, and it runs inside the scope because it
                        // suspends.
                        coroutineScope.launch { disconnectModalSheet.hide() }
                    }
                    .padding(20.dp)
            )
        },
        sheetShape = RoundedCornerShape(topStart = 16.dp, topEnd = 16.dp),
        content = {}
    )
}
