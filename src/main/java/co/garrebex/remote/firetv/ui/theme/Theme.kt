/*
 * Picks a fixed dark palette or a light palette and wraps composable content in MaterialTheme with
 * the app's typography and shapes. The dark flag defaults to the night-mode bits of the current
 * configuration, so callers pass it only to force one mode.
 */
package co.garrebex.remote.firetv.ui.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.material.Colors
import androidx.compose.material.MaterialTheme
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

/**
 * Arguments are positional in the Colors constructor order, ending with isLight; the final false
 * marks this palette as dark for MaterialTheme.
 */
private val DarkColorPalette = Colors(
    Purple200,
    Purple700,
    Teal200,
    Teal200,
    Color(0xFF121212),
    Color(0xFF121212),
    Color(0xFFCF6679),
    Color.Black,
    Color.Black,
    Color.White,
    Color.White,
    Color.Black,
    false,
)

// The parameters not named keep their default colors
private val LightColorPalette = lightColors(
    primary = Purple500,
    primaryVariant = Purple700,
    secondary = Teal200,
    background = Color111,
    onSurface = Color111,
)

@Composable
fun FireRemoteTheme(
    // Follows the system night mode unless given
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    // Positional order here is colors, typography, shapes, then content.
    MaterialTheme(
        colors,
        AppTextStyle.typography,
        Shapes,
        content
    )
}
