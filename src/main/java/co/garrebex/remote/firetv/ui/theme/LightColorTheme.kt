/*
 * Supplies one concrete BaseAppColorTheme: black primary, white text, the near-black Color111 as
 * background and card, and a light gray btnColor shared by the Material primary, secondary and
 * surface slots. AppThemeManager starts out with this object as its colorTheme.
 */
package co.garrebex.remote.firetv.ui.theme

import androidx.compose.material.Colors
import androidx.compose.material.lightColors
import androidx.compose.ui.graphics.Color

object LightColorTheme : BaseAppColorTheme {
    override val primary = ColorBlack
    override val solidBtnColor: Color
        get() = Color(0xFF171717)
    override val bgGray: Color
        get() = Color(0xFFF2F2F2)
    /**
     * Color.Unspecified is a sentinel, not a color to draw, so readers must check isSpecified or
     * pass it only to Compose APIs that treat it as "use the default".
     */
    override val bgTabBar: Color
        get() = Color.Unspecified
    override val appDialogBGColor: Color
        get() = Color.Unspecified
    override val borderGrayColor: Color
        get() = Color(0xFFDCDCDC)
    override val colorLight: Color
        get() = Color.Unspecified
    override val btnColor: Color = Color(0xFFEDEDED)
    override val textColor: Color = ColorWhite
    override val card: Color = Color111
    /**
     * This initializer reads btnColor, so btnColor has to stay declared above it; moving it below
     * would read the field before it is set. The lightColors slots not listed keep Material's
     * light defaults.
     */
    override val colors: Colors =
        lightColors(
            background = Color111,
            secondary = btnColor,
            primary = btnColor,
            surface = btnColor
        )

    /**
     * Stops go start first, then end; the disabled pair repeats btnColor's 0xFFEDEDED, so anything
     * drawn from it is a flat fill.
     */
    override val buttonGradientColors: List<Color>
        get() = listOf(Color(0xFFA8FC55), Color(0xFFFAFF00))
    override val buttonDisableGradientColors: List<Color>
        get() = listOf(Color(0xFFEDEDED), Color(0xFFEDEDED))
}
