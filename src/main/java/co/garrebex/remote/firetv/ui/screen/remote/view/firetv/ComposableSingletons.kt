/*
 * Holds composable lambdas for the text input bottom sheet as object fields, so each one is
 * created once and then reused.
 */
package co.garrebex.remote.firetv.ui.screen.remote.view.firetv

import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorWhite

object ComposableSingletons {
    object InputTextBottomSheet {
        /**
         * Renders the enter-character prompt as a 16sp caption in white at 70% opacity.
         */
        internal val lambda1: @Composable () -> Unit = {
            Text(
                text = stringResource(R.string.enter_character),
                style = AppTextStyle.typography.caption.copy(
                    fontSize = 16.sp,
                    color = ColorWhite.copy(0.7f)
                )
            )
        }

        /**
         * An empty slot; composing it draws nothing.
         */
        internal val lambda2: @Composable () -> Unit = {
        }
    }
}
