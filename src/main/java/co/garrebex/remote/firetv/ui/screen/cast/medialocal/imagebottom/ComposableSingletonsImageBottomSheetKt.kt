package co.garrebex.remote.firetv.ui.screen.cast.medialocal.imagebottom

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.heightIn
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp

/**
 * Keeps the sheet's composable lambdas as single shared instances, so every call to
 * ImageBottomSheet reuses the same objects.
 */
internal object ComposableSingletonsImageBottomSheetKt {
    // Sheet content: an empty box kept between 200 and 600 dp high
    @JvmField
    val lambda1: @Composable ColumnScope.() -> Unit = {
        Box(
            modifier = Modifier.heightIn(
                min = 200.dp,
                max = 600.dp
            ),
            contentAlignment = Alignment.TopStart
        ) {}
    }

    // Content behind the sheet, left empty
    @JvmField
    val lambda2: @Composable () -> Unit = {}
}
