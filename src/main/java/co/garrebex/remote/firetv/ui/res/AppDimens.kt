/*
 * Holds shared dp constants: a spacing scale from 4 to 64 dp, plus one general size and fixed
 * button dimensions, read directly by composables such as the button and the spacers.
 */
package co.garrebex.remote.firetv.ui.res

import androidx.compose.ui.unit.dp

object AppDimens {
    val tinySpacing = 4.dp
    val smallSpacing = 8.dp
    val regularSpacing = 16.dp
    val mediumSpacing = 24.dp
    val largeSpacing = 32.dp
    val extraLargeSpacing = 64.dp
    val regularSize = 24.dp
    val buttonHeight = 56.dp
    val appBarButtonHeight = 50.dp
    val appBarButtonWidth = 48.dp
    val largeButtonHeight = 65.dp
    val smallButtonHeight = 36.dp
    val dialogButtonHeight = 48.dp
}
