package co.garrebex.remote.firetv.ui.screen.miracast.view

import U0.y_2

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource

import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle

import o0.t_2

/**
 * Keeps the button content as one shared lambda instance, so it is not rebuilt on every
 * recomposition.
 */
object ComposableSingletonsMiraCastView {
    // Content of the "start mirroring" button.
    internal val lambda_1: @Composable RowScope.() -> Unit = {
        Text(
            text = stringResource(R.string.start_mirroring),
            style = AppTextStyle.button.copy(color = t_2.e, fontWeight = y_2.e)
        )
    }
}
