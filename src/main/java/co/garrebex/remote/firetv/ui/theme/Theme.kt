package co.garrebex.remote.firetv.ui.theme

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration
import o0.M_2
import o0.t_2
import R.A_2
import R.P_2
import R.y_2

private val DarkColorPalette = y_2(
    purple200,
    purple700,
    teal200,
    teal200,
    M_2.d(0xFF121212),
    M_2.d(0xFF121212),
    M_2.d(0xFFCF6679),
    t_2.b,
    t_2.b,
    t_2.e,
    t_2.e,
    t_2.b,
    false,
)

// 3560 marks the parameters that keep their default colors
private val LightColorPalette = A_2.c(
    purple500,
    purple700,
    teal200,
    color111,
    0L,
    color111,
    3560,
)

@Composable
fun FireRemoteTheme(
    // Follows the system night mode unless given
    darkTheme: Boolean = (LocalConfiguration.current.uiMode and Configuration.UI_MODE_NIGHT_MASK) == Configuration.UI_MODE_NIGHT_YES,
    content: @Composable () -> Unit
) {
    // The palettes are built once per file; this only picks one, so a night-mode change swaps
    // every color at once.
    val colors = if (darkTheme) {
        DarkColorPalette
    } else {
        LightColorPalette
    }

    // Typography and shapes are shared by both modes; only the colors differ.
    P_2.d(
        colors,
        AppTextStyle.typography,
        shapes,
        content
    )
}
