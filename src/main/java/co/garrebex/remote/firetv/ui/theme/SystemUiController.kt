/*
 * Wraps an Android Window to set status and navigation bar colors and to toggle the light-bar
 * flags that switch icons to dark. darkIcons defaults to true when the color's luminance is above
 * 0.5, so white asks for dark icons and black does not. Flags are changed on
 * decorView.systemUiVisibility with OR and AND-NOT, which keeps every other visibility bit.
 * setSystemBarsColor applies one color to both bars, status bar first and then navigation bar.
 */
package co.garrebex.remote.firetv.ui.theme

import android.os.Build
import android.view.View
import android.view.Window

import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.luminance
import androidx.compose.ui.graphics.toArgb

class SystemUiController(
    private val window: Window
) {

    fun setNavigationBarColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = BlackScrimmed,
    ) {
        // Below API 26 there is no light navigation flag, so dark icons are not available and the
        // color is darkened instead; white becomes about 80% gray with BlackScrimmed. API 26–28
        // get the color as given, and API 29 and later get transparent, whatever color was passed.
        val colorToSet = when {
            darkIcons && Build.VERSION.SDK_INT < Build.VERSION_CODES.O -> transformColorForLightContent(
                color
            )

            Build.VERSION.SDK_INT < Build.VERSION_CODES.Q -> color
            else -> Color.Transparent
        }
        window.navigationBarColor = colorToSet.toArgb()
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (darkIcons) {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            } else {
                window.decorView.systemUiVisibility =
                    window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            }
        }
    }

    fun setStatusBarColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = BlackScrimmed,
    ) {
        window.statusBarColor = color.toArgb()
        if (darkIcons) {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        } else {
            window.decorView.systemUiVisibility =
                window.decorView.systemUiVisibility and View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR.inv()
        }
    }

    fun setSystemBarsColor(
        color: Color,
        darkIcons: Boolean = color.luminance() > 0.5f,
        transformColorForLightContent: (Color) -> Color = BlackScrimmed,
    ) {
        setStatusBarColor(color, darkIcons, transformColorForLightContent)
        setNavigationBarColor(color, darkIcons, transformColorForLightContent)
    }
}
