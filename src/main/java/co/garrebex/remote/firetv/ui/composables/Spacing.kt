/*
 * Provides fixed-size blank gaps for layouts: the vertical one sets only a height and the
 * horizontal one only a width, each 16 dp unless another value is passed.
 */
package co.garrebex.remote.firetv.ui.composables

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import co.garrebex.remote.firetv.ui.res.AppDimens

@Composable
fun VSpacing(spacing: Dp = AppDimens.regularSpacing) {
    Spacer(modifier = Modifier.height(spacing))
}

@Composable
fun HSpacing(spacing: Dp = AppDimens.regularSpacing) {
    Spacer(modifier = Modifier.width(spacing))
}
