/*
 * Holds ready-made composable lambdas in nested objects, so a dialog can pass a stored slot
 * content instead of writing the lambda inline. Each property is a var, so assigning a new lambda
 * changes what every later reader draws.
 */
package co.garrebex.remote.firetv.ui.screen.discover.dialog

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.sp
import co.garrebex.remote.firetv.R
import co.garrebex.remote.firetv.ui.theme.AppTextStyle
import co.garrebex.remote.firetv.ui.theme.ColorWhite

// Shared composable contents used by the dialogs of the discover screen.
internal object DialogContents {
    internal object UsbDebugDialogKt {
        /**
         * Draws the localized OK string as one line of white 16sp subtitle1 text. The RowScope
         * receiver lets it be passed straight to a Button content slot.
         */
        internal var okButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = stringResource(R.string.ok),
                maxLines = 1,
                style = AppTextStyle.typography.subtitle1.copy(
                    color = ColorWhite,
                    fontSize = 16.sp
                )
            )
        }
    }

    internal object DisconnectBottomSheetKt {
        /**
         * Draws nothing and takes up no space.
         */
        internal var emptyContent: @Composable () -> Unit = {}
    }

    internal object ConnectWifiKt {
        /**
         * Adds a literal " Wifi" after the localized connect string, so that suffix stays
         * untranslated in every locale.
         */
        internal var connectButtonContent: @Composable RowScope.() -> Unit = {
            Text(
                text = "${stringResource(R.string.connect)} Wifi",
                maxLines = 1,
                style = AppTextStyle.typography.subtitle1.copy(
                    color = ColorWhite,
                    fontSize = 16.sp
                )
            )
        }
    }
}
