/*
 * Declares the palette that each color theme object, such as LightColorTheme, has to supply.
 */
package co.garrebex.remote.firetv.ui.theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

interface BaseAppColorTheme {
    val primary: Color
    val colorLight: Color
    val solidBtnColor: Color
    val bgGray: Color
    val bgTabBar: Color
    val appDialogBGColor: Color
    val borderGrayColor: Color
    val btnColor: Color
    val textColor: Color
    /**
     * The default getters derive the three variants from textColor at 70%, 50% and 30% alpha; with
     * a white textColor, textColor1 is white at alpha 0.7.
     */
    val textColor1: Color
        get() = textColor.copy(alpha = 0.7f)
    val textColor2: Color
        get() = textColor.copy(alpha = 0.5f)
    val textColor3: Color
        get() = textColor.copy(alpha = 0.3f)
    val card: Color
    val colors: Colors
    val buttonGradientColors: List<Color>
    val buttonDisableGradientColors: List<Color>
}
